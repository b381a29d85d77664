/*
 * Shows the five daily prayer times from one Timings object as a fixed list, and reports a tap on
 * a row by its position.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.modelclasses.NamazTimingModel;

import org.jetbrains.annotations.NotNull;

/**
 * Rows are bound from a single NamazTimingModel.Timings object, one row per prayer: the prayer's
 * name in tv_name and its time in tv_time.
 */
public class PrayerTimingAdapter extends RecyclerView.Adapter<PrayerTimingAdapter.ViewHolder> {
    private Context context;
    /**
     * The times are read from this object at bind time, so after its values change the adapter
     * must be notified before the rows show them.
     */
    private NamazTimingModel.Timings namazTimingModel;
    private ItemClickListner clickListener;
    /**
     * The order here must match the times array built in onBindViewHolder. getItemCount returns
     * this array's length, so the list always has exactly five rows.
     */
    private String[] names = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
    public PrayerTimingAdapter(Context context, NamazTimingModel.Timings namazTimingModel) {
        this.context = context;
        this.namazTimingModel = namazTimingModel;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.namaz_timing_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Rebuilt on each bind from the current getters, in the same order as names, so position 0
        // pairs Fajr with getFajr() and position 4 pairs Isha with getIsha(). The time strings are
        // shown exactly as the model returns them.
        String[] times = {namazTimingModel.getFajr(), namazTimingModel.getDhuhr(), namazTimingModel.getAsr(), namazTimingModel.getMaghrib(), namazTimingModel.getIsha()};
        // A position of 5 or more would throw ArrayIndexOutOfBoundsException, but getItemCount
        // never allows one.
        holder.tv_name.setText(names[position]);
        holder.tv_time.setText(times[position]);
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives a position from 0 to 4, which also indexes names, and an
                // empty tag.
                if (clickListener != null) clickListener.onClick(v,position,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_time;
        Switch switch_notification;
        RelativeLayout main_layout;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            switch_notification = itemView.findViewById(R.id.switch_notification);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }
}
