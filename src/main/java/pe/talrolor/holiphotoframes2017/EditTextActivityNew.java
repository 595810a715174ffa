/*
 * Lets the user type a caption and style it (font, size, text color, shadow color and shadow
 * radius) with a live preview, then hands those settings back to the calling activity as extras on
 * a RESULT_OK intent. onCreate wires every control. Each listener writes one field (textSize,
 * textColor, shadowColor, shadowRadius, fontIndex) and pushes it to the preview at once, and
 * finishWithResult reads the same fields when OK is tapped. Picks from the shared color picker
 * dialog arrive in onColorChanged, which sends them to the text or the shadow according to the
 * pickingTextColor flag set just before the dialog opens. The screen also shows the application's
 * interstitial when it is already loaded, and fills a native ad view that slides open through
 * expand.
 */
package pe.talrolor.holiphotoframes2017;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.onegravity.colorpicker.ColorPickerDialog;
import com.onegravity.colorpicker.ColorPickerListener;
import com.onegravity.colorpicker.SetColorPickerListenerEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pe.talrolor.holiphotoframes2017.view.MobEditView;
import pe.talrolor.holiphotoframes2017.view.MobTextView;

/**
 * Implements ColorPickerListener so the color dialog can call back into this activity; the link is
 * made by passing the dialog id to SetColorPickerListenerEvent.setListener.
 */
public class EditTextActivityNew extends AppCompatActivity implements ColorPickerListener {


    MobTextView preview;
    Spinner fontSpinner;
    Button okButton;
    MobEditView textInput;
    ImageView fontColorButton;
    ImageView shadowColorButton;
    List<String> fontFiles;
    FontAdapter fontAdapter;
    /**
     * -1 means no font has been selected from the spinner; finishWithResult then returns the
     * default path "font/typo.otf".
     */
    int fontIndex = -1;
    int shadowColor;
    /**
     * -1 means no picker dialog has been opened; the value is saved with the activity state so a
     * recreated activity can attach itself to a dialog that is still open.
     */
    private int pickerDialogId = -1;
    /**
     * Starting color passed to every ColorPickerDialog opened here; it is saved and restored
     * together with the dialog id.
     */
    private int pickerColor = 0x88000088;
    int reserved = 0;
    /**
     * True when the dialog was opened from the font color button, false when it was opened from
     * the shadow popup; onColorChanged reads it to decide what the chosen color applies to.
     */
    boolean pickingTextColor = false;
    /**
     * Screen position of the shadow button, recorded in onWindowFocusChanged; it stays null until
     * the first focus change, and the shadow button ignores taps until then.
     */
    Point shadowLocation;
    float shadowRadius;
    SharedPreferences prefs;
    SeekBar shadowSeekBar;
    /**
     * Preview text size, changed in steps of 2 and kept between 18 and 60: starting from 22,
     * nineteen taps on "larger" reach 60, and two taps on "smaller" reach 18.
     */
    float textSize = 22;
    int textColor;
    View adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (savedInstanceState != null) {
            //restore instance state
            pickerDialogId = savedInstanceState.getInt("mDialogId");
            pickerColor = savedInstanceState.getInt("mBackgroundColor");
        }

