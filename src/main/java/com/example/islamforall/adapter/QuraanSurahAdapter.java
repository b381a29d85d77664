/*
 * Lists surah or juzz names, one per row, from parallel String arrays, with the constructor's type
 * choosing the mode. Type 0 fills the Arabic name, English name, place and verse count, while any
 * other value fills only the Arabic name and a "Juzz" label. Every bind reads the "mClickPos" int
 * from SharedPref and shows the frame_clicked_pos marker on that one row. Taps go to an
 * ItemClickListner with the row position and its arrayList entry.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.sharedpreference.SharedPref;

public class QuraanSurahAdapter extends RecyclerView.Adapter<QuraanSurahAdapter.ViewHolder> {

    private ItemClickListner clickListener;
    private String[] arrayList;
    private String[] arrayListEng;
    private String[] arrayListnoOfVerses;
    private String[] arrayListLoc;
    private String[]  numbers;
    private Context context;
    private int mSelectedPos = -1;
    private int mSurahNo=0;
    /**
     * Set once in the constructor; 0 selects surah mode in onBindViewHolder.
     */
    private int type=0;

    /**
     * With type 0, all five arrays are read. With any other value, only arrayList and numbers are
     * read, so the other arrays need not cover every position.
     */
    public QuraanSurahAdapter(Context context, String[] arrayList, String[] arrayListEng,String[] arrayListnoOfVerses,String[] arrayListLoc,int type,String[] numbers) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayListEng = arrayListEng;
        this.arrayListnoOfVerses=arrayListnoOfVerses;
        this.arrayListLoc=arrayListLoc;
        this.type=type;
        this.numbers=numbers;
    }

    /**
     * Redraws every row, so the marker moves to whichever row "mClickPos" in SharedPref names at
     * that moment.
     */
    public void update(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_surah_no,tv_surah_name_arabic,tv_surah_name_eng,tv_loc_verses;
        FrameLayout frame_clicked_pos;RelativeLayout main_layout;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_surah_no = itemView.findViewById(R.id.tv_surah_no);
            tv_surah_name_arabic = itemView.findViewById(R.id.tv_surah_name_arabic);
            tv_surah_name_eng = itemView.findViewById(R.id.tv_surah_name_eng);
            tv_loc_verses = itemView.findViewById(R.id.tv_loc_verses);
            main_layout=itemView.findViewById(R.id.main_layout);
            frame_clicked_pos = itemView.findViewById(R.id.frame_clicked_pos);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.surah_names_recycler_layout, viewgroup, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mSurahNo+=1;
        // type 0 lists surahs; otherwise the list shows juzz entries
        if(type==0){
            Typeface arabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
           holder.tv_surah_name_arabic.setTypeface(arabic);
           holder.tv_surah_name_arabic.setText(arrayList[position]);
           holder.tv_surah_name_eng.setText(arrayListEng[position]);
           holder.tv_loc_verses.setVisibility(View.VISIBLE);
           // Joins two arrays into one label, so a place entry "P" with a verse count of "7" reads
           // "P - 7 verses".
           holder.tv_loc_verses.setText(arrayListLoc[position]+" - "+arrayListnoOfVerses[position]+" verses");
           holder.tv_surah_no.setText(numbers[position]);
        }else{
            Typeface arabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
            holder.tv_surah_name_arabic.setTypeface(arabic);
            holder.tv_surah_name_arabic.setText(arrayList[position]);
            holder.tv_loc_verses.setVisibility(View.GONE);
            holder.tv_surah_no.setText(numbers[position]);
            // The label reuses the same numbers entry as the number badge, so an entry "3" shows
            // "Juzz 3".
            holder.tv_surah_name_eng.setText("Juzz "+numbers[position]);
        }
        // With no stored "mClickPos", the default 0 marks the first row. The else hides the marker
        // on recycled rows that showed it before.
        if(SharedPref.getInstance(context).getIntPref("mClickPos",0)==position){
           holder.frame_clicked_pos.setVisibility(View.VISIBLE);
        }else{
            holder.frame_clicked_pos.setVisibility(View.GONE);
        }

        // The listener gets the position captured at bind and arrayList[position]; with no
        // listener set, the tap is ignored.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onClick(view, position, arrayList[position]);
            }
        });
    }



    @Override
    public int getItemCount() {
        // The row count follows arrayList, so numbers needs at least as many entries in both
        // modes, and in type 0 so do the English, place and verse-count arrays.
        return arrayList.length;
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
