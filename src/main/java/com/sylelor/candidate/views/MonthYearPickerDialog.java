/*
 * Dialog with a month and a year wheel, for dates where the day doesn't matter (education and work
 * history). The listener gets the year, the month counted from 1 and day 1.
 *
 * setStartMonth / setStartYear give the first selection (-1: the current month / year; a month past
 * 12 rolls into the next year). setEndYear, when above 0, is the year first selected and startYear
 * becomes the earliest year offered, so an end date can't be picked before its start year.
 */
package com.sylelor.candidate.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.sylelor.candidate.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MonthYearPickerDialog extends DialogFragment {

    private static final int YEARS_BACK = 70;
    private static final int YEARS_AHEAD = 10;

    private DatePickerDialog.OnDateSetListener listener;
    private int startMonth = -1;
    private int startYear = -1;
    private int endYear = 0;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /** monthIndex: 0 for January. */
    public String getMonthName(int monthIndex) {
        String[] months = new DateFormatSymbols().getMonths();
        return monthIndex >= 0 && monthIndex < 12 ? months[monthIndex] : "";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int maxYear = currentYear + YEARS_AHEAD;
        int minYear = currentYear - YEARS_BACK;

        int month = startMonth > 0 ? startMonth : now.get(Calendar.MONTH) + 1;
        int year;
        if (endYear > 0) {
            year = endYear;
            if (startYear > 0) {
                minYear = Math.min(startYear, maxYear);
            }
        } else {
            year = startYear > 0 ? startYear : currentYear;
        }
        while (month > 12) {
            month -= 12;
            year++;
        }
        year = Math.max(minYear, Math.min(maxYear, year));

        final NumberPicker monthPicker = new NumberPicker(getActivity());
        String[] monthNames = new String[12];
        for (int i = 0; i < 12; i++) {
            monthNames[i] = getMonthName(i);
        }
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(month);

        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(year);

        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);

        return new AlertDialog.Builder(getActivity())
                .setView(pickers)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
