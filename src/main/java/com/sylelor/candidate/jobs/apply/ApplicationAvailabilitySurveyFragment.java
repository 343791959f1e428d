/*
 * Lets a candidate mark morning and evening availability for each weekday, and submits it as one
 * job application step. The matrix arrives through fragment arguments. buildData reshapes it into
 * seven day slots before initView renders one row per slot, and the checkbox listeners edit those
 * slot objects in place. Every change reruns checkMatrix, which enables the pager's Next button
 * through the action callback whenever any slot has a time selected. apply later sends the edited
 * matrix to the server.
 */
package com.sylelor.candidate.jobs.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.AvailabilityMatrix;
import com.sylelor.candidate.models.DaySlot;

import java.util.ArrayList;

import javax.inject.Inject;

public class ApplicationAvailabilitySurveyFragment extends Fragment implements RetryConnection, JobApplicationStep {
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    private ActionCallback mActionsCallback;
    private LayoutInflater inflater;
    private int pagePosition;
    /**
     * Fixed order of the rendered rows; buildData matches these codes against the days of existing
     * slots, ignoring case.
     */
    private String[] weekDays = { "MON", "TUE", "WED", "THU", "FRI",
            "SAT", "SUN" };
    ArrayList<DaySlot> slots = new ArrayList<>();
    AvailabilityMatrix availabilityMatrix;
    private ViewGroup container;

    /**
     * The keys written here must match the ones onCreate and onSaveInstanceState use, or the
     * position and matrix are lost on restore.
     */
    public static ApplicationAvailabilitySurveyFragment newInstance(final int pagePosition, final AvailabilityMatrix availabilityMatrix) {
        ApplicationAvailabilitySurveyFragment f = new ApplicationAvailabilitySurveyFragment();
        Bundle args = new Bundle();
        args.putInt("position_name", pagePosition);
        args.putSerializable("availblility-matrix", availabilityMatrix);
        f.setArguments(args);

        return f;
    }

    @Override
    public void updateJobApplication(final int pagerPosition) {
        checkMatrix();
    }

