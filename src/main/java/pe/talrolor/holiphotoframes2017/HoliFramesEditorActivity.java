/*
 * Shows the photo at AppUtils.lastUri, turned upright from its EXIF data, and lets the user add
 * GPU color filters, screen-blended bokeh overlays, a frame, text and stickers before saving the
 * composed editor layout as an image. captureBitmap is the source picture. applyBaseFilter writes
 * baseFilteredBitmap and baseIndex, and applyEffect reads them, so an overlay always lands on top
 * of the chosen color filter. onStart fills the static stickerPaths and bokehPaths lists that the
 * adapters read. Frame and text choices come back through onActivityResult from other activities.
 * Leaving through onBackPressed can first show an interstitial ad, which starts nextIntent when it
 * closes.
 */
package pe.talrolor.holiphotoframes2017;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import pe.talrolor.holiphotoframes2017.filter.ColorEffectA;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectB;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectC;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectE;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectF;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectG;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectH;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectI;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectJ;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectK;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectL;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectM;
import pe.talrolor.holiphotoframes2017.filter.ColorEffectN;
import pe.talrolor.holiphotoframes2017.sticker.view.StickerView;
import pe.talrolor.holiphotoframes2017.text.StyledTextView;
import pe.talrolor.holiphotoframes2017.view.TransformativeImageView;

/**
 * Handles the five toolbar buttons through onClick; the back and save buttons and the image touch
 * listener use their own anonymous listeners set up in onCreate.
 */
