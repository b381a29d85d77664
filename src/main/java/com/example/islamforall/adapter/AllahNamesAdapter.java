/*
 * Shows a fixed array of drawable resource ids as a scrolling list of images, one row per array
 * entry. onCreateViewHolder inflates a row and ViewHolder looks up its views once.
 * onBindViewHolder then sets the row's image from its position and sends row taps to the listener
 * given to setClickListener, with the position and an empty tag. The item count is the array
 * length, so an empty array gives an empty list.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;

public class AllahNamesAdapter extends RecyclerView.Adapter<AllahNamesAdapter.ViewHolder> {
    private Context context;
    /**
     * Each entry is passed straight to setImageResource, so it must be a drawable resource id; the
     * array also sets the row count in getItemCount.
     */
    private int[] arrayList;
    private ItemClickListner clickListener;

    public AllahNamesAdapter(Context context, int[] arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    private int mSelectedPos = -1;

    public void update(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.names_recycler_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        
        // Holders are recycled, so the image must be set on every bind; otherwise a reused row
        // would keep the picture of the position it showed before.
        holder.iv_names.setImageResource(arrayList[position]);
        // Each bind replaces the row's click listener, so the captured position always matches the
        // data that row currently shows.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: taps made before setClickListener is called are
                // ignored.
                if (clickListener != null) clickListener.onClick(v, position, "");
            }
        });
        
    }

    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open("Allah names/" + strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        return bitmap;

    }
    @Override
    public int getItemCount() {
        return arrayList.length;
    }

    /**
     * The field is read at tap time, so the listener can be set before or after the list is
     * attached.
     */
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_names,iv_image;
        RelativeLayout main_layout;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_names = itemView.findViewById(R.id.iv_names);
            iv_image = itemView.findViewById(R.id.iv_image);
            main_layout = itemView.findViewById(R.id.main_layout);
           
        }
    }

}
