/*
 * Shows one preview cell per GPUImage filter, each rendered by running the same bundled drawable
 * through that filter when the cell is bound. A single GPUImage instance serves every bind: it
 * sets the filter, then the source image, then reads back the filtered bitmap, all synchronously
 * on the calling thread. Tapping a cell passes its adapter position, which is also its index into
 * filters, to applyBaseFilter on the host activity.
 */
package pe.talrolor.holiphotoframes2017;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ImageLoader imageLoader;

    ArrayList<GPUImageFilter> filters;
    /**
     * Reused for every cell; its filter and image are replaced on each bind, so each result is
     * read back before the next bind starts.
     */
    GPUImage gpuImage;

    public FilterThumbAdapter(ImageLoader imageLoader, Context context, ArrayList<GPUImageFilter> filters) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.filters = filters;
        gpuImage = new GPUImage(context);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final FilterViewHolder holder = (FilterViewHolder) viewHolder;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.framegrid)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Loads synchronously, so the bind waits until the source bitmap is ready.
        Bitmap srcBitmap = imageLoader.loadImageSync("drawable://" + R.drawable.filter_thumb);

        // Square cells one fifth of the screen wide minus 6 dp; a 1080 px screen at density 3.0
        // gives 216 - 18 = 198 px.
        int width = AppUtils.getScreenWidth(context) / 5 - AppUtils.dpToPx(6);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        layoutParams.setMargins(3, 3, 3, 3);
        holder.cell.setLayoutParams(layoutParams);

        gpuImage.setFilter(filters.get(position));
        gpuImage.setImage(srcBitmap);
        holder.thumb.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.thumb_custom_row, parent, false);
        FilterViewHolder holder = new FilterViewHolder(itemView);
        int widthHeight = AppUtils.dpToPx(70);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthHeight, widthHeight);
        return holder;
    }

    /**
     * Holds a filter preview cell.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout cell;
        ImageView thumb;

        public FilterViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.flGridRowCell);
            thumb = itemView.findViewById(R.id.mcThummb);

            cell.setOnClickListener(new View.OnClickListener() {
                // context must be a HoliFramesEditorActivity, or this cast throws
                // ClassCastException on tap.
                @Override
                public void onClick(View v) {
                    ((HoliFramesEditorActivity) context).applyBaseFilter(getAdapterPosition());
                }
            });
        }
    }

}
