/*
 * Shows the verses of one para. Each row takes its Arabic text from a QuraanModel list, its
 * English and Urdu translations from two string lists at the same index, and a 1-based verse
 * number. On every bind it reads the "QuraanEngTranslation" and "QuraanUrduTranslation" settings
 * from SharedPref, both defaulting to true, to decide which translations are shown. The separator
 * line is hidden only when both translations are off. resetPosition highlights one row with a
 * colored background and redraws the list, and row taps go to a JuzzItemClickListner with the
 * position.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.JuzzItemClickListner;
import com.example.islamforall.modelclasses.QuraanModel;
import com.example.islamforall.sharedpreference.SharedPref;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class QuraanParaAdapter extends RecyclerView.Adapter<QuraanParaAdapter.ViewHolder> {
    private Context context;
    private ArrayList<QuraanModel> arrayListArabic;
    /**
     * The Arabic list sets the item count, so this list and the Urdu list must each hold at least
     * as many entries, or binding throws IndexOutOfBoundsException.
     */
    private ArrayList<String> arrayListEng;
    private ArrayList<String> arrayListnUrdu;
   
    private JuzzItemClickListner clickListener;

    public QuraanParaAdapter(Context context, ArrayList<QuraanModel> arrayListArabic, ArrayList<String> arrayListEng,
                             ArrayList<String> arrayListnUrdu ) {
        this.context = context;
        this.arrayListArabic = arrayListArabic;
        this.arrayListEng = arrayListEng;
        this.arrayListnUrdu = arrayListnUrdu;
        
    }
    /**
     * -1 means no row is highlighted, because positions start at 0.
     */
    private int mSelectedPos=-1;
    private int mSurahNo = 0;
    private int mFlag = 0;
    /**
     * A full redraw is needed so that the previously highlighted row goes back to the white
     * background while the new one turns colored. Passing -1 clears the highlight.
     */
    public void resetPosition(int pos) {
        mSelectedPos=pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quraan_view_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // The font is loaded from assets on every bind, and the path must match a file under
        // assets/fonts.
        Typeface myCustomFontArabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
        holder.tv_arabic.setTypeface(myCustomFontArabic);
        holder.tv_arabic.setText(arrayListArabic.get(position).getArabic());
        holder.tv_english.setText(arrayListEng.get(position));
        holder.tv_urdu.setText(arrayListnUrdu.get(position));
        // Position is 0-based, so the first row is labeled "( 1 )" and the tenth "( 10 )".
        holder.tv_numbers.setText("( "+String.valueOf(position+1)+" )");


        // The settings are read on each bind, so a changed setting shows up on rows as they
        // rebind. When a translation is hidden, its view keeps its old text and only becomes GONE.
        if (SharedPref.getInstance(context).getBooleanPref("QuraanEngTranslation",true)){
            holder.tv_english.setText(arrayListEng.get(position));
            holder.tv_english.setVisibility(View.VISIBLE);
        }else {
            holder.tv_english.setVisibility(View.GONE);
        }

        if (SharedPref.getInstance(context).getBooleanPref("QuraanUrduTranslation",true)){
            holder.tv_urdu.setText(arrayListnUrdu.get(position));
            holder.tv_urdu.setVisibility(View.VISIBLE);
        }else {
            holder.tv_urdu.setVisibility(View.GONE);
        }

        // With the defaults, both translations and the separator are shown. If either translation
        // is on, the separator stays visible.
        if (!SharedPref.getInstance(context).getBooleanPref("QuraanUrduTranslation",true) && !SharedPref.getInstance(context).getBooleanPref("QuraanEngTranslation",true)){
            holder.line_seperator.setVisibility(View.GONE);
        }else {
            holder.line_seperator.setVisibility(View.VISIBLE);
        }


        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onJuzzClick(v,position,"");
            }
        });
        // Both branches set the background so that a recycled row does not keep a highlight from
        // another position.
        if (mSelectedPos == position) {
            holder.relCardBg.setBackground(ContextCompat.getDrawable(context, R.drawable.quraan_colored_bg));
        } else {
            holder.relCardBg.setBackground(ContextCompat.getDrawable(context, R.drawable.quraan_white_bg));
        }
    }

    @Override
    public int getItemCount() {
        return arrayListArabic.size();
    }

    public void setClickListener(JuzzItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_arabic,tv_english,tv_urdu,tv_numbers;
        RelativeLayout main_layout,relCardBg;
        View line_seperator;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_arabic = itemView.findViewById(R.id.tv_arabic);
            tv_english = itemView.findViewById(R.id.tv_english);
            tv_urdu = itemView.findViewById(R.id.tv_urdu);
            tv_numbers = itemView.findViewById(R.id.tv_numbers);
            main_layout = itemView.findViewById(R.id.main_layout);
            relCardBg = itemView.findViewById(R.id.rel_card_bg);
            line_seperator = itemView.findViewById(R.id.line_seperator);
        }
    }
}
