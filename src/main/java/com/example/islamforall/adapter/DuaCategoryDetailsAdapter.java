/*
 * Shows each dua of a category as a card with a title, two more title lines, and the dua text in
 * Arabic, English and Urdu. Each model in the list feeds one card. onBindViewHolder applies custom
 * typefaces to the Urdu and Arabic views, then fills six text views from the model's getters. Taps
 * on a card reach the listener with the card's position and an empty tag.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.modelclasses.DuaCategoryDetailsModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class DuaCategoryDetailsAdapter extends RecyclerView.Adapter<DuaCategoryDetailsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<DuaCategoryDetailsModel> arrayList;
    private ItemClickListner clickListener;

    public DuaCategoryDetailsAdapter(Context context, ArrayList<DuaCategoryDetailsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dua_category_details_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Both typefaces are loaded from the app's assets on every bind, and each path must name a
        // font file shipped under assets/fonts; createFromAsset throws at runtime if the asset is
        // missing.
        Typeface myCustomFontUrdu = Typeface.createFromAsset(context.getAssets(), "fonts/Jameel Noori Nastaleeq Kasheeda.ttf");
        Typeface myCustomFontArabic = Typeface.createFromAsset(context.getAssets(), "fonts/Muhammadi Quranic Font.ttf");
        // The Urdu font goes on both Urdu views, the body text and the Urdu title line, while the
        // English views keep the layout's default font.
        holder.tv_dua_Urdu.setTypeface(myCustomFontUrdu);
        holder.tv_dua_ur.setTypeface(myCustomFontUrdu);
        holder.tv_dua_Arabic.setTypeface(myCustomFontArabic);
        // Every text view is set on each bind, so a recycled card never shows text left over from
        // an earlier position.
        holder.tv_dua_title.setText(arrayList.get(position).getTitle());
        holder.tv_dua_eng.setText(arrayList.get(position).getRTitle());
        holder.tv_dua_ur.setText(arrayList.get(position).getUTitle());
        holder.tv_dua_Arabic.setText(arrayList.get(position).getDuaArabic());
        holder.tv_dua_English.setText(arrayList.get(position).getDuaEnglish());
        holder.tv_dua_Urdu.setText(arrayList.get(position).getDuaUrdu());


        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without it, a tap does nothing.
                if (clickListener != null) clickListener.onClick(v,position,"");
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per model, so an empty list shows no cards.
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dua_title,tv_dua_eng,tv_dua_ur,tv_dua_Arabic,tv_dua_English,tv_dua_Urdu;
        CardView card_top,card_bottom;
        RelativeLayout main_layout;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_dua_title = itemView.findViewById(R.id.tv_dua_title);
            tv_dua_eng= itemView.findViewById(R.id.tv_dua_eng);
            tv_dua_ur= itemView.findViewById(R.id.tv_dua_ur);
            tv_dua_Arabic= itemView.findViewById(R.id.tv_dua_Arabic);
            tv_dua_English= itemView.findViewById(R.id.tv_dua_English);
            tv_dua_Urdu= itemView.findViewById(R.id.tv_dua_Urdu);
            card_top = itemView.findViewById(R.id.card_top);
            card_bottom = itemView.findViewById(R.id.card_bottom);
            main_layout = itemView.findViewById(R.id.main_layout);

        }
    }
}
