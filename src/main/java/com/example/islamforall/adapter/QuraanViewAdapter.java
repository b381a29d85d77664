/*
 * Shows one verse per row from three parallel String lists: Arabic always, and English and Urdu
 * when their SharedPref switches are on, all in the fixed Muhammadi Quranic font. The Arabic list
 * sets the row count, and the other two are read at the same position. resetPosition gives one row
 * the coloured background and redraws all rows. A tap sends only the view and position to the
 * ItemClickListner.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.sharedpreference.SharedPref;

import java.util.ArrayList;

public class QuraanViewAdapter extends RecyclerView.Adapter<QuraanViewAdapter.ViewHolder> {


    private ItemClickListner clickListener;

    private ArrayList<String> arrayListArabic;
    private ArrayList<String> arrayListEng;
    private ArrayList<String> arrayListnUrdu;
    private Context context;
    /**
     * Row given the coloured background; -1 matches no position, so all rows start white.
     */
    private int mSelectedPos = -1;
    private int mSurahNo=0;
    private int mFlag=0;

    public QuraanViewAdapter(Context context, ArrayList<String> arrayListArabic,ArrayList<String> arrayListEng,ArrayList<String> arrayListnUrdu){
        this.context=context;
        this.arrayListArabic=arrayListArabic;
        this.arrayListEng=arrayListEng;
        this.arrayListnUrdu=arrayListnUrdu;
    }
    public void resetPosition(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout main_layout,rel_card_bg;
        TextView tv_arabic, tv_english, tv_urdu,tv_numbers;
        View line_seperator;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_arabic = itemView.findViewById(R.id.tv_arabic);
            tv_english = itemView.findViewById(R.id.tv_english);
            tv_urdu = itemView.findViewById(R.id.tv_urdu);
            tv_numbers = itemView.findViewById(R.id.tv_numbers);
            main_layout=itemView.findViewById(R.id.main_layout);
            rel_card_bg=itemView.findViewById(R.id.rel_card_bg);
            line_seperator =itemView.findViewById(R.id.line_seperator);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.quraan_view_recycler_layout, viewgroup, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Neither typeface nor text size comes from settings here; only the two translation
        // switches are read on each bind.
        Typeface arabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
        holder.tv_arabic.setTypeface(arabic);

        holder.tv_arabic.setText(arrayListArabic.get(position));
        // Numbering is position plus one, so the row at position 2 reads "( 3 )".
        holder.tv_numbers.setText( "( "+String.valueOf(position+1)+" )" );

        // Both switches default to true, so unless they are turned off, the English and Urdu lists
        // need an entry for every position in the Arabic list.
        if (SharedPref.getInstance(context).getBooleanPref("QuraanEngTranslation",true)) {
            holder.tv_english.setText(arrayListEng.get(position));
            holder.tv_english.setVisibility(View.VISIBLE);
        } else {
            holder.tv_english.setVisibility(View.GONE);

        }
        if (SharedPref.getInstance(context).getBooleanPref("QuraanUrduTranslation",true)) {
            holder.tv_urdu.setText(arrayListnUrdu.get(position));
            holder.tv_urdu.setVisibility(View.VISIBLE);
        } else {
            holder.tv_urdu.setVisibility(View.GONE);

        }

        // The separator is only shown when at least one translation is visible
        if(SharedPref.getInstance(context).getBooleanPref("QuraanUrduTranslation",true)==false&&
                SharedPref.getInstance(context).getBooleanPref("QuraanEngTranslation",true)==false){
            holder.line_seperator.setVisibility(View.GONE);
        }else{
            holder.line_seperator.setVisibility(View.VISIBLE);
        }



        // The third argument is always an empty string here, so listeners must rely on the
        // position to find the verse.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onClick(view, position, "");
            }
        });
        // The else branch resets rows recycled from a highlighted position back to the white
        // background.
        if(mSelectedPos==position){
           holder.rel_card_bg.setBackground(ContextCompat.getDrawable(context,R.drawable.quraan_colored_bg));
        }else{
            holder.rel_card_bg.setBackground(ContextCompat.getDrawable(context,R.drawable.quraan_white_bg));
        }
    }



    @Override
    public int getItemCount() {
        // Only the Arabic list decides how many rows exist; the translation lists are read at
        // these same positions.
        return arrayListArabic.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
