/*
 * Renders one job's details as a single RecyclerView item: the description, a details block of
 * label and value rows, skill chips and location rows, all taken from the JobInfoDetails passed
 * in. onBindViewHolder runs fillViewData, which calls the section loaders in turn, and then labels
 * the apply button from the job's draft, status, reapply and applied flags. The ViewGroup saved in
 * onCreateViewHolder is reused as the inflation parent for every dynamic row, so that method has
 * to run before binding, which RecyclerView ensures. Apply taps are debounced to 2 seconds and
 * passed on to the dialog's applyToJob.
 */
package com.sylelor.candidate.jobs.details;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.JobCompensation;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.models.Timing;
import com.sylelor.candidate.utils.DatesUtil;
import com.sylelor.candidate.utils.ExpandableTextView;
import com.sylelor.candidate.views.ui.FlowLayout;


public class JobDetailAdapter extends RecyclerView.Adapter<JobDetailAdapter.JobInfoDetailsViewHolder> {
    private Activity activity;
    private JobInfoDetails job;
    private ViewGroup parent;
    private JobDetailsFragmentDialog jobInfoDetailsFragmentDialog;
    /**
     * Elapsed-realtime timestamp of the last apply tap that was let through; it starts at 0.
     */
    private long mLastClickTime = 0;

    JobDetailAdapter(Activity activity, JobInfoDetails job, JobDetailsFragmentDialog jobInfoDetailsFragmentDialog, boolean boost) {
        this.activity = activity;
        this.job = job;
        this.jobInfoDetailsFragmentDialog = jobInfoDetailsFragmentDialog;
    }

