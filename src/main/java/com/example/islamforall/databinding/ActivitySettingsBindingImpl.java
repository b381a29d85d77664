/*
 * Finds the settings screen's twelve views by id and passes them to ActivitySettingsBinding with 0
 * as the field count.
 */
package com.example.islamforall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.islamforall.R;

/** Binds the layout's views; see ViewOnlyBinding. */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    /**
     * root must hold every listed id. findViewById searches root's view tree and returns null for
     * any id that is absent.
     */
    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Arguments follow the parameter order. A view of another type under an id, such as a
        // plain View at seek_bar, throws ClassCastException when this constructor runs.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.card_hadith_bookmarked),
                root.findViewById(R.id.img_font1),
                root.findViewById(R.id.img_font2),
                root.findViewById(R.id.img_font3),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.switch_eng_translation),
                root.findViewById(R.id.switch_urdu_translation),
                root.findViewById(R.id.tv_arabic),
                root.findViewById(R.id.tv_font1),
                root.findViewById(R.id.tv_font2),
                root.findViewById(R.id.tv_font3));
    }
}
