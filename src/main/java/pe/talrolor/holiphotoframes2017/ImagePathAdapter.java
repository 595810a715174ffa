/*
 * Shows thumbnails for a list of image paths, loading each through ImageLoader. Tapping a cell
 * passes its adapter position, the same index used into paths, to applyEffect on the host
 * activity, which must be a HoliFramesEditorActivity.
 */
package pe.talrolor.holiphotoframes2017;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A {@link RecyclerView.Adapter} showing image thumbnails in a list.
 */
public class ImagePathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    ArrayList<String> paths;
    ImageLoader imageLoader;

    public ImagePathAdapter(Context context, ArrayList<String> paths, ImageLoader imageLoader) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return paths != null ? paths.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Size is recomputed on every bind: one fifth of the screen width minus 6 dp, such as 1080
        // / 5 - 18 = 198 px at density 3.0, with 3 px margins on each side.
        int width = AppUtils.getScreenWidth(context) / 5 - AppUtils.dpToPx(6);
        FrameLayout.LayoutParams npl = new FrameLayout.LayoutParams(width, width);
        npl.setMargins(3, 3, 3, 3);
        holder.cell.setLayoutParams(npl);
        imageLoader.displayImage(paths.get(position), holder.thumb);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.thumb_custom_row, parent, false);
        ImageViewHolder holder = new ImageViewHolder(itemView);
        return holder;
    }

    /**
     * Holds a thumbnail cell.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout cell;
        public ImageView thumb;

        /**
         * The holder is an inner class rather than a static one, so its click listener can reach
         * the adapter's context. The listener is set once per holder and reads the position at tap
         * time.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.mcThummb);
            cell = itemView.findViewById(R.id.flGridRowCell);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HoliFramesEditorActivity)context).applyEffect(getAdapterPosition());
                }
            });

        }
    }

}
