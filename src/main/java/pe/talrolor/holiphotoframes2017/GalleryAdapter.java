/*
 * Shows device images from a MediaStore cursor in a two-column grid and opens the preview screen
 * for the tapped image. The cursor is shared state: binding and clicking each move it to the row
 * they need before reading, and it must contain the _ID and DATA columns. Binding loads each
 * thumbnail from its content Uri. Clicking reads the file path, starts HoliFramesPreviewActivity
 * with it under the imagePath extra, and finishes the host, which must be a HoliFramesCreation.
 */
package pe.talrolor.holiphotoframes2017;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A {@link RecyclerView.Adapter} showing gallery images in a grid.
 */
@SuppressLint("DefaultLocale")
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context context;
    ImageLoader imageLoader;
    Cursor cursor;
    DisplayMetrics metrics;

    public GalleryAdapter(ImageLoader imageLoader, Context context, Cursor cursor, DisplayMetrics metrics) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.cursor = cursor;
        this.metrics = metrics;
    }

    @Override
    public int getItemCount() {
        // The cursor must be non-null and open; its row count is the item count.
        return cursor.getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        // Moving first is needed because an earlier bind or click may have left the cursor on
        // another row.
        cursor.moveToPosition(position);
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Appending the row's _ID to the images content Uri gives that image's own Uri; for
        // example, ID 42 becomes the base Uri followed by /42.
        Uri uri = Uri.withAppendedPath(baseUri, cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        // RGB_565 uses two bytes per pixel instead of four, halving thumbnail memory. A
        // transparent placeholder shows while an image loads, and a fallback drawable shows if
        // loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.framegrid)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(android.R.color.transparent)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader.displayImage(uri.toString(), holder.thumb, options);
        holder.cell.setTag(holder);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flGridRowCell) {
            GalleryViewHolder holder = (GalleryViewHolder) v.getTag();
            int position = holder.getPosition();
            cursor.moveToPosition(position);
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // A null or empty path leaves no file to open, so a toast is shown instead of starting
            // the preview.
            if (path != null && !path.equalsIgnoreCase("")) {
                Intent intent = new Intent(context, HoliFramesPreviewActivity.class);
                intent.putExtra("imagePath", cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                context.startActivity(intent);
                ((HoliFramesCreation) context).finish();
            } else {
                Toast.makeText(context, "image not loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_row_image, parent, false);
        final GalleryViewHolder holder = new GalleryViewHolder(itemView);
        holder.cell = itemView.findViewById(R.id.flGridRowCell);
        holder.card = itemView.findViewById(R.id.card_view);
        holder.thumb = itemView.findViewById(R.id.ivPhotoThumb);

        // Square cells half the screen wide, such as 540 px on a 1080 px display.
        int width = metrics.widthPixels / 2;
        FrameLayout.LayoutParams np = new FrameLayout.LayoutParams(width, width);
        holder.cell.setLayoutParams(np);
        holder.cell.setOnClickListener(this);
        return holder;
    }

    /**
     * Holds a gallery image cell.
     */
    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cell;
        CardView card;
        ImageView thumb;

        public GalleryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