        setContentView(R.layout.activity_text);
        app = (ExApplication) getApplication();
        // The application's interstitial is shown only if it has already finished loading;
        // otherwise nothing is shown here.
        if (app.isAdLoaded()) {
            app.showAd();
        }


        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.nt));
        adView=  findViewById(R.id.nt);
        // The same R.id.nt view is both filled with the ad assets and animated open by expand.
        final UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView)adView;
        // The native ad request is built and sent only when a network is available; otherwise the
        // ad view keeps its layout state.
        if (AppUtils.isNetworkAvailable(EditTextActivityNew.this)) {
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // The assets are filled first so that expand measures the view at its final
                    // content height.
                    populateNativeAd(ad, nativeAdView);
                    expand(adView);
                }
            });
            adLoaderBuilder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int i) {

                    adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            populateNativeAd(ad, nativeAdView);
                            expand(adView);
                        }
                    });

                }    }).build().loadAd(buildAdRequest());
        }


        prefs = getPreferences(MODE_PRIVATE);
        preview = (MobTextView) findViewById(R.id.txtPreview);
        // Applies the initial size of 22 before any size button is tapped.
        preview.setTextSize(textSize);

        //setup color pickers

        textColor = Color.BLACK;
        shadowColor = Color.BLACK;
        // Starting radius for the shadow layer; the seek bar later replaces it with progress / 8.
        shadowRadius = 0.2f;
        // Runs only after a restore that carried a dialog id, reconnecting the surviving dialog to
        // this instance.
        if (pickerDialogId != -1) {
            SetColorPickerListenerEvent.setListener(pickerDialogId, this);
        }

        fontSpinner = (Spinner) findViewById(R.id.spinner_font);

        okButton = (Button) findViewById(R.id.ok);
        fontColorButton = (ImageView) findViewById(R.id.fontcolor);

        fontColorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before the dialog is shown so that the callback changes the
                // text color rather than the shadow.
                pickingTextColor = true;
                // show() returns the dialog's id, which setListener uses to route that dialog's
                // color callbacks to this activity.
                pickerDialogId = new ColorPickerDialog(EditTextActivityNew.this, pickerColor, true).show();
                SetColorPickerListenerEvent.setListener(pickerDialogId, EditTextActivityNew.this);
            }
        });

        findViewById(R.id.lay_largetxt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSize < 60) {
                    textSize = textSize + 2;
                    preview.setTextSize(textSize);
                    }
            }
        });

        findViewById(R.id.lay_smalltxt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSize > 18) {
                    textSize = textSize - 2;
                    preview.setTextSize(textSize);
                    }

            }
        });


        okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // textInput is assigned further down in onCreate, but before any click can arrive,
                // so the check reads the current input text.
                if (textInput.getText().length() == 0) {
                    Toast.makeText(EditTextActivityNew.this, "Enter Text!", Toast.LENGTH_SHORT).show();
                } else {
                    finishWithResult();
                }


            }
        });

        findViewById(R.id.shadowcolor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until onWindowFocusChanged has recorded where the button sits
                // on screen.
                if (shadowLocation != null) {
                    showShadowPopup(EditTextActivityNew.this, shadowLocation);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textInput = (MobEditView) findViewById(R.id.txtText);
        final StringBuilder builder = new StringBuilder();
        textInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                builder.append(s);
                // The preview shows the whole current text after every edit, not only the changed
                // part.
                preview.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // Asset listing runs on a background thread, and the adapter is built in onPostExecute on
        // the main thread, after fontFiles has been assigned.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    fontFiles = loadFontList();
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                fontAdapter = new FontAdapter(EditTextActivityNew.this, R.layout.font_type, fontFiles);
                fontSpinner.setAdapter(fontAdapter);
            }

        }.execute();
        fontSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The spinner position is used directly as an index into fontFiles, because the
                // adapter was built from that same list.
                selectFont(arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match the ones read back in onCreate.
        outState.putInt("mDialogId", pickerDialogId);
        outState.putInt("mBackgroundColor", pickerColor);
    }

    /**
     * Builds the shadow popup, which offers eight preset swatches, a button for a custom color and
     * a radius seek bar; every change reapplies the shadow to the preview using the current radius
     * and color.
     */
    private void showShadowPopup(final Activity context, Point p) {

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_shadow_colors, viewGroup);

        // The fourth argument makes the popup focusable, so it receives touches; together with the
        // background set below, a touch outside the popup dismisses it.
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setContentView(layout);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setFocusable(true);
        final CircleImageView c1 = (CircleImageView) layout.findViewById(R.id.c1);
        final CircleImageView c2 = (CircleImageView) layout.findViewById(R.id.c2);
        final CircleImageView c3 = (CircleImageView) layout.findViewById(R.id.c3);
        final CircleImageView c4 = (CircleImageView) layout.findViewById(R.id.c4);
        final CircleImageView c5 = (CircleImageView) layout.findViewById(R.id.c5);
        final CircleImageView c6 = (CircleImageView) layout.findViewById(R.id.c6);
        final CircleImageView c7 = (CircleImageView) layout.findViewById(R.id.c7);
        final CircleImageView c8 = (CircleImageView) layout.findViewById(R.id.c8);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each swatch id maps to one fixed color; any other id returns early and leaves
                // the preview unchanged.
                switch (view.getId()) {
                    case R.id.c1:
                        shadowColor = Color.parseColor("#ffffff");
                        break;
                    case R.id.c2:
                        shadowColor = Color.parseColor("#000000");
                        break;
                    case R.id.c3:
                        shadowColor = Color.parseColor("#e72d2d");
                        break;
                    case R.id.c4:
                        shadowColor = Color.parseColor("#e7772d");
                        break;
                    case R.id.c5:
                        shadowColor = Color.parseColor("#ffd91b");
                        break;
                    case R.id.c6:
                        shadowColor = Color.parseColor("#4eff02");
                        break;
                    case R.id.c7:
                        shadowColor = Color.parseColor("#5e24ff");
                        break;
                    case R.id.c8:
                        shadowColor = Color.parseColor("#ff24d7");
                        break;
                    default:
                        return;
                }

                // Each shadow update in this class uses the same offset of one pixel left and one
                // pixel down; only the radius and the color vary.
                preview.setShadowLayer(shadowRadius, -1, 1, shadowColor);
            }
        };
        c1.setOnClickListener(click);
        c2.setOnClickListener(click);
        c3.setOnClickListener(click);
        c4.setOnClickListener(click);
        c5.setOnClickListener(click);
        c6.setOnClickListener(click);
        c7.setOnClickListener(click);
        c8.setOnClickListener(click);

        // The popup is placed at an absolute position: x is fixed at 10 pixels and y comes from a
        // dimension resource, because NO_GRAVITY measures from the window's top-left corner.
        int popY = getResources().getDimensionPixelSize(R.dimen._150sdp);

        // A non-null background is what lets a touch outside the popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.showAtLocation(layout, Gravity.NO_GRAVITY, 10, popY);
        ((ImageView) layout.findViewById(R.id.shadowPicker)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // False sends the dialog's result to the shadow color instead of the text color.
                pickingTextColor = false;
                pickerDialogId = new ColorPickerDialog(EditTextActivityNew.this, pickerColor, true).show();
                SetColorPickerListenerEvent.setListener(pickerDialogId, EditTextActivityNew.this);
            }
        });

        shadowSeekBar = (SeekBar) layout.findViewById(R.id.seekBar_shadow);
        shadowSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress 16 gives a radius of 2.0 and progress 4 gives 0.5; progress 0 gives
                // radius 0, and setShadowLayer removes the shadow when the radius is 0.
                shadowRadius = ((float) progress) / 8;
                preview.setShadowLayer(shadowRadius, -1, 1, shadowColor);
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The button's screen position is known only after layout, so it is read again on every
        // focus change rather than in onCreate.
        int[] location = new int[2];

        shadowColorButton = (ImageView) findViewById(R.id.shadowcolor);
        shadowColorButton.getLocationOnScreen(location);

        //get the x,y position after the button is draw to layout
        shadowLocation = new Point();
        shadowLocation.x = location[0];
        shadowLocation.y = location[1];

        if(hasFocus){
            // When the window regains focus, for example after the popup or a dialog closes, an ad
            // that is already visible is expanded again to its full height.
            if(AppUtils.isNetworkAvailable(this) && adView.getVisibility() == View.VISIBLE){
                expand(adView);
            }
        }
    }

    @Override
    public void onColorChanged(int color) {
        if (pickingTextColor) {
            // The color goes to both the input field and the preview, and textColor keeps it for
            // the result bundle.
            textInput.setTextColor(color);
            textColor = color;
            preview.setTextColor(textColor);
        } else {
            shadowColor = color;
            preview.setShadowLayer(shadowRadius, -1, 1, shadowColor);
        }

    }

    @Override
    public void onDialogClosing() {

    }

    /**
     * Loads a new Typeface from the asset path at the given position each time an item is
     * selected; fontIndex is remembered for finishWithResult.
     */
    public void selectFont(int index) {
        fontIndex = index;
        Typeface face = Typeface.createFromAsset(getAssets(), fontFiles
                .get(index));

        preview.setTypeface(face);

    }

    /**
     * The caller reads these keys: "font", "txsize", "color", "shadowcolor", "text" and "shadowf".
     * The size is cast to int, which loses nothing because it only takes even whole values from 18
     * to 60.
     */
    public void finishWithResult() {
        Bundle conData = new Bundle();

        if (fontIndex == -1) {
            conData.putString("font", "font/typo.otf");
        } else {
            conData.putString("font", fontFiles.get(fontIndex));
        }

        conData.putInt("txsize", (int) textSize);
        conData.putInt("color", textColor);

        conData.putInt("shadowcolor", shadowColor);
        // Leading and trailing whitespace is trimmed from the returned text.
        conData.putString("text", textInput.getText().toString().trim());
        conData.putFloat("shadowf", shadowRadius);

        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Counts the entries in the "fonts" asset folder and builds one numbered path per entry
     * instead of using the listed names; three entries give fonts/fonts1.ttf, fonts/fonts2.ttf and
     * fonts/fonts3.ttf.
     */
    private List<String> loadFontList() throws IOException {
        // loading asset's file names
        String[] files = getAssets().list("fonts");
        List<String> stringList = new ArrayList<String>();
        int num = 1;
        for (int i = 0; i < files.length; i++) {
            stringList.add("fonts/fonts" + num + ".ttf");
            num++;
        }

        return stringList;
    }

    /*    Expand the View       */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The measured height is the target height of the animation.
        final int targetHeight = v.getMeasuredHeight();
        // Collapsing the view to height 0 before making it visible lets it grow from nothing
        // instead of flashing at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Between the start and the end, the height grows linearly: a 300 px target at
                // interpolated time 0.5 gives 150 px. At the end the height is set back to
                // WRAP_CONTENT so later content changes can resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is the target height in dp plus 300 ms: 300 px at density 2 gives 150 + 300
        // = 450 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) + 300);
        v.startAnimation(a);
    }

    ExApplication app;

    /**
     * Registers each asset view with the ad view, fills the views the ad provides and hides the
     * rest, then attaches the ad last, once every view is in place.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The call-to-action button shakes once, and each time the shake ends a new shake is
        // scheduled 5 seconds later, so the loop repeats without a set end.
        final Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        ((Button) adView.getCallToActionView()).startAnimation(shakeAnimation);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((Button) adView.getCallToActionView()).startAnimation(shakeAnimation);
                    }
                }, 5000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call to action is made INVISIBLE, which keeps its space in the layout;
        // a missing icon, price, store, rating or advertiser is made GONE, which collapses it.
        if (nativeAd.getBody() == null) {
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

        // Attaching the ad after every view has been registered and filled lets the ad view link
        // those views to this ad.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController();
    }

    /**
     * Builds the ad request used for the native ad load, with one test device id registered on it.
     */
    private synchronized AdRequest buildAdRequest() {

        return new AdRequest.Builder()
                .addTestDevice("767B6CF81950DDC30F0A34655D89D2F3")
                .build();
    }
}
