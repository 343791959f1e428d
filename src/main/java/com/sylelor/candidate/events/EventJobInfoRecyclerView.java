/*
 * Shows one job's full details as a RecyclerView adapter with a single item. Binding fills a block
 * of label and value rows (salary, availability, experience, cuisine, category), an expandable
 * HTML description, skill chips and location chips, then sets the apply button from the job's
 * state. Each bind clears the row and chip containers before refilling them, so rebinding does not
 * duplicate views. The parent captured in onCreateViewHolder is reused when inflating those rows,
 * so a holder must be created before binding. Apply taps go back to the owning dialog's
 * eventApplyRequest, throttled through mLastClickTime.
 */
package com.sylelor.candidate.events;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.JobCompensation;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.Timing;
import com.sylelor.candidate.utils.ExpandableTextView;
import com.sylelor.candidate.views.ui.FlowLayout;

public class EventJobInfoRecyclerView extends RecyclerView.Adapter<EventJobInfoRecyclerView.JobInfoDetailsViewHolder> {
    private Activity activity;
    private JobInfoDetails job;
    /**
     * Set in onCreateViewHolder and passed to inflate with attachToRoot false, so inflated rows
     * get layout params from it without being attached to it; it stays null until the first holder
     * is created.
     */
    private ViewGroup parent;

    private EventJobInfoDetailsFragmentDialog eventJobInfoDetailsFragmentDialog;
    /**
     * Time of the last accepted apply tap, on the SystemClock.elapsedRealtime clock; it lives on
     * the adapter, so every bound holder shares it.
     */
    private long mLastClickTime = 0;

    /**
     * Binding dereferences job.getJob() and job.getBrand() directly, so both must be non-null; the
     * dialog receives apply requests.
     */
    EventJobInfoRecyclerView(Activity activity, JobInfoDetails job, EventJobInfoDetailsFragmentDialog eventJobInfoDetailsFragmentDialog) {
        this.activity = activity;
        this.job = job;
        this.eventJobInfoDetailsFragmentDialog = eventJobInfoDetailsFragmentDialog;
    }

