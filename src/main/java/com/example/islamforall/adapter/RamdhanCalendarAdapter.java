/*
 * Lists Ramadan calendar rows from CalendarModel entries, showing number, date, weekday, and sehar
 * and iftar times. Dates are "dd-MM-yy" strings. getDayName parses them into a weekday, and both
 * onBindViewHolder and getCurrentDatePosition compare them as plain text with today's date
 * formatted the same way. timeFormate adds an AM/PM marker to the times, and taps go to an
 * ItemClickListner with the row position.
 */
package com.example.islamforall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.R;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.modelclasses.CalendarModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RamdhanCalendarAdapter extends RecyclerView.Adapter<RamdhanCalendarAdapter.ViewHolder> {

    private ItemClickListner clickListener;
    private ArrayList<CalendarModel> arrayList;
    private Context context;


    public RamdhanCalendarAdapter(Context context, ArrayList<CalendarModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_date, tv_day, tv_sehar,tv_iftar;
        CardView cardView; RelativeLayout main_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_no = itemView.findViewById(R.id.tv_no);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_sehar = itemView.findViewById(R.id.tv_sehar);
            tv_iftar= itemView.findViewById(R.id.tv_iftar);
            cardView= itemView.findViewById(R.id.cardView);
            main_layout= itemView.findViewById(R.id.main_layout);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.ramadhan_calendar_recycler_layout, viewgroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_no.setText(arrayList.get(position).getNo());
        holder.tv_date.setText(arrayList.get(position).getDate());
        // The getDay value goes through getDayName, so it must be a "dd-MM-yy" date string for a
        // weekday to appear.
        holder.tv_day.setText(getDayName(arrayList.get(position).getDay()));
        holder.tv_sehar.setText(timeFormate(arrayList.get(position).getSehar()));
        holder.tv_iftar.setText(timeFormate(arrayList.get(position).getIftar()));

        // Highlight today's entry
        if(getCurrentDate().equals(arrayList.get(position).getDate())){
            // The comparison is exact text, so a stored date whose day or month lacks the leading
            // zero never matches today's two-digit form.
            holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.namaz_timing_bgnew));
        }else{
            // The else resets recycled cards that showed today's highlight back to the white
            // background.
            holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.namaz_timing_bgwhite));
        }

        // The listener gets the captured position and an empty string; without a listener, the tap
        // does nothing.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onClick(view, position, "");
            }
        });

    }
/**
 * Formats the current moment in the device's default time zone, so "today" changes at local
 * midnight; it is called once per bound row.
 */
public String getCurrentDate(){

    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy");
    Date today = new Date();

    return formatter.format(today);
}

    // Returns the short weekday name for a "dd-MM-yy" date, or null if it can't be parsed
    public String getDayName(String time) {
        String inputPattern = "dd-MM-yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        // Pattern "E" gives the abbreviated weekday in the default locale, such as "Mon" under
        // English.
        SimpleDateFormat outputFormat = new SimpleDateFormat("E");
        Date date = null;
        try {
            date = inputFormat.parse(time);
            String str = outputFormat.format(date);
            return str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts a "hh:mm" time into "hh:mm a" form, for example "05:30" into "05:30 AM" under an
     * English locale. A value that does not parse as a time is shown as it is.
     */
    private String timeFormate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        String output = sdfs.format(d);
        return output;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * A linear scan that returns the first entry whose date text equals today's "dd-MM-yy" string,
     * or -1 when none does, so callers must check before using the result as an index. Unlike the
     * bind comparison, each entry's getDate must be non-null here, because equals is called on it.
     */
    public int getCurrentDatePosition(){
        String currentDate=getCurrentDate();
        for(int i=0;i<arrayList.size();i++){
            if(arrayList.get(i).getDate().equals(currentDate)){
                return i;
            }
        }
        return -1;
    }
}
