/*
 * Inflates the home layout and obtains a HomeViewModel scoped to this fragment, returning the
 * inflated view unchanged.
 */
package com.example.islamforall.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.islamforall.R;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) keeps one HomeViewModel per fragment instance, so the same one
        // survives configuration changes.
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        return root;
    }
}
