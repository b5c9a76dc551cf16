/*
 * Lets the user edit a memo line, set its size and switch it on or off, with all three values read
 * from and written to CustomizeSharedPreference and the text shown in tvMemoText. Two collapsible
 * panels, one for text and one for size, are each driven by a boolean flag and an up/down arrow.
 * Opening a panel wires its apply and cancel buttons, and both of them close the panel by
 * resetting the same view, arrow and flag. The size slider only changes seekbar_val until OK
 * stores it. A native ad is requested in onCreate, and an interstitial is loaded there, shown on
 * back and destroyed in onDestroy.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.MemoText;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.AdaptiveBannerAD;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.FbInterAds;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MemoTextWritingActivity extends Activity {

    /**
     * Pending slider value: the default 30 is replaced in onCreate by the stored size, and this
     * field is persisted only when OK is pressed.
     */
    int seekbar_val = 30;
    SeekBar seekBar;
    TextView tvMemoText, tvMemoSize, txtPerc;
    private int brightness;
    private Window window;
    Button btnSize, btnText;
    RelativeLayout relSizePanel, relText, relSize, relApplay;
    /**
     * Each toggle decides open or close from this flag, not from the panel's visibility, so every
     * place that hides the panel must also reset it.
     */
    boolean isSizeVisible = false;
    RelativeLayout relTextPanel;
    Button btnMemo;
    CustomizeSharedPreference sharedPreference_obj;
    boolean isTextVisible = false;
    FbInterAds fbintersads;

    LinearLayout mAdTop;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.memotext_content);

        tvMemoText = findViewById(R.id.txt_memos);
        tvMemoSize = findViewById(R.id.txt_bright_seekbar);

        sharedPreference_obj = new CustomizeSharedPreference(this);
        // Shows the last applied memo, so the screen starts from the stored state rather than the
        // layout's text.
        tvMemoText.setText(sharedPreference_obj.getClock_memo_text());

        btnMemo = findViewById(R.id.btn_memo);
        this.fbintersads = new FbInterAds();
        // The same instance is used by onBackPressed and onDestroy, so both rely on this field
        // being set here.
        this.fbintersads.loadMemoTextFbInterstitial(this);

        btnSize = findViewById(R.id.btn_brightness);
        relSizePanel = findViewById(R.id.rel_brightness);
        relText = findViewById(R.id.rel_Text);
        relSize = findViewById(R.id.rel_size);
        relApplay = findViewById(R.id.rel_apply);
        btnText = findViewById(R.id.btn_charg_opt);
        relTextPanel = findViewById(R.id.rel_charg_opt);
        // Because this holds the stored size, pressing OK without moving the slider re-saves that
        // size instead of 30.
        seekbar_val = sharedPreference_obj.getClock_memo_size();

        if (sharedPreference_obj.getMemoenable()) {
            btnMemo.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnMemo.setBackgroundResource(R.drawable.toggle_off);
        }

        tvMemoSize.setText("Size Control");
        btnMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag, not the button's look, is the source of truth; each tap flips
                // it, saves it and repaints the toggle to match.
                if (sharedPreference_obj.getMemoenable()) {
                    btnMemo.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setMemoenable(false);
                } else {
                    btnMemo.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setMemoenable(true);
                }
            }
        });

        new AdaptiveBannerAD().showAdaptiveBanner(this);

        relApplay.setVisibility(View.VISIBLE);
        // The row and its arrow button share one handler, so either one opens and closes the same
        // panel.
        relSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustMemoSize();
            }
        });
        btnSize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdjustMemoSize();
            }
        });

        relText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelMemoText();
            }
        });
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelMemoText();
            }
        });
        shownative();

    }


    /**
     * Flips the text panel; each open calls LinearMemoText, which replaces the apply and cancel
     * listeners set on the previous open.
     */
    public void SelMemoText() {
        if (isTextVisible) {
            relTextPanel.setVisibility(View.GONE);
            btnText.setBackgroundResource(R.drawable.down);
            isTextVisible = false;
        } else {
            relTextPanel.setVisibility(View.VISIBLE);
            btnText.setBackgroundResource(R.drawable.up);
            isTextVisible = true;
            LinearMemoText();
        }
    }

    /**
     * Flips the size panel; each open calls memo_size_dialog, which reloads the slider from the
     * stored size, so unsaved drags from a cancelled session are dropped.
     */
    public void AdjustMemoSize() {
        if (isSizeVisible) {
            relSizePanel.setVisibility(View.GONE);
            btnSize.setBackgroundResource(R.drawable.down);
            isSizeVisible = false;
        } else {
            relSizePanel.setVisibility(View.VISIBLE);
            btnSize.setBackgroundResource(R.drawable.up);
            isSizeVisible = true;
            memo_size_dialog();
        }
    }

    /**
     * Binds the memo editor's apply and cancel buttons; the EditText is final so the anonymous
     * listener can capture it.
     */
    public void LinearMemoText() {
        Button btnApply, btnCancel;
        final EditText edtMemo;

        edtMemo = findViewById(R.id.edt_memo);
        btnApply = findViewById(R.id.btn_memo_apply);
        btnCancel = findViewById(R.id.btn_memo_cancel);

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input clears the memo by storing an empty string; both branches then
                // display the value read back from preferences, so the label always matches what
                // was saved.
                if (edtMemo.getText().length() == 0) {
                    sharedPreference_obj.setClock_memo_text("");
                    tvMemoText.setText(sharedPreference_obj.getClock_memo_text());
                } else {
                    sharedPreference_obj.setClock_memo_text(edtMemo.getText().toString());
                    tvMemoText.setText(sharedPreference_obj.getClock_memo_text());
                }

                // Mirrors the close branch of SelMemoText so that the next tap on the row opens
                // the panel again.
                relTextPanel.setVisibility(View.GONE);
                btnText.setBackgroundResource(R.drawable.down);
                isTextVisible = false;

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relTextPanel.setVisibility(View.GONE);
                btnText.setBackgroundResource(R.drawable.down);
                isTextVisible = false;

            }
        });

    }

    /**
     * Sets up the slider with range 0 to 100, starting at the stored size; for example, a stored
     * 45 puts the thumb at 45 and the label at "45 %".
     */
    public void memo_size_dialog() {

        Button btnUpdOk, btnUpdCancel;
        btnUpdOk = findViewById(R.id.btn_upd_dok);
        btnUpdCancel = findViewById(R.id.btn_upd_dcancel);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(100);
        seekBar.setProgress(sharedPreference_obj.getClock_memo_size());
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(sharedPreference_obj.getClock_memo_size() + " %");

        window = getWindow();
        // Arrow keys move the slider one step at a time.
        seekBar.setKeyProgressIncrement(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // brightness never drops below 20
                if (progress <= 20) {
                    brightness = 20;
                } else {
                    brightness = progress;
                }
                // The label and the saved size use the raw progress, so dragging to 10 shows "10
                // %" and saves 10; the clamp above affects neither.
                seekbar_val = progress;

                txtPerc.setText(seekbar_val + " %");


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Cancel closes the panel without saving, and the next open resets the slider to the
        // stored size.
        btnUpdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relSizePanel.setVisibility(View.GONE);
                btnSize.setBackgroundResource(R.drawable.down);
                isSizeVisible = false;

            }
        });
        btnUpdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the only place where the memo size is persisted.
                sharedPreference_obj.setClock_memo_size(seekbar_val);
                relSizePanel.setVisibility(View.GONE);
                btnSize.setBackgroundResource(R.drawable.down);
                isSizeVisible = false;

            }
        });
    }

    /**
     * Requests a native ad with the placement id from resources; loading is asynchronous and only
     * onAdLoaded acts on the result.
     */
    private void shownative() {
        mAdTop = findViewById(R.id.adtop);
        nativeAd = new NativeAd(this, getString(R.string.facebook_native));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad other than the one held in the field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Reveals the top ad container, which may start hidden, before it is filled.
                if (mAdTop.getVisibility() == View.GONE){
                    mAdTop.setVisibility(View.VISIBLE);
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeAd.loadAd();
    }

    /**
     * Clears the ad's earlier view bindings, inflates the ad layout into native_ad_container,
     * fills in its text, then registers the title and call-to-action as the clickable views.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // The layout is inflated with attachToRoot false, so it is added explicitly on the next
        // line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ads_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is emptied first so that a repeated load leaves only one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
        // call-to-action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity before the interstitial's show method is called.
        super.onBackPressed();
        fbintersads.showMemoTextFbInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the interstitial created in onCreate.
        fbintersads.destroy_MemoTextInterstitial();
    }
}
