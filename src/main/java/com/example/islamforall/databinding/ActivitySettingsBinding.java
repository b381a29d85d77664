/*
 * Holds the settings screen's twelve views as final fields: four LinearLayouts, an ImageView, a
 * SeekBar, two Switches and four TextViews. The constructor takes them in declaration order,
 * forwards the binding arguments to ViewOnlyBinding, then assigns each view.
 * ActivitySettingsBindingImpl supplies them by id.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding of activity_settings.xml, as the data-binding compiler would generate it. */
public abstract class ActivitySettingsBinding extends ViewOnlyBinding {
    @NonNull
    public final LinearLayout cardHadithBookmarked;
    /**
     * imgFont1 to imgFont3 are LinearLayouts despite the img prefix, and they sit in the same
     * numbered order as tvFont1 to tvFont3 below.
     */
    @NonNull
    public final LinearLayout imgFont1;
    @NonNull
    public final LinearLayout imgFont2;
    @NonNull
    public final LinearLayout imgFont3;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SeekBar seekBar;
    /**
     * The two translation Switches share a type, so their order here and in the Impl call must
     * agree.
     */
    @NonNull
    public final Switch switchEngTranslation;
    @NonNull
    public final Switch switchUrduTranslation;
    @NonNull
    public final TextView tvArabic;
    @NonNull
    public final TextView tvFont1;
    @NonNull
    public final TextView tvFont2;
    @NonNull
    public final TextView tvFont3;

    /**
     * Within the LinearLayout, Switch and TextView groups, swapped arguments still compile but
     * bind the wrong views, so the Impl's argument order is what keeps each field correct.
     */
    protected ActivitySettingsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout cardHadithBookmarked,
            LinearLayout imgFont1,
            LinearLayout imgFont2,
            LinearLayout imgFont3,
            ImageView ivBack,
            SeekBar seekBar,
            Switch switchEngTranslation,
            Switch switchUrduTranslation,
            TextView tvArabic,
            TextView tvFont1,
            TextView tvFont2,
            TextView tvFont3) {
        super(bindingComponent, root, localFieldCount);
        this.cardHadithBookmarked = cardHadithBookmarked;
        this.imgFont1 = imgFont1;
        this.imgFont2 = imgFont2;
        this.imgFont3 = imgFont3;
        this.ivBack = ivBack;
        this.seekBar = seekBar;
        this.switchEngTranslation = switchEngTranslation;
        this.switchUrduTranslation = switchUrduTranslation;
        this.tvArabic = tvArabic;
        this.tvFont1 = tvFont1;
        this.tvFont2 = tvFont2;
        this.tvFont3 = tvFont3;
    }
}
