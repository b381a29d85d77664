package com.example.islamforall.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivitySixKalmasBinding;

/**
 * The six kalimas, each with its name, Arabic text and English translation. The texts are string
 * resources (values/kalmas.xml) set in the layout.
 */
public class SixKalmasActivity extends BaseActivity {
    private ActivitySixKalmasBinding layoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_six_kalmas);
        Constants.BACK_FROM_ACTIVITY = true;
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
