/*
 * Lists hadith chapter names as tappable cards and highlights those marked in a parallel boolean
 * array owned by the caller. It reuses the dua category row layout and its view ids, so each
 * chapter name goes into tv_dua_title. Taps reach the listener with the position and an empty tag.
 * After changing mChecked, the caller calls updateAdapter so that every card redraws with its new
 * colors.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.modelclasses.HadithChaptersModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class HadithChaptersAdapter extends RecyclerView.Adapter<HadithChaptersAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HadithChaptersModel> arrayList;
    private ItemClickListner clickListener;
    /**
     * Indexed by the same position as arrayList, so it must hold at least arrayList.size()
     * entries.
     */
    private boolean[] mChecked;
    public HadithChaptersAdapter(Context context, ArrayList<HadithChaptersModel> arrayList, boolean[] mChecked) {
        this.context = context;
        this.arrayList = arrayList;
        this.mChecked = mChecked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as the dua category list. The ViewHolder below therefore depends on
        // tv_dua_title, cardView and main_layout existing in that layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dua_category_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        holder.tv_dua_title.setText(arrayList.get(position).getHadith_chapter());
        // Both branches set the background and text colors, because recycled cards may still hold
        // the other state's colors.
        if (mChecked[position]) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.tv_dua_title.setTextColor(Color.WHITE);
        }else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv_dua_title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and stays valid because changes go through
                // the full rebind in updateAdapter.
                if (clickListener != null) clickListener.onClick(v,position,"");
            }
        });
    }
    /**
     * A full redraw lets several flags change at once, such as clearing the previous chapter and
     * marking the new one.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dua_title;
        CardView cardView;
        RelativeLayout main_layout;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_dua_title = itemView.findViewById(R.id.tv_dua_title);
            cardView = itemView.findViewById(R.id.cardView);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }
}
