/*
 * Binds one verse per row from three parallel lists of QuranModel_all. The Arabic list sets the
 * row count, and the English and Urdu lists are read at the same position whenever their
 * translation setting is on. Each bind reads the typeface choice, the font-size index and both
 * translation switches from SharedPref, so redrawn rows pick up changed settings. A tapped row
 * reports its Arabic model to the registered ItemClickListener with the tag "play". resetPosition
 * gives one row the coloured background and redraws the whole list.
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
import com.example.islamforall.activities.Constants;
import com.example.islamforall.modelclasses.QuranModel_all;
import com.example.islamforall.sharedpreference.SharedPref;

import java.util.ArrayList;

public class QuraanReadingAdapter extends RecyclerView.Adapter<QuraanReadingAdapter.ViewHolder> {


    private ItemClickListener clickListener;
    private ArrayList<QuranModel_all> arrayListArabic=new ArrayList<>();
    private ArrayList<QuranModel_all> arrayListEng=new ArrayList<>();
    private ArrayList<QuranModel_all> arrayListnUrdu;
    private Context context;
    /**
     * Position drawn with the coloured background; -1 matches no row, so every row starts white.
     */
    private int mSelectedPos = -1;

    public QuraanReadingAdapter(Context context, ArrayList<QuranModel_all> arrayListArabic,ArrayList<QuranModel_all> arrayListEng,ArrayList<QuranModel_all> arrayListnUrdu){
        this.context=context;
        this.arrayListArabic=arrayListArabic;
        this.arrayListEng=arrayListEng;
        this.arrayListnUrdu=arrayListnUrdu;
    }
    /**
     * notifyDataSetChanged rebinds every row, so the previously highlighted row goes back to white
     * and the row at pos turns coloured in the same pass.
     */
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
    public QuraanReadingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.quraan_view_recycler_layout, viewgroup, false);
        return new QuraanReadingAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final QuraanReadingAdapter.ViewHolder holder, final int position) {
        // Loaded before the switch, so a "fonts" value outside 0 to 2 still leaves this typeface
        // in place; the unset default 0 replaces it with kitab.ttf.
        Typeface arabic = Typeface.createFromAsset(context.getAssets(), "fonts/uthmanic_hafs_ver12.otf");
        int arabicfonts = SharedPref.getInstance(context).getIntPref("fonts",0);
        // The stored "fontsize" value is used as an index into Constants.fontSize_A_small, so it
        // must stay within that array. The default 1 is the one SettingsActivity shows.
        int arabicSize = SharedPref.getInstance(context).getIntPref("fontsize",1);
        holder.tv_arabic.setTextSize(Constants.fontSize_A_small[arabicSize]);
        switch (arabicfonts) {
            case 0:
                arabic = Typeface.createFromAsset(context.getAssets(), "fonts/kitab.ttf");
                break;

            case 1:
                arabic = Typeface.createFromAsset(context.getAssets(), "fonts/uthmanic_hafs_ver12.otf");
                break;

            case 2:
                arabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
                break;
        }

        holder.tv_arabic.setTypeface(arabic);

        holder.tv_arabic.setText(arrayListArabic.get(position).getArabic_text());
        // Verse numbers come from the row position, not the model, so position 0 shows "( 1 )" and
        // position 6 shows "( 7 )".
        holder.tv_numbers.setText( "( "+String.valueOf(position+1)+" )" );

        // Both translation switches default to true when unset, so the English and Urdu lists must
        // then be at least as long as the Arabic list, or get throws IndexOutOfBoundsException.
        if (SharedPref.getInstance(context).getBooleanPref("QuraanEngTranslation",true)) {
            holder.tv_english.setText(arrayListEng.get(position).getArabic_text());
            holder.tv_english.setVisibility(View.VISIBLE);
        } else {
            holder.tv_english.setVisibility(View.GONE);

        }
        if (SharedPref.getInstance(context).getBooleanPref("QuraanUrduTranslation",true)) {
            holder.tv_urdu.setText(arrayListnUrdu.get(position).getArabic_text());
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



        // The listener receives the position current at click time but the model from the position
        // captured at bind. The null check makes taps do nothing until setClickListener has been
        // called.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onClick(view, holder.getAdapterPosition(), arrayListArabic.get(position),
                            "play");
            }
        });
        // Both branches set a background because holders are recycled; without the else, a reused
        // row would keep the coloured highlight of an earlier position.
        if(mSelectedPos==position){
           holder.rel_card_bg.setBackground(ContextCompat.getDrawable(context,R.drawable.quraan_colored_bg));
        }else{
            holder.rel_card_bg.setBackground(ContextCompat.getDrawable(context,R.drawable.quraan_white_bg));
        }
    }



    @Override
    public int getItemCount() {
        // Only the Arabic list fixes the row count, and the translation lists are indexed by the
        // same position.
        return arrayListArabic.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * model is the Arabic-list entry of the tapped row, and from is the fixed string "play" in
     * this adapter.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, QuranModel_all model, String from);

    }

}