    @NonNull
    @Override
    public JobInfoDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        View jobContent = LayoutInflater.from(activity).inflate(R.layout.job_info_detail_content, parent, false);
        return new JobInfoDetailsViewHolder(jobContent);
    }

    @Override
    public void onBindViewHolder(@NonNull final JobInfoDetailsViewHolder holder, int position) {
        // Position is not used because getItemCount always reports one item.
        fillViewData(holder);

        // Button state is chosen in this order: any status other than "published" (case ignored)
        // shows expired and disables the button; otherwise a job that is applied and not a draft
        // shows applied; everything else stays tappable. For example, status "Published" with
        // applied true and draft true falls through to the apply branch.
        if (!job.getJob().getStatus().equalsIgnoreCase("published")) {
            holder.applyNow.setText(activity.getString(R.string.job_expired));
            holder.applyNow.setEnabled(false);
            holder.applyNow.setBackgroundResource(R.drawable.disabled_btn_bg_color);
        } else if (job.getJob().isApplied() && !job.getJob().isDraft()) {
            holder.applyNow.setText(activity.getString(R.string.applied));
            holder.applyNow.setEnabled(false);
            holder.applyNow.setBackgroundResource(R.drawable.blue_btn_bg_color);
        } else {
            holder.applyNow.setText(activity.getString(R.string.event_apply));
            holder.applyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    // The stamp is taken only for accepted taps, so taps at 0, 400, 800 and 1000
                    // ms send two requests: at 0, and at 1000, where the gap is no longer under
                    // 1000.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    eventJobInfoDetailsFragmentDialog.eventApplyRequest();
                }
            });
        }
    }

    /**
     * Sets the details heading visible only when the brand has a cuisine or a Hecs entry, then
     * fills each section; loadDetails, called next, hides the heading again and shows it only if
     * it adds a row.
     */
    private void fillViewData(JobInfoDetailsViewHolder holder) {
        if ((job.getBrand().getCusine() == null || job.getBrand().getCusine().length <= 0)
                && (job.getBrand().getHecs() == null || job.getBrand().getHecs().length <= 0)) {
            holder.details.setVisibility(View.GONE);
        } else {
            holder.details.setVisibility(View.VISIBLE);
        }

        loadDetails(holder);
        moreLessDescription(holder);
        loadSkills(holder);
        loadLocations(holder);
    }

    /**
     * Builds up to five rows from details_layout into detailsLayout, each section independent of
     * the others. The heading and container start hidden and every added row makes both visible,
     * so with no data the whole block stays gone.
     */
    private void loadDetails(JobInfoDetailsViewHolder holder) {
        holder.details.setVisibility(View.GONE);
        holder.detailsLayout.setVisibility(View.GONE);
        holder.detailsLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item;
        TextView nameTxt, dataTxt;

        // Only the first compensation entry is used, and the id of its first compensation type
        // picks the text format.
        if (job.getJob().getCompensation() != null && job.getJob().getCompensation().size() > 0) {
            item = inflater.inflate(R.layout.details_layout, parent, false);

            nameTxt = item.findViewById(R.id.name);
            dataTxt = item.findViewById(R.id.data);
            nameTxt.setText(activity.getString(R.string.salary));
            double compensationTo, compensationFrom;

            JobCompensation compensation = job.getJob().getCompensation().get(0).getJobCompensation();
            String text = "";
            // Id 1 gives a range: from 15.75 and to 20 with rate name "Hour" gives "$15 - $20 /
            // Hour", because the casts to long drop the fraction rather than round.
            if (compensation.getCompensation().get(0).getId() == 1) {
                compensationFrom = compensation.getCompensationFrom();
                compensationTo = compensation.getCompensationTo();
                text = text + "$" + (long) compensationFrom + " - $" + (long) compensationTo + " / " + compensation.getCompensationRate().get(0).getName();
                if (compensation.getPlusTips() != null && compensation.getPlusTips()) {
                    text += activity.getString(R.string.plus_tips);
                }
            } else if (compensation.getCompensation().get(0).getId() == 2) {
                // Ids 2 and 3 show the type's own name, and only id 2 can add the tips suffix.
                text = text + compensation.getCompensation().get(0).getName();
                if (compensation.getPlusTips() != null && compensation.getPlusTips()) {
                    text += activity.getString(R.string.plus_tips);
                }
            } else if (compensation.getCompensation().get(0).getId() == 3) {
                text = text + compensation.getCompensation().get(0).getName();
            } else if (compensation.getCompensation().get(0).getId() == 4) {
                // Id 4 shows only the lower bound, e.g. "$15 / Hour"; an id outside 1 to 4 leaves
                // the text empty but still adds the row.
                compensationFrom = compensation.getCompensationFrom();
                text = text + "$" + (long) compensationFrom + " / " + compensation.getCompensationRate().get(0).getName();
            }

            dataTxt.setText(text);

            holder.detailsLayout.addView(item);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }

        if (job.getJob().getTiming() != null && job.getJob().getTiming().size() > 0) {
            item = inflater.inflate(R.layout.details_layout, parent, false);

            nameTxt = item.findViewById(R.id.name);
            dataTxt = item.findViewById(R.id.data);
            nameTxt.setText(activity.getString(R.string.availability));
            String text = "";

            for (Timing timing : job.getJob().getTiming()) {
                text = text + timing.getName() + ", ";
            }

            // The loop leaves a trailing ", " that is cut at the last comma, so names A and B give
            // "A, B"; the size check guarantees there is a comma to find.
            dataTxt.setText(text.substring(0, text.lastIndexOf(",")));

            holder.detailsLayout.addView(item);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }

        // A null value or one of 0 or less adds no row; exactly 1 uses the singular string, and
        // larger values fill the [NUMBER] placeholder with the whole-number part, so 3 gives
        // min_years with "3".
        if (job.getJob().getExperienceFrom() != null && job.getJob().getExperienceFrom() > 0) {
            item = inflater.inflate(R.layout.details_layout, parent, false);

            nameTxt = item.findViewById(R.id.name);
            dataTxt = item.findViewById(R.id.data);
            nameTxt.setText(activity.getString(R.string.experience));
            if (job.getJob().getExperienceFrom() == 1) {
                dataTxt.setText(activity.getString(R.string.min_one_year));
            } else {
                dataTxt.setText(activity.getString(R.string.min_years).replace("[NUMBER]", job.getJob().getExperienceFrom().intValue() + ""));
            }

            holder.detailsLayout.addView(item);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }

        // Only the first cuisine is shown, and likewise only the first Hecs entry below.
        if (job.getBrand().getCusine() != null && job.getBrand().getCusine().length > 0) {
            item = inflater.inflate(R.layout.details_layout, parent, false);

            nameTxt = item.findViewById(R.id.name);
            dataTxt = item.findViewById(R.id.data);
            nameTxt.setText(activity.getString(R.string.cuisine));
            dataTxt.setText(job.getBrand().getCusine()[0].getName());

            holder.detailsLayout.addView(item);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }

        if (job.getBrand().getHecs() != null && job.getBrand().getHecs().length > 0) {
            item = inflater.inflate(R.layout.details_layout, parent, false);

            nameTxt = item.findViewById(R.id.name);
            dataTxt = item.findViewById(R.id.data);
            nameTxt.setText(activity.getString(R.string.category));
            dataTxt.setText(job.getBrand().getHecs()[0].getName());

            holder.detailsLayout.addView(item);
            holder.details.setVisibility(View.VISIBLE);
            holder.detailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one chip, reusing skills_layout, for each location that has a formatted address and
     * skips the others; with no locations, the locations heading is hidden.
     */
    private void loadLocations(JobInfoDetailsViewHolder holder) {
        holder.locationsLayout.removeAllViews();
        if (job.getJob().getJobLocation() != null && job.getJob().getJobLocation().size() > 0) {
            holder.locationsLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < job.getJob().getJobLocation().size(); i++) {
                if (job.getJob().getJobLocation().get(i).getLocation().getFormatted_address() != null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View skill = inflater.inflate(R.layout.skills_layout, parent, false);
                    TextView skillTxt = skill.findViewById(R.id.skill);
                    skillTxt.setText(job.getJob().getJobLocation().get(i).getLocation().getFormatted_address());
                    holder.locationsLayout.addView(skill);
                }
            }
        } else {
            holder.locations.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one chip per skill to the FlowLayout; a null or empty list hides the skills heading
     * instead.
     */
    private void loadSkills(JobInfoDetailsViewHolder holder) {
        holder.skillsLayout.removeAllViews();
        if (job.getJob().getSkill() != null && job.getJob().getSkill().size() > 0) {
            for (int i = 0; i < job.getJob().getSkill().size(); i++) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View skill = inflater.inflate(R.layout.skills_layout, parent, false);
                TextView skillTxt = skill.findViewById(R.id.skill);
                skillTxt.setText(job.getJob().getSkill().get(i).getName());
                holder.skillsLayout.addView(skill);
            }
        } else {
            holder.skills.setVisibility(View.GONE);
        }
    }

    /**
     * A null description returns early and leaves whatever text the view already holds. Otherwise
     * the HTML is parsed in compact mode, and LinkMovementMethod with clickable set makes its
     * links respond to taps. The two-argument Html.fromHtml needs API level 24 or newer.
     */
    private void moreLessDescription(JobInfoDetailsViewHolder holder) {
        String desc = job.getJob().getDescription();
        if (desc == null) {
            return;
        }

        ExpandableTextView descriptionTxt = holder.descriptionText;
        descriptionTxt.setTrimLength(160);
        descriptionTxt.setClickable(true);
        descriptionTxt.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionTxt.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * The whole job is one card, which is why binding ignores position.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Looks up every view once by id; the fields are non-private so the adapter's fill methods can
     * reach them directly.
     */
    class JobInfoDetailsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout detailsLayout;
        LinearLayout locationsLayout;
        FlowLayout skillsLayout;

        Button applyNow;

        ExpandableTextView descriptionText;
        /**
         * Heading views whose visibility follows their sections.
         */
        TextView locations, skills, details;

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
        }
    }
}
