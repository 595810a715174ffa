/*
 * Shows sticker thumbnails from a list of paths and hands the tapped sticker's path to
 * onStickerPicked on the host activity, which must be a HoliFramesEditorActivity. The list is held
 * in a static field, so creating any StickerAdapter replaces it for every instance. Clicks
 * therefore resolve positions against whichever list was set last.
 */
package pe.talrolor.holiphotoframes2017;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A {@link RecyclerView.Adapter} showing sticker thumbnails in a list.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Static, so it is shared by all instances and kept after any adapter is gone.
     */
    static ArrayList<String> stickers;
    ImageLoader imageLoader;

    public StickerAdapter(Context context, ArrayList<String> stickers, ImageLoader imageLoader) {
        this.context = context;
        StickerAdapter.stickers = stickers;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        return stickers != null ? stickers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final StickerViewHolder holder = (StickerViewHolder) viewHolder;
        imageLoader.displayImage(stickers.get(position), holder.thumb);
        holder.cell.setTag(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_row_st, parent, false);
        final StickerViewHolder holder = new StickerViewHolder(itemView);

        // Square cells one fifth of the screen wide minus 6 dp, such as 198 px on a 1080 px screen
        // at density 3.0, sized once when the holder is created.
        int width = AppUtils.getScreenWidth(context) / 5 - AppUtils.dpToPx(6);
        FrameLayout.LayoutParams npl = new FrameLayout.LayoutParams(width, width);
        npl.setMargins(3, 3, 3, 3);
        holder.cell.setLayoutParams(npl);
        return holder;
    }

    /**
     * Holds a sticker thumbnail cell.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {

        FrameLayout cell;
        CardView card;
        ImageView thumb;

        public StickerViewHolder(View itemView) {
            super(itemView);

            cell = itemView.findViewById(R.id.flGridRowCell);
            card = itemView.findViewById(R.id.card_view);
            thumb = itemView.findViewById(R.id.ivPhotoThumb);
            // The path is looked up at tap time, so it follows the holder's current position and
            // the current static list.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HoliFramesEditorActivity) context).onStickerPicked(stickers.get(getAdapterPosition()));
                }
            });
        }
    }
}
