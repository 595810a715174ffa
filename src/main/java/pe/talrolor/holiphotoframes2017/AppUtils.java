/*
 * Static helpers for sizing grid cells (dp to pixels, screen width), decoding a downscaled bitmap,
 * building a file Uri that suits the running Android version, adding or removing a file's
 * MediaStore entry, and checking for a Wi-Fi or mobile connection. decodeSampledBitmap depends on
 * calculateInSampleSize. Both MediaStore methods split at API 20, and below that level
 * addToMediaStore calls getFileUri. The public static fields are process-wide state that any class
 * can read or overwrite.
 */
package pe.talrolor.holiphotoframes2017;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Various important methods are implemented in this class
 */
public class AppUtils {

    public static String lastPath;
    public static Uri lastUri;

    /**
     * Static bitmaps stay reachable, along with their pixel memory, until these fields are
     * reassigned or set to null.
     */
    public static Bitmap loadedBitmap;
    public static Bitmap selectedStickerBitmap;
    public static Bitmap savedBitmap;

    public static boolean optionA;
    public static boolean optionB;

    /**
     * Multiplies by the system display density and truncates, so 6 dp at density 3.0 gives 18 px
     * and 5 dp at density 1.5 gives 7 px.
     */
    public static int dpToPx(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context)
    {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    /**
     * Keeps doubling the sample size while halving once more still leaves both dimensions above
     * the request. For a 4000x3000 image asked at 1000x1000, the halves are 2000x1500, so one
     * doubling gives 2; at 750 the loop stops and 2 is returned. The loop needs both dimensions
     * over the request, so a 4000x500 image at the same request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > requiredHeight || width > requiredWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > requiredHeight && (halfWidth / inSampleSize) > requiredWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The first pass reads only outWidth and outHeight without allocating pixels. The second pass
     * decodes at the chosen sample size and returns null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int requiredWidth, int requiredHeight) {

        Bitmap bitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);

        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Gets the Uri of the given file. Uses FileProvider to get Uri for Nougat+ devices.
     * @param file the file.
     * @return a Uri of the file.
     */
    public static Uri getFileUri(Context context, File file) {
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(
                    context,
                    "pe.talrolor.holiphotoframes2017" + ".provider",
                    file);
        } else {
            outputUri = Uri.fromFile(file);
        }

        return outputUri;
    }

    /**
     * Adds the file to the media store. Scans the file below API 20 and
     * uses MediaStore constants from API 20 on.
     * @param file the file to add to gallery
     * @param mimeType type of the file. Can be an image or video.
     */
    public static void addToMediaStore(Context context, File file, String mimeType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

            if (mimeType.equals("video/*")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else if (mimeType.equals("image/*")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }

        } else {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(getFileUri(context, file));
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, getFileUri(context, file));
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * Removes the file from the gallery. Sends a broadcast below API 20
     * and uses MediaStore constants from API 20 on.
     * @param file the File to remove
     * @param mimeType type of the file can be image/* or video/*
     */
    public static void removeFromMediaStore(Context context, File file, String mimeType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

            if (mimeType.equals("video/*")) {
                String SELECTION = MediaStore.Video.VideoColumns.DATA + "= ?";
                String[] SELECTION_ARGS = {file.getAbsolutePath()};
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, SELECTION, SELECTION_ARGS);
            } else {
                String SELECTION = MediaStore.Images.ImageColumns.DATA + "= ?";
                String[] SELECTION_ARGS = {file.getAbsolutePath()};
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, SELECTION, SELECTION_ARGS);
            }
        } else {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file));
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * Returns true only for an active Wi-Fi or mobile network. No active network, another network
     * type, or any exception, such as a SecurityException without network-state permission, gives
     * false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI)
                    return true;
                if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
                    return true;
            }
        }catch (Exception e)
        {
            return false;
        }

        return false;
    }
}
