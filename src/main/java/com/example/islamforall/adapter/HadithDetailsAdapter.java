/*
 * Shows each hadith as a card with its number, its Arabic, English and Urdu text, and a star that
 * reflects its bookmark value. Taps on the card and on the share, copy and bookmark icons all go
 * to one HadithItemClickListner. The tag string tells them apart: "main_layout", "Share", "Copy"
 * or "Bookmark". A caller that changes a model calls updateAdapter so the rows rebind and, for
 * example, the star image matches the new bookmark value.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.HadithItemClickListner;
import com.example.islamforall.modelclasses.HadithModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class HadithDetailsAdapter extends RecyclerView.Adapter<HadithDetailsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HadithModel> arrayList;
    private HadithItemClickListner clickListener;

    public HadithDetailsAdapter(Context context, ArrayList<HadithModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * notifyDataSetChanged marks every row as changed, so all rows rebind and not only pos.
     */
    public void updateAdapter(int pos) {
        notifyItemChanged(pos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hadith_details_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // The fonts are read from assets on each bind; the paths must match files under
        // assets/fonts, or createFromAsset throws.
        Typeface myCustomFontUrdu = Typeface.createFromAsset(context.getAssets(), "fonts/Jameel Noori Nastaleeq Kasheeda.ttf");
        Typeface myCustomFontArabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
        holder.tv_hadith_urdu.setTypeface(myCustomFontUrdu);
        holder.tv_hadith_arabic.setTypeface(myCustomFontArabic);
        holder.tv_hadith_arabic.setText(arrayList.get(position).getHadith_arabic());
        holder.tv_hadith_english.setText(arrayList.get(position).getHadith_english());
        holder.tv_hadith_urdu.setText(arrayList.get(position).getHadith_urdu());
        // The number is wrapped in spaced parentheses, so a hadith number of 12 is shown as "( 12
        // )".
        holder.tv_number.setText("( "+arrayList.get(position).getHadith_number()+" )");

        // Only the exact string "0" gives an empty star; any other value, including an empty
        // string, gives a filled star. The bookmark value must not be null, because equals is
        // called on it.
        if (arrayList.get(position).getHadith_bookmarks().equals("0")){
            holder.iv_bookmark.setImageResource(R.drawable.ic_star_empty);
        }else {
            holder.iv_bookmark.setImageResource(R.drawable.ic_star_filled);
        }

        // All four listeners are reset on every bind so that a recycled card reports its current
        // position.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag names which view was tapped, so the listener can branch on it; the
                // strings must match those the listener compares against.
                if (clickListener != null) clickListener.onHadithClick(v,position,"main_layout");
            }
        });
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onHadithClick(v,position,"Share");
            }
        });
        holder.iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onHadithClick(v,position,"Copy");
            }
        });
        holder.iv_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only reports the tap. The star changes only after the caller changes the
                // model and the row is rebound.
                if (clickListener != null) clickListener.onHadithClick(v,position,"Bookmark");
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(HadithItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hadith_arabic,tv_hadith_english,tv_hadith_urdu,tv_number;
        ImageView iv_share,iv_copy,iv_bookmark;
        CardView card_top,card_bottom;
        RelativeLayout main_layout;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_hadith_arabic = itemView.findViewById(R.id.tv_hadith_arabic);
            tv_hadith_english= itemView.findViewById(R.id.tv_hadith_english);
            tv_hadith_urdu= itemView.findViewById(R.id.tv_hadith_urdu);
            tv_number= itemView.findViewById(R.id.tv_number);
            iv_share= itemView.findViewById(R.id.iv_share);
            iv_copy= itemView.findViewById(R.id.iv_copy);
            iv_bookmark= itemView.findViewById(R.id.iv_bookmark);
            card_top = itemView.findViewById(R.id.card_top);
            card_bottom = itemView.findViewById(R.id.card_bottom);
            main_layout = itemView.findViewById(R.id.main_layout);

        }
    }
}
