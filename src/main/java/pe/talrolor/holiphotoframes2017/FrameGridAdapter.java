/*
 * Shows frame thumbnails in a three-column grid, loading each path through ImageLoader. The
 * adapter is itself the click listener for every cell. Binding stores the holder in the cell's
 * tag, and onClick reads it back, takes its position and passes it to selectFrame on the host
 * activity, which must be a HoliFramesActivity.
 */
package pe.talrolor.holiphotoframes2017;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A {@link RecyclerView.Adapter} showing frame thumbnails in a grid.
 */

public class FrameGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    String[] paths;
    ImageLoader imageLoader;
    DisplayMetrics metrics;


    public FrameGridAdapter(Context context, String[] paths, ImageLoader imageLoader, DisplayMetrics metrics) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
        this.metrics = metrics;
    }

    @Override
    public int getItemCount() {
        // A null array is shown as an empty grid.
        return paths != null ? paths.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final FrameViewHolder holder = (FrameViewHolder) viewHolder;
        imageLoader.displayImage(paths[position], holder.thumb);
        holder.cell.setTag(holder);

    }

    @Override
    public void onClick(View v) {
        FrameViewHolder holder = (FrameViewHolder) v.getTag();
        // This position is also the index into paths, so selectFrame receives the same index that
        // was used to load the thumbnail.
        int position = holder.getPosition();
        ((HoliFramesActivity)context).selectFrame(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_row_st, parent, false);
        final FrameViewHolder holder = new FrameViewHolder(itemView);
        // Square cells a third of the screen wide, such as 360 px on a 1080 px display, sized once
        // per holder since every cell is the same size.
        int width = metrics.widthPixels / 3;
        FrameLayout.LayoutParams np = new FrameLayout.LayoutParams(width, width);
        holder.cell.setLayoutParams(np);
        holder.cell.setOnClickListener(this);
        return holder;
    }

    /**
     * Holds a frame thumbnail cell.
     */
    public static class FrameViewHolder extends RecyclerView.ViewHolder {

        FrameLayout cell;
        CardView card;
        ImageView thumb;

        public FrameViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.flGridRowCell);
            card = itemView.findViewById(R.id.card_view);
            thumb = itemView.findViewById(R.id.ivPhotoThumb);
        }
    }

}
