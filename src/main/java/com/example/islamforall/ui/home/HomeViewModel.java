/*
 * Declares a ViewModel with one private String LiveData field and no methods of its own.
 */
package com.example.islamforall.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<String> mText;
}
