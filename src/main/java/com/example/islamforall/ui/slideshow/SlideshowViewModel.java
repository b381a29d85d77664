/*
 * Exposes a fixed placeholder string as LiveData, set in the constructor so observers receive it
 * as soon as they subscribe.
 */
package com.example.islamforall.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    /**
     * This field is package-private, so code in the same package can set new values even though
     * getText returns the read-only type.
     */
    MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