public class HoliFramesEditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * captureBitmap holds the decoded, rotated photo until saveImage replaces it with the capture
     * of editorLayout; baseBitmap is the input of the current GPU pass, baseFilteredBitmap the
     * color-filtered result and effectBitmap the overlay result.
     */
    Bitmap captureBitmap, baseBitmap, baseFilteredBitmap, effectBitmap;
    TransformativeImageView mainImage;
    ImageView frameImage;
    ImageLoader imageLoader;
    ProgressDialog progressDialog;
    FrameLayout editorLayout;
    FrameLayout frameContainer;
    Button saveButton, backButton;
    String photoPath, savedImagePath;
    public int lastIndex = 0;
    FilterThumbAdapter effectAdapter;
    /**
     * itemSize is one fifth of the screen width and sizes each toolbar cell in onStart;
     * stickerIndex receives the old list position of a sticker brought to front.
     */
    int spareIndex = 0, spareSize = 0,
            screenHeight = 0, screenWidth = 0, itemSize = 0, stickerIndex = 0;
    /**
     * Static, so every instance of the activity shares them; onStart empties and refills both.
     */
    public static ArrayList<String> stickerPaths = new ArrayList<>();
    public static ArrayList<String> bokehPaths = new ArrayList<>();

    StickerAdapter stickerAdapter;
    ImagePathAdapter bokehAdapter;
    View nativeAdView;
    /**
     * Sticker views in stacking order, where the last element counts as the top one in
     * onBringToFront.
     */
    private ArrayList<View> stickerViews;
    /**
     * The sticker currently showing its edit handles; setActiveSticker and onSelect switch it so
     * that only one is in edit mode.
     */
    private StickerView activeSticker;
    private RelativeLayout contentRoot;
    public String[] colorHexes = {"#BCEE68", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA", "#E6CEA8", "#A56B46", "#B55239", "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090", "#8E8E38", "#71635A", "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1", "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E"};
    /**
     * Refers only to the most recently added text view; earlier ones stay in contentRoot but the
     * save and touch handlers hide controls through this reference alone.
     */
    StyledTextView styledTextView;
    Placeholder imageHelper;
    RecyclerView hairRecycler, effectRecycler, stickerRecycler;
    /**
     * Destination that the interstitial's onAdClosed starts, so it must be assigned before
     * launchWithAd shows the ad.
     */
    Intent nextIntent;
    InterstitialAd interstitialAd;
    private DisplayImageOptions displayOptions;
    private Animation showAnimation, hideAnimation;
    /**
     * Filter positions match the thumbnails in effectAdapter, so applyBaseFilter(index) takes the
     * filter shown at that position.
     */
    ArrayList<GPUImageFilter> filters;
    /**
     * -1 means no overlay chosen yet; position 0 of the bokeh list is the plain none.png entry,
     * which applyEffect treats as no overlay.
     */
    int effectIndex = -1;
    /**
     * -1 means no color filter chosen, so applyEffect blends over captureBitmap instead of
     * baseFilteredBitmap.
     */
    int baseIndex = -1;
    Bitmap effectSource = null;
    /**
     * One GPUImage is reused for every pass; each task sets its filter and then renders with it.
     */
    GPUImage gpuImage;

    //Ad Native
    private void populateNativeAd(UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {

        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // One Animation object is restarted by its own end listener, so the button keeps shaking;
        // the cast assumes the layout's call-to-action view is a Button.
        final Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        final Button ctaButton = (Button) adView.getCallToActionView();
        ctaButton.startAnimation(shakeAnimation);
        // Shake the call-to-action button again 5 seconds after each run.
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler is created in onAnimationEnd, which runs on the main thread, so the
                // delayed restart also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ctaButton.startAnimation(shakeAnimation);
                    }
                }, 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            // The body view keeps its space with INVISIBLE, while the icon, price, store, rating
            // and advertiser views below collapse with GONE.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registering the ad after every asset view has been set lets the SDK link impressions and
        // clicks to those views.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController();


    }

    /**
     * Builds a text view from the values returned by EditTextActivityNew (request code 22) and
     * adds it to contentRoot with default layout parameters. The wrapper parameters come from
     * Bundle primitive getters, so they are never null here.
     */
    private void addTextSticker(String text, String fontPath, Integer color, Integer shadowColor, Float shadowSize, Integer textSize) {
        styledTextView = new StyledTextView(HoliFramesEditorActivity.this);
        styledTextView.setText(text);
        styledTextView.setFontType(fontPath);
        styledTextView.setTextColor(color);
        styledTextView.setTextSize(textSize);
        styledTextView.setTextShadowColor(shadowColor);
        styledTextView.setTextShadowRadius(shadowSize);
        contentRoot.addView(styledTextView);
    }

    /**
     * Takes edit mode away from the previous sticker before giving it to view; view must not be
     * null, since setInEdit is called on it directly.
     */
    private void setActiveSticker(StickerView view) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = view;
        activeSticker.setInEdit(true);
    }

    /**
     * Maps the EXIF orientation tag to degrees for Matrix.postRotate, for example
     * ORIENTATION_ROTATE_90 gives 90. Flipped or undefined orientations, and files ExifInterface
     * cannot read, return -1, which onCreate treats as no rotation.
     */
    private int getExifRotation(String imgPath) {
        try {
            ExifInterface ei = new ExifInterface(imgPath);
            // 180, 90, 270
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;

            }
        } catch (IOException e) {

        }
        return -1;
    }

    /**
     * Creates the two-input filter through its public no-argument constructor and gives it thumb
     * as the second input, the overlay in applyEffect. Any failure while creating it is printed
     * and turned into a null result.
     */
    private static GPUImageFilter createFilter(Context context, final Class<? extends GPUImageTwoInputFilter> filterClass, Bitmap thumb) {
        GPUImageFilter filter;
        try {
            GPUImageTwoInputFilter object = filterClass.newInstance();
            object.setBitmap(thumb);
            filter = object;

        } catch (final Exception e) {
            e.printStackTrace();
            filter = null;
        }

        return filter;
    }

    /**
     * When the interstitial is ready, starting intent is left to onAdClosed, which starts
     * nextIntent, so callers pass nextIntent itself; otherwise the intent starts at once.
     */
    private void launchWithAd(Intent intent) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Grows v from zero height to its measured height, then hands the height back to WRAP_CONTENT.
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height switches to WRAP_CONTENT so later content changes
                // can still resize the view; before that it is a linear share of targetHeight.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that the view's bounds change, so layout runs on
                // each frame.
                return true;
            }
        };

        // 1dp/ms
        int scale = (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density);
        // For example, a 300 px ad view at density 2.0 is 150 dp, giving 450 ms.
        a.setDuration(300 + scale);
        v.startAnimation(a);
    }

    /**
     * Wraps AppUtils.loadedBitmap in a new full-size StickerView, so onStickerPicked must set that
     * bitmap first. The new sticker becomes the active one.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(AppUtils.loadedBitmap);
        stickerView.setOperationListener(new StickerView.StickerListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(stickerView);
                contentRoot.removeView(stickerView);
            }

            @Override
            public void onSelect(StickerView view) {
                // activeSticker is not null here, because each sticker becomes active when it is
                // added.
                activeSticker.setInEdit(false);
                activeSticker = view;
                activeSticker.setInEdit(true);
                AppUtils.selectedStickerBitmap = activeSticker.getBitmap();
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                // Moves the sticker to the end of stickerViews: with [a, b, c] and a chosen, index
                // 0 is removed, leaving [b, c], and a is appended, giving [b, c, a]. Only the list
                // is reordered here.
                int top = stickerViews.indexOf(stickerView);
                // A sticker already at the end is already on top, so nothing changes.
                if (top == stickerViews.size() - 1) return;

                stickerIndex = top;
                View first = stickerViews.remove(top);

                stickerViews.add(stickerViews.size(), first);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentRoot.addView(stickerView, params);
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);

    }

    private void loadAnimations() {
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_hide);
    }

    /**
     * Only the number of files in assets/bokeh is used: the first entry is none.png and the rest
     * are named overlay_pic1.jpg up to overlay_pic(n-1).jpg. For example, four files give none.png
     * and overlay_pic1 to overlay_pic3, so the asset files must follow this naming.
     */
    private void loadBokehAssets() throws IOException {
        String[] files = getAssets().list("bokeh");
        // Removing the list from itself empties it before the refill.
        bokehPaths.removeAll(bokehPaths);
        int count = 1;
        bokehPaths.add("assets://bokeh/none.png");
        // With an empty or missing bokeh folder, files has no element 0, so this throws; onStart
        // catches it, and bokehPaths then holds only the none.png entry.
        files[0] = "assets://bokeh/none.png";
        for (int i = 1; i < files.length; i++) {
            bokehPaths.add("assets://bokeh/overlay_pic" + count + ".jpg");
            files[count] = "assets://bokeh/overlay_pic" + count + ".jpg";
            count++;
        }

    }

    /**
     * Builds a plain ad request; synchronized on the activity instance.
     */
    private synchronized AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    private void loadStickerAssets() throws IOException {
        String[] files = getAssets().list("strickers");
        stickerPaths.removeAll(stickerPaths);
        for (int i = 0; i < files.length; i++) {
            stickerPaths.add("assets://strickers/" + files[i]);
        }
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four and has no alpha, and the weak memory cache
     * lets cached bitmaps be collected under memory pressure; these options become the defaults
     * for loadImageSync calls.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }

    /**
     * Runs on the UI thread: it draws editorLayout through its drawing cache, copies the cache
     * into captureBitmap at the view's size and publishes it as AppUtils.savedBitmap. It then
     * writes the file under AppUtils.lastPath with a millisecond timestamp in the name. The result
     * is compress's return value, or false when opening or writing the stream throws.
     */
    private boolean saveImage() {
        editorLayout.setDrawingCacheEnabled(true);
        editorLayout.buildDrawingCache();
        captureBitmap = editorLayout.getDrawingCache();
        captureBitmap = Bitmap.createScaledBitmap(captureBitmap,
                editorLayout.getWidth(), editorLayout.getHeight(), true);
        editorLayout.setDrawingCacheEnabled(false);
        AppUtils.savedBitmap = captureBitmap;

        savedImagePath = AppUtils.lastPath + "/Img-" + System.currentTimeMillis() + ".jpg";
        FileOutputStream iStream = null;

        try {
            iStream = new FileOutputStream(savedImagePath);
            // PNG is lossless, so the quality value 100 has no effect for this format.
            boolean written = captureBitmap.compress(Bitmap.CompressFormat.PNG, 100, iStream);
            iStream.flush();
            iStream.close();
            return written;

        } catch (Exception e) {
            return false;
        } finally {
            // The finally block frees the drawing cache and closes the stream again, which is
            // harmless for a stream that is already closed.
            editorLayout.destroyDrawingCache();
            try {
                if (iStream != null) iStream.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Resolves a MediaStore URI to a file path through the DATA column: a null URI gives null, and
     * a query that returns no cursor falls back to the URI's own path.
     */
    public String getRealPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return uri.getPath();
    }

    /**
     * Loads the sticker synchronously on the calling thread; a load that returns null shows a
     * retry toast instead of adding a sticker.
     */
    public void onStickerPicked(String uri) {
        AppUtils.loadedBitmap = imageLoader.loadImageSync(uri);
        if (AppUtils.loadedBitmap != null) {
            addStickerView();
        } else {
            Toast.makeText(HoliFramesEditorActivity.this,
                    "Try Again to select Your Sticker!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always filters the original captureBitmap, then re-applies the current overlay on top.
     * Example: with overlay 3 chosen and then filter 2, baseFilteredBitmap becomes filter 2 of the
     * photo, and because effectIndex is 3, applyEffect(3) blends overlay 3 over that result.
     */
    public void applyBaseFilter(final int index) {
        baseBitmap = captureBitmap;
        baseIndex = index;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                gpuImage.setFilter(filters.get(index));
                baseFilteredBitmap = gpuImage.getBitmapWithFilterApplied(baseBitmap);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // With no overlay chosen, the filtered bitmap is shown directly.
                if (effectIndex == -1) {
                    mainImage.setImageBitmap(baseFilteredBitmap);
                } else {
                    applyEffect(effectIndex);
                }
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Chooses the blend base when called: the color-filtered bitmap if a filter was chosen,
     * otherwise the original photo. Index 0 shows that base with no overlay; other indexes load
     * bokehPaths[index] in the background and screen-blend it over the base.
     */
    public void applyEffect(final int index) {
        baseBitmap = baseIndex == -1 ? captureBitmap : baseFilteredBitmap;
        effectIndex = index;
        if (index == 0) {
            mainImage.setImageBitmap(baseBitmap);
        } else {

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Loading synchronously is allowed here because doInBackground runs off the UI
                    // thread.
                    effectSource = imageLoader.loadImageSync(bokehPaths.get(index));
                    gpuImage.setFilter(createFilter(HoliFramesEditorActivity.this, GPUImageScreenBlendFilter.class, effectSource));
                    effectBitmap = gpuImage.getBitmapWithFilterApplied(baseBitmap);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    mainImage.setImageBitmap(effectBitmap);
                }
            }.execute();


        }
    }

    /**
     * Thirteen filters are added in a fixed order that sets the thumbnail positions. The list is
     * cleared first, because onStart calls this on every start and would otherwise add duplicates.
     */
    void setupFilters() {
        filters.clear();
        filters.add(new ColorEffectA(getApplicationContext()));
        filters.add(new ColorEffectB(getApplicationContext()));
        filters.add(new ColorEffectC(getApplicationContext()));
        filters.add(new ColorEffectE(getApplicationContext()));
        filters.add(new ColorEffectF(getApplicationContext()));
        filters.add(new ColorEffectG(getApplicationContext()));
        filters.add(new ColorEffectH(getApplicationContext()));
        filters.add(new ColorEffectI(getApplicationContext()));
        filters.add(new ColorEffectJ(getApplicationContext()));
        filters.add(new ColorEffectK(getApplicationContext()));
        filters.add(new ColorEffectL(getApplicationContext()));
        filters.add(new ColorEffectM(getApplicationContext()));
        filters.add(new ColorEffectN(getApplicationContext()));

        effectAdapter = new FilterThumbAdapter(imageLoader, this, filters);

        effectRecycler.setAdapter(effectAdapter);
    }

    /**
     * Deletes every entry of the temp folder under AppUtils.lastPath, first removing each from the
     * media store so the gallery drops it. A missing folder, or one that cannot be listed, leaves
     * nothing to do.
     */
    void clearTempFiles() {
        String path = AppUtils.lastPath + "/temp";
        File directory = new File(path);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].exists()) {
                        AppUtils.removeFromMediaStore(this, files[i], "image/*");
                        files[i].delete();
                    }
                }
            }
        }
    }

    /**
     * Request code 12 returns a frame path under "frms", which is loaded into frameImage; code 22
     * returns text settings for addTextSticker. An OK result with any other code, or a frame that
     * fails to load, falls through to the retry toast. An OK result is assumed to carry extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                Bundle extras = data.getExtras();
                AppUtils.loadedBitmap = imageLoader.loadImageSync(extras.getString("frms"));
                if (AppUtils.loadedBitmap != null) {
                    frameImage.setImageBitmap(AppUtils.loadedBitmap);
                    return;
                }
            } else if (requestCode == 22) {
                Bundle extras = data.getExtras();
                addTextSticker(extras.getString("text"), extras.getString("font"),
                        extras.getInt("color"), extras.getInt("shadowcolor"),
                        extras.getFloat("shadowf"), extras.getInt("txsize"));
                return;
            }
            Toast.makeText(HoliFramesEditorActivity.this,
                    "Try Again to select Your Hair!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The default back handling runs first, then temp files are cleared. The home intent uses
     * CLEAR_TOP so an existing HomeActivity is reused and the activities above it are removed. It
     * is stored in nextIntent before launchWithAd, so a shown interstitial can start it from
     * onAdClosed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearTempFiles();
        Intent i = new Intent(this, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        nextIntent = i;
        launchWithAd(nextIntent);
    }

    /**
     * Only one of the three recyclers is visible at a time; effects and bokeh share effectRecycler
     * and swap its adapter.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.effect:
                effectRecycler.removeAllViews();
                effectRecycler.setAdapter(effectAdapter);
                effectRecycler.setVisibility(View.VISIBLE);
                hairRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                break;

            case R.id.hairstyle:
                effectRecycler.setVisibility(View.GONE);
                hairRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                hairRecycler.removeAllViews();
                Intent intent2 = new Intent(HoliFramesEditorActivity.this,
                        HoliFramesActivity.class);
                // The frame picker answers in onActivityResult with request code 12.
                startActivityForResult(intent2, 12);
                break;

            case R.id.bokeh:
                effectRecycler.removeAllViews();
                effectRecycler.setAdapter(bokehAdapter);
                effectRecycler.setVisibility(View.VISIBLE);
                hairRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                break;

            case R.id.text:
                // intent2 is declared in the hairstyle case and stays in scope for the later cases
                // of the same switch, so it is only assigned here.
                intent2 = new Intent(HoliFramesEditorActivity.this,
                        EditTextActivityNew.class);
                startActivityForResult(intent2, 22);
                break;

            case R.id.sticker:
                effectRecycler.setVisibility(View.GONE);
                hairRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                // The sticker adapter was already set in onStart, so this case only switches
                // visibility.
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_activity);
        // The native ad is requested only when the network is available; when it arrives,
        // populateNativeAd fills the view and expand animates it open.
        final AdLoader.Builder builders = new AdLoader.Builder(this, getResources().getString(R.string.nt));
        nativeAdView = findViewById(R.id.nt);
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) nativeAdView;
        if (AppUtils.isNetworkAvailable(HoliFramesEditorActivity.this)) {
            builders.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd1) {
                    populateNativeAd(nativeAd1, adView);
                    HoliFramesEditorActivity.expand(nativeAdView);
                }
            });
            AdLoader adLoader = builders.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    builders.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd1) {
                            populateNativeAd(nativeAd1, adView);
                            HoliFramesEditorActivity.expand(nativeAdView);
                        }
                    });

                }
            }).build();
            adLoader.loadAd(buildAdRequest());
        }
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.famecr)
                .showImageForEmptyUri(R.drawable.famecr)
                .showImageOnFail(R.drawable.famecr).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer()).build();
        filters = new ArrayList<>();
        gpuImage = new GPUImage(this);
        imageHelper = new Placeholder();
        contentRoot = (RelativeLayout) findViewById(R.id.rl_content_root);
        stickerViews = new ArrayList<>();
        frameImage = (ImageView) findViewById(R.id.ivFrame);
        editorLayout = (FrameLayout) findViewById(R.id.flEditor2);
        frameContainer = (FrameLayout) findViewById(R.id.framContent);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.iid));
        // After each close a new interstitial is requested if none is loading or loaded, and then
        // nextIntent starts, which completes launchWithAd.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }

                HoliFramesEditorActivity.this.startActivity(nextIntent);
            }
        });
        // The first interstitial is requested here, so it can be ready before the user leaves.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        initImageLoader();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving Your Image...!");
        mainImage = (TransformativeImageView) findViewById(R.id.img);
        saveButton = (Button) findViewById(R.id.btnSave);
        backButton = (Button) findViewById(R.id.btnBack);
        findViewById(R.id.hairstyle).setOnClickListener(HoliFramesEditorActivity.this);
        findViewById(R.id.effect).setOnClickListener(HoliFramesEditorActivity.this);
        findViewById(R.id.bokeh).setOnClickListener(HoliFramesEditorActivity.this);
        findViewById(R.id.text).setOnClickListener(HoliFramesEditorActivity.this);
        findViewById(R.id.sticker).setOnClickListener(HoliFramesEditorActivity.this);
        screenWidth = AppUtils.getScreenWidth(HoliFramesEditorActivity.this);

        // For example, a 1080 px wide screen gives 216 px toolbar cells.
        itemSize = screenWidth / 5;

        hairRecycler = (RecyclerView) findViewById(R.id.my_recycler_hair);
        hairRecycler.setLayoutManager(new LinearLayoutManager(
                HoliFramesEditorActivity.this, LinearLayoutManager.HORIZONTAL,
                false));

        effectRecycler = (RecyclerView) findViewById(R.id.my_recycler_effect);
        effectRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler = (RecyclerView) findViewById(R.id.my_recycler_sticker);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // Unlike onBackPressed, this starts HomeActivity directly, with no interstitial and no
        // temp-file cleanup.
        backButton.setOnClickListener(new View.OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              Intent intent = new Intent(HoliFramesEditorActivity.this, HomeActivity.class);
                                              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                      Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                              finish();
                                              startActivity(intent);
                                          }


                                      }
        );

        saveButton.setOnClickListener(new View.OnClickListener() {

                                          @Override
                                          public void onClick(View v) {

                                              // Hides sticker handles and text controls before the
                                              // save task draws the editor layout.
                                              if (activeSticker != null) {
                                                  activeSticker.setInEdit(false);
                                              }

                                              if (styledTextView != null) {
                                                  styledTextView.setControlsVisibility(false);
                                              }

                                              new SaveImageTask().execute();
                                          }
                                      }

        );

        mainImage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }

                if (styledTextView != null) {
                    styledTextView.setControlsVisibility(false);
                }

                // Returning false leaves the event unconsumed, so the image view's own touch
                // handling still runs after the edit controls are hidden.
                return false;
            }
        });

        photoPath = getRealPathFromUri(AppUtils.lastUri);

        if (photoPath != null) {
            int rotate = getExifRotation(photoPath);
            Matrix matrix = new Matrix();


            // A -1 rotation leaves the matrix as identity, so the bitmap is copied unrotated.
            if (rotate != -1)
                matrix.postRotate(rotate);

            captureBitmap = AppUtils.decodeSampledBitmap(photoPath,
                    AppUtils.getScreenWidth(HoliFramesEditorActivity.this),
                    AppUtils.getScreenWidth(HoliFramesEditorActivity.this));
            // A 90 or 270 degree matrix swaps width and height in the new bitmap; filtering
            // smooths the rotated pixels.
            captureBitmap = Bitmap.createBitmap(captureBitmap, 0, 0, captureBitmap
                    .getWidth(), captureBitmap.getHeight(), matrix, true);
            mainImage.setImageBitmap(captureBitmap);


        } else {
            // Without a readable path the activity finishes and returns home; the remaining setup
            // below still runs.
            Intent intent = new Intent(HoliFramesEditorActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }

        screenHeight = AppUtils.getScreenWidth(HoliFramesEditorActivity.this);

        // The frame container becomes a square whose side equals the screen width.
        ViewGroup.LayoutParams lParams = frameContainer.getLayoutParams();
        lParams.width = AppUtils.getScreenWidth(HoliFramesEditorActivity.this);
        lParams.height = AppUtils.getScreenWidth(HoliFramesEditorActivity.this);
        frameContainer.setLayoutParams(lParams);
        loadAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Each toolbar cell becomes an itemSize square and the bar gets a height of itemSize. Assets,
     * adapters and filters are rebuilt on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();

        findViewById(R.id.lay_hair).setLayoutParams(
                new LinearLayout.LayoutParams(itemSize, itemSize));

        findViewById(R.id.lay_bokeh).setLayoutParams(
                new LinearLayout.LayoutParams(itemSize, itemSize));

        findViewById(R.id.lay_effect).setLayoutParams(
                new LinearLayout.LayoutParams(itemSize, itemSize));

        findViewById(R.id.lay_text).setLayoutParams(
                new LinearLayout.LayoutParams(itemSize, itemSize));

        findViewById(R.id.lay_st).setLayoutParams(
                new LinearLayout.LayoutParams(itemSize, itemSize));

        findViewById(R.id.lay_buttons).setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
        // An asset listing error is ignored, which leaves the path lists with as many entries as
        // were added before it.
        try {
            loadBokehAssets();
            loadStickerAssets();
        } catch (Exception e) {

        }

        bokehAdapter = new ImagePathAdapter(this, bokehPaths, imageLoader);
        stickerAdapter = new StickerAdapter(this, stickerPaths, imageLoader);
        stickerRecycler.setAdapter(stickerAdapter);
        setupFilters();
    }

    /**
     * Each time the window gains focus with the network up and the ad view visible, expand resets
     * the view to zero height and animates it open again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && AppUtils.isNetworkAvailable(this) && nativeAdView.getVisibility() == View.VISIBLE)
            expand(nativeAdView);
    }

    /**
     * The image is saved in onPreExecute on the UI thread; doInBackground only passes the stored
     * result on to onPostExecute.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Written in onPreExecute, which AsyncTask finishes before doInBackground starts, so the
         * background read sees the value.
         */
        boolean saved;

        @Override
        protected Boolean doInBackground(Void... params) {
            return saved;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            clearTempFiles();
            // On failure the editor stays open after the toast.
            if (!result) {
                Toast.makeText(HoliFramesEditorActivity.this,
                        "Try Again to save Your Image!",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the file is added to the media store, and the preview receives its path
            // under the "imagePath" extra as this activity finishes.
            AppUtils.addToMediaStore(HoliFramesEditorActivity.this, new File(savedImagePath), "image/*");
            Intent intent = new Intent(getApplicationContext(), HoliFramesPreviewActivity.class);
            intent.putExtra("imagePath", savedImagePath);
            finish();
            startActivity(intent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The editor's views are drawn into the picture here, on the UI thread.
            saved = saveImage();
        }
    }
}
