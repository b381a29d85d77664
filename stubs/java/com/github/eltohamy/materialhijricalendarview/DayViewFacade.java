// Stand-in for the material Hijri calendar library's DayViewFacade: what a decorator may change on
// one day cell of MaterialHijriCalendarView.
package com.github.eltohamy.materialhijricalendarview;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DayViewFacade {

    private final View cell;

    DayViewFacade(View cell) {
        this.cell = cell;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        cell.setBackground(drawable);
    }
}