    @Override
    public JobInfoDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so the loaders can pass it as the layout-params parent when inflating rows without
        // attaching them.
        this.parent = parent;
        View view = LayoutInflater.from(activity).inflate(R.layout.job_info_detail_content, parent, false);
        return new JobInfoDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JobInfoDetailsViewHolder holder, int position) {
        fillViewData(holder);
        // Branch order decides the label: a draft of a published job shows continue, else a
        // reapplicable job shows reapply, else a non-published job shows expired and disabled,
        // else an applied non-draft job shows applied and disabled. A job that matches none of
        // these keeps the layout's own text. Status is compared ignoring case, so "PUBLISHED"
        // counts as published.
        if (job.getJob().isDraft() && job.getJob().getStatus().equalsIgnoreCase("published")) {
            holder.applyNow.setText(activity.getString(R.string.continue_apply));
            holder.applyNow.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else if (job.getJob().canReapply()) {
            holder.applyNow.setText(activity.getString(R.string.reapply));
            holder.applyNow.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else if (!job.getJob().getStatus().equalsIgnoreCase("published")) {
            holder.applyNow.setText(activity.getString(R.string.job_expired));
            holder.applyNow.setEnabled(false);
            holder.applyNow.setBackgroundResource(R.drawable.disabled_btn_bg_color);
        } else if (job.getJob().isApplied() && !job.getJob().isDraft()) {
            holder.applyNow.setText(activity.getString(R.string.applied));
            holder.applyNow.setEnabled(false);
            holder.applyNow.setBackgroundResource(R.drawable.blue_btn_bg_color);
            holder.applyNow.setAllCaps(false);
        }

        holder.applyNow.setOnClickListener(view -> {
            // Drops taps within 2000 ms of the last accepted one; if the last was accepted at
            // 10000, a tap at 11500 is ignored and one at 12100 goes through.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            jobInfoDetailsFragmentDialog.applyToJob();
        });
    }

    private void fillViewData(JobInfoDetailsViewHolder holder) {
        // The header is hidden when the brand has no cuisine and no category entries, but
        // loadDetails hides it again at once and shows it only if it adds a row, so its final
        // state is set there.
        if ((job.getBrand().getCusine() == null || job.getBrand().getCusine().length <= 0)
                && (job.getBrand().getHecs() == null || job.getBrand().getHecs().length <= 0)) {
            holder.details.setVisibility(View.GONE);
        } else {
            holder.details.setVisibility(View.VISIBLE);
        }
        // This only ever shows the e-verify block, so when the flag is off the block keeps the
        // layout's initial visibility.
        if (job.getBrand().getEverifyEnabled()) {
            holder.everifyLayout.setVisibility(View.VISIBLE);
        }
        loadDetails(holder);
        moreLessDescription(holder);
        loadSkills(holder);
        loadLocations(holder);
    }

    private void loadDetails(JobInfoDetailsViewHolder holder) {
        // Starts with the header and container hidden; each section below that adds a row shows
        // both again, so they stay hidden when no section applies.
        holder.details.setVisibility(View.GONE);
        holder.detailsLayout.setVisibility(View.GONE);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Labeled block, so that "break compensation" can leave the section early without adding a
        // row when the data is incomplete.
        compensation:
        if (job.getJob().getCompensation() != null && job.getJob().getCompensation().size() > 0) {
            View getView = layoutInflater.inflate(R.layout.details_layout, parent, false);
            TextView name = (TextView) getView.findViewById(R.id.name);
            TextView data = (TextView) getView.findViewById(R.id.data);
            String brand_cur = "";
            // Takes the brand's currency code, falling back to the USD string resource;
            // Currency.getInstance throws IllegalArgumentException for a code it does not know.
            if (job.getBrand() != null && job.getBrand().getBrandSetting() != null && job.getBrand().getBrandSetting().getBrandCurrency() != null) {
                brand_cur = job.getBrand().getBrandSetting().getBrandCurrency().getCode();
            } else {
                brand_cur = holder.itemView.getContext().getString(R.string.usd);
            }
            String brand_curSymbol = java.util.Currency.getInstance(brand_cur).getSymbol();
            name.setText(activity.getString(R.string.salary));
            // Only the first compensation entry is used.
            JobCompensation jobCompensation = job.getJob().getCompensation().get(0).getJobCompensation();
            // Leaves the section without a row when the compensation, its type list or its rate
            // list is missing.
            if (jobCompensation == null || jobCompensation.getCompensation() == null || jobCompensation.getCompensation().get(0) == null || jobCompensation.getCompensationRate() == null) {
                break compensation;
            }
            String compensationData = "";


            // The type id picks the format: 1 is a range, 2 and 3 show the type name (2 may add
            // tips), 4 is a single amount. For id 1 with from 12.7, to 15.2, symbol "$" and rate
            // "hour", longValue drops the fractions to give "12 $ - 15 $ / hour". The rate name
            // comes from the first rate entry.
            if (jobCompensation.getCompensation().get(0).getId() == 1 && jobCompensation.getCompensationFrom() != null && jobCompensation.getCompensationTo() != null) {
                compensationData = compensationData + jobCompensation.getCompensationFrom().longValue() + " " + brand_curSymbol + " - " + jobCompensation.getCompensationTo().longValue() + " " + brand_curSymbol + " / " + jobCompensation.getCompensationRate().get(0).getName();

                // The null check comes first because comparing the Boolean to true unboxes it.
                if (jobCompensation.getPlusTips() != null && jobCompensation.getPlusTips() == true) {
                    compensationData = compensationData + activity.getString(R.string.plus_tips);
                }
            } else if (jobCompensation.getCompensation().get(0).getId() == 2) {
                compensationData = compensationData + jobCompensation.getCompensation().get(0).getName();

                if (jobCompensation.getPlusTips() != null && jobCompensation.getPlusTips() == true) {
                    compensationData = compensationData + activity.getString(R.string.plus_tips);
                }
            } else if (jobCompensation.getCompensation().get(0).getId() == 3) {
                compensationData = compensationData + jobCompensation.getCompensation().get(0).getName();
            } else if (jobCompensation.getCompensation().get(0).getId() == 4 && jobCompensation.getCompensationFrom() != null && jobCompensation.getCompensationRate() != null) {
                compensationData = compensationData + jobCompensation.getCompensationFrom().longValue() + " " + brand_curSymbol + " / " + jobCompensation.getCompensationRate().get(0).getName();
            }


            // If no branch matched, including id 1 without both bounds, the row is still added
            // with empty text.
            data.setText(compensationData);

            holder.detailsLayout.addView(getView);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }
        if (job.getJob().getTiming() != null && job.getJob().getTiming().size() > 0) {
            View getView = layoutInflater.inflate(R.layout.details_layout, parent, false);
            TextView name = (TextView) getView.findViewById(R.id.name);
            TextView data = (TextView) getView.findViewById(R.id.data);
            name.setText(activity.getString(R.string.availability));
            String timingData = "";
            // Joins the names with ", " and then cuts at the last comma; for Morning and Evening,
            // "Morning, Evening, " becomes "Morning, Evening". A non-empty list ensures there is a
            // comma to find.
            for (Timing time : job.getJob().getTiming()) {
                timingData = timingData + time.getName() + ", ";
            }
            timingData = timingData.substring(0, timingData.lastIndexOf(","));
            data.setText(timingData);
            holder.detailsLayout.addView(getView);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(job.getJob().getEstimatedStartDate())) {
            View getView = layoutInflater.inflate(R.layout.details_layout, parent, false);


            // Parses the stored date with its time part and formats it back without the time.
            String startDate =
                    DatesUtil.formatDate(DatesUtil.parseDate(job.getJob().getEstimatedStartDate(), "EEE, d MMM yyyy HH:mm:ss"), "EEE, d MMM yyyy");

            TextView name = (TextView) getView.findViewById(R.id.name);
            name.setText(getView.getContext().getString(R.string.start_date));
            TextView date = (TextView) getView.findViewById(R.id.data);
            date.setText(startDate);
            holder.detailsLayout.addView(getView);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }
        // Shown only for a positive value; 1 uses the singular string, and any other value
        // replaces "[NUMBER]" in the plural one, so 3 gives that string with "3" in place.
        if (job.getJob().getExperienceFrom() != null && job.getJob().getExperienceFrom() > 0) {
            View getView = layoutInflater.inflate(R.layout.details_layout, parent, false);
            TextView name = (TextView) getView.findViewById(R.id.name);
            TextView data = (TextView) getView.findViewById(R.id.data);
            name.setText(activity.getString(R.string.experience));
            if (job.getJob().getExperienceFrom() == 1) {
                data.setText(activity.getString(R.string.min_one_year));
            } else {
                data.setText(activity.getString(R.string.min_years).replace("[NUMBER]", job.getJob().getExperienceFrom().intValue() + ""));
            }

            holder.detailsLayout.addView(getView);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }
        // Only the brand's first cuisine is shown.
        if (job.getBrand().getCusine() != null && job.getBrand().getCusine().length > 0) {
            View getView = layoutInflater.inflate(R.layout.details_layout, parent, false);
            TextView name = (TextView) getView.findViewById(R.id.name);
            TextView data = (TextView) getView.findViewById(R.id.data);
            name.setText(activity.getString(R.string.cuisine));
            data.setText(job.getBrand().getCusine()[0].getName());
            holder.detailsLayout.addView(getView);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }
        // Only the brand's first category is shown.
        if (job.getBrand().getHecs() != null && job.getBrand().getHecs().length > 0) {
            View getView = layoutInflater.inflate(R.layout.details_layout, parent, false);
            TextView name = (TextView) getView.findViewById(R.id.name);
            TextView data = (TextView) getView.findViewById(R.id.data);
            name.setText(activity.getString(R.string.category));
            data.setText(job.getBrand().getHecs()[0].getName());
            holder.detailsLayout.addView(getView);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadLocations(JobInfoDetailsViewHolder holder) {
        // Cleared first so that a rebind does not add the same location rows twice.
        holder.locationsLayout.removeAllViews();
        // Locations whose formatted address is null are skipped; if all of them are null the
        // section stays visible but has no rows.
        if (job.getJob().getJobLocation() != null && job.getJob().getJobLocation().size() > 0) {
            holder.locationsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < job.getJob().getJobLocation().size(); i++) {
                if (job.getJob().getJobLocation().get(i).getLocation().getFormatted_address() != null) {
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View getView = layoutInflater.inflate(R.layout.locations_layout, parent, false);
                    ((TextView) getView.findViewById(R.id.location))
                            .setText(job.getJob().getJobLocation().get(i).getLocation().getFormatted_address());
                    holder.locationsLayout.addView(getView);
                }
            }
        } else {
            // Only the header is hidden here; the container is already empty from the clear above.
            holder.locations.setVisibility(View.GONE);
        }
    }

    private void loadSkills(JobInfoDetailsViewHolder holder) {
        // Cleared first; each skill then becomes one chip added to the FlowLayout.
        holder.skillsLayout.removeAllViews();
        if (job.getJob().getSkill() != null && job.getJob().getSkill().size() > 0) {
            for (int i = 0; i < job.getJob().getSkill().size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View getView = layoutInflater.inflate(R.layout.skills_layout, parent, false);
                ((TextView) getView.findViewById(R.id.skill)).setText(((Skill) job.getJob().getSkill().get(i)).getName());
                holder.skillsLayout.addView(getView);
            }
        } else {
            holder.skills.setVisibility(View.GONE);
        }
    }

    /**
     * A null description leaves the text view as laid out; otherwise the HTML is parsed in compact
     * mode, given a trim length of 160, and links in it are made tappable through
     * LinkMovementMethod.
     */
    private void moreLessDescription(JobInfoDetailsViewHolder holder) {
        String descriptionData = job.getJob().getDescription();
        if (descriptionData == null) {
            return;
        }
        ExpandableTextView expTv = holder.descriptionText;
        expTv.setTrimLength(160);
        expTv.setClickable(true);
        expTv.setMovementMethod(LinkMovementMethod.getInstance());
        expTv.setText(Html.fromHtml(descriptionData, Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public int getItemCount() {
        // The whole job is bound as one item.
        return 1;
    }

    /**
     * Looks up each view once by id when the holder is made, so binds reuse the references.
     */
    class JobInfoDetailsViewHolder extends RecyclerView.ViewHolder {
        ExpandableTextView descriptionText;
        TextView skills;
        TextView details;
        TextView locations;
        FlowLayout skillsLayout;
        LinearLayout detailsLayout;
        LinearLayout locationsLayout;
        Button applyNow;
        LinearLayout everifyLayout;

        JobInfoDetailsViewHolder(View itemView) {
            super(itemView);
            detailsLayout = itemView.findViewById(R.id.detailsLayout);
            locationsLayout = itemView.findViewById(R.id.locationsLayout);
            skillsLayout = itemView.findViewById(R.id.skillsLayout);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            locations = itemView.findViewById(R.id.locations);
            skills = itemView.findViewById(R.id.skills);
            details = itemView.findViewById(R.id.details);
            applyNow = itemView.findViewById(R.id.applyNow);
            everifyLayout = itemView.findViewById(R.id.everifyLayout);
        }
    }
}