    @Override
    public void setActionCallback(final ActionCallback actionCallback) {
        this.mActionsCallback = actionCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(getContext(), this);
        // Arguments take precedence over saved state, so for a fragment built by newInstance the
        // saved bundle is not read here.
        if (getArguments() != null) {
            pagePosition = getArguments().getInt("position_name");
            availabilityMatrix = (AvailabilityMatrix) getArguments().getSerializable("availblility-matrix");
        } else if (savedInstanceState != null) {
            pagePosition = savedInstanceState.getInt("position_name");
            this.availabilityMatrix = (AvailabilityMatrix) savedInstanceState.getSerializable("availblility-matrix");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_name", pagePosition);
        outState.putSerializable("availblility-matrix", this.availabilityMatrix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // buildData has to run before initView, because initView builds rows only from the days
        // list that buildData installs.
        View rootView = inflater.inflate(R.layout.fragment_availability_survay, container, false);
        buildData();
        initView(rootView);
        return rootView;
    }

    /**
     * Replaces the matrix's days with exactly seven slots in weekDays order, reusing a matching
     * existing slot or adding an empty one. Example: a matrix holding only a slot for "tue"
     * becomes MON (new), tue (the same object), then WED to SUN (new). Slots whose day is not one
     * of the seven codes are dropped, and only the first of duplicate days is kept.
     */
    private void buildData() {
        slots = new ArrayList<>();
        for (String weekDay : weekDays) {
            DaySlot daysSlot = getDaysSlot(weekDay);

            if (daysSlot == null) {
                daysSlot = new DaySlot();

                daysSlot.setDay(weekDay);
            }
            slots.add(daysSlot);
        }

        // A null matrix is created here, after the loop, so later code can rely on it being
        // non-null once the view exists.
        if (availabilityMatrix == null) {
            availabilityMatrix = new AvailabilityMatrix();
        }

        availabilityMatrix.setDays(slots);
    }

    /**
     * Returns the first slot whose day equals weekDay ignoring case, or null when the matrix or
     * its days are absent or nothing matches.
     */
    private DaySlot getDaysSlot(final String weekDay) {
        if (availabilityMatrix != null && availabilityMatrix.getDays() != null) {
            for (DaySlot slot : availabilityMatrix.getDays()) {
                if (slot.getDay().equalsIgnoreCase(weekDay)) {
                    return slot;
                }
            }
        }
        return null;
    }

    private void initView(final View rootView) {
        final LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.week);
        if (availabilityMatrix != null && availabilityMatrix.getDays() != null) {
            for (final DaySlot slot : availabilityMatrix.getDays()) {
                // Each row holds two evening and two morning checkboxes that mirror one flag each,
                // so both boxes of a pair are set together.
                final View daySlot = inflater.inflate(R.layout.list_item_day_slot, container, false);
                ((TextView) daySlot.findViewById(R.id.day)).setText(slot.getDay());
                final CheckBox evening1 = daySlot.findViewById(R.id.evening1);
                evening1.setChecked(slot.getEvening());
                final CheckBox evening2 = daySlot.findViewById(R.id.evening2);
                evening2.setChecked(slot.getEvening());
                // Toggles from the slot's stored flag rather than from the clicked box, then
                // forces both boxes to that value, so the pair cannot drift apart even though the
                // click already flipped one of them.
                final View.OnClickListener clickListener = (v) -> {
                    if (slot.getEvening()) {
                        slot.setEvening(false);
                        evening1.setChecked(false);
                        evening2.setChecked(false);
                    } else {
                        slot.setEvening(true);
                        evening1.setChecked(true);
                        evening2.setChecked(true);
                    }
                    checkMatrix();
                };
                evening1.setOnClickListener(clickListener);
                evening2.setOnClickListener(clickListener);

                final CheckBox morning1 = daySlot.findViewById(R.id.morning1);
                morning1.setChecked(slot.getMorning());
                final CheckBox morning2 = daySlot.findViewById(R.id.morning2);
                morning2.setChecked(slot.getMorning());
                final View.OnClickListener morningClickListener = (v) -> {
                    if (slot.getMorning()) {
                        slot.setMorning(false);
                        morning1.setChecked(false);
                        morning2.setChecked(false);
                    } else {
                        slot.setMorning(true);
                        morning1.setChecked(true);
                        morning2.setChecked(true);
                    }
                    checkMatrix();
                };
                morning1.setOnClickListener(morningClickListener);
                morning2.setOnClickListener(morningClickListener);

                linearLayout.addView(daySlot);

            }
            // Sets the initial Next state once all rows exist; for example, a restored matrix with
            // any ticked slot enables Next immediately.
            checkMatrix();
        }
    }

    /**
     * Requires setActionCallback to have been called first; the page position is added so the host
     * knows which page the flag belongs to.
     */
    public void setNextEnable(final boolean enable) {
        mActionsCallback.setNextEnable(pagePosition, enable);
    }

    /**
     * Enables Next when at least one slot has morning or evening set: all seven unticked gives
     * false, while a single Tuesday morning gives true. It dereferences availabilityMatrix, so it
     * depends on onCreate or buildData having supplied one.
     */
    private void checkMatrix() {
        if (availabilityMatrix.getDays() != null) {
            boolean enabled = false;
            for (final DaySlot slot : availabilityMatrix.getDays()) {
                if (slot.getMorning() || slot.getEvening()) {
                    enabled = true;
                    break;
                }
            }
            setNextEnable(enabled);
        } else {
            setNextEnable(false);
        }
    }

    /**
     * Sends the whole matrix in one call and reports through the given callback, not the stored
     * one; a null error is reported as status code 0.
     */
    @Override
    public void apply(int pagePosition, Long applicationId, ActionCallback callback) {
        mCoreApisExecutor.updateAvailabilityMatrix(applicationId, availabilityMatrix, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                callback.onDone(pagePosition, true);
            }

            @Override
            public void onError(ApiError error) {
                if (error != null) {
                    callback.onFailure(pagePosition, error.getStatusCode());
                } else {
                    callback.onFailure(pagePosition, 0);
                }
            }
        });
    }

    @Override
    public void retryRequest() {

    }
}
