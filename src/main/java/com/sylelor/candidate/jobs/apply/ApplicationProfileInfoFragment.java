/*
 * Shows one section of the user's profile as a step of a job application and enables or disables
 * the host's Next button for it. The section is work history, education, availability, skills or
 * references, chosen by the type string in the arguments. onCreateView calls initView, which calls
 * loadData; loadData picks a fetch on CoreApisExecutor by that type. Each success goes to a
 * set*Result method, which calls handleNext and then a load* method that rebuilds
 * dataContainerLayout from scratch. Rows and add buttons open edit dialogs, and retryRequest
 * simply runs loadData again. setActionCallback must be called before any result arrives, because
 * handleNext dereferences the stored callback.
 */
package com.sylelor.candidate.jobs.apply;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.FirstJob;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Availability;
import com.sylelor.candidate.models.Education;
import com.sylelor.candidate.models.Experience;
import com.sylelor.candidate.models.Reference;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsListAdapter;
import com.sylelor.candidate.views.ui.FlowLayout;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ApplicationProfileInfoFragment extends Fragment implements RetryConnection, JobApplicationStep {

  /**
   * Argument and state keys begin with String.valueOf of this class, so they cannot clash with
   * keys other classes put in the same Bundle.
   */
  private static final String EXTRA_APPLICATION_PROFILE_INFO_TYPE =
      String.valueOf(ApplicationProfileInfoFragment.class) + "_APPLICATION_PROFILE_INFO_TYPE_EXTRA";

  private static final String EXTRA_POSITION =
      String.valueOf(ApplicationProfileInfoFragment.class) + "_POSITION_EXTRA";

  /**
   * Public because openEducationDialog passes this same key to EducationEditFragmentDialog, so the
   * dialog reads the flag under the same name.
   */
  public static final String EXTRA_IS_EDUCATION_DATES_MANDATORY =
      String.valueOf(ApplicationProfileInfoFragment.class) + "_IS_EDUCATION_DATES_MANDATORY_EXTRA";

  /**
   * Set by ApplicationDependencyInjector in onCreate; every fetch and update in this fragment goes
   * through it.
   */
  @Inject CoreApisExecutor mCoreApisExecutor;

  /**
   * Holds the list last rendered by loadUserSkills; showSkillsEditDialog hands it to the skills
   * dialog as the current selection.
   */
  List<Skill> selectedSkills;
  /**
   * Captured in onCreateView together with container so the load* methods can inflate rows later;
   * no load may run before the view is created.
   */
  private LayoutInflater inflater;
  private ViewGroup container;
  private LinearLayout dataContainerLayout;
  private String profileInfoType;
  private TextView title;
  private ProgressDialog loader;
  /**
   * Last value sent through handleNext; it is saved in instance state and replayed by
   * updateJobApplication.
   */
  private boolean isNextEnabled = false;
  private ActionCallback mActionCallback;
  private boolean isEducationDatesMandatory = false;
  private int pagePosition;
  private long mLastClickTime = 0;
  /**
   * Shared by all date parsing below; each loop sets its time zone to UTC before parsing.
   * viewFormat turns a parsed date into month and year, e.g. "Mon, 5 Mar 2018 09:30:00" becomes
   * "Mar, 2018".
   */
  SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
  SimpleDateFormat viewFormat = new SimpleDateFormat("MMM, yyyy");

  /**
   * Packs position, section type and the education-dates flag into arguments; onCreate reads them
   * back through initVariables.
   */
  public static ApplicationProfileInfoFragment newInstance(int position, String profileInfoType,
      boolean isEducationDatesMandatory) {

    ApplicationProfileInfoFragment fragment = new ApplicationProfileInfoFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_APPLICATION_PROFILE_INFO_TYPE, profileInfoType);
    bundle.putInt(EXTRA_POSITION, position);
    bundle.putBoolean(EXTRA_IS_EDUCATION_DATES_MANDATORY, isEducationDatesMandatory);
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Performs no request of its own and reports the step straight back through onDone with false.
   */
  @Override
  public void apply(int step, Long applicationId, ActionCallback actionCallback) {
    actionCallback.onDone(step, false);
  }

  @Override
  public void updateJobApplication(int step) {
    handleNext(isNextEnabled);

  }

  //store Callback object , manage next button of activity
  @Override
  public void setActionCallback(ActionCallback actionCallback) {
    // handleNext calls setNextEnable on this object, so it must be set before any fetch result or
    // checkbox change.
    mActionCallback = actionCallback;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen before onCreateView, since loadData uses mCoreApisExecutor straight
    // away.
    ApplicationDependencyInjector.inject(getContext(), this);

    // Arguments take priority; saved state is read only when there are no arguments. When
    // arguments exist, isNextEnabled is not restored and starts as false until a load sets it.
    if (getArguments() != null) {
      initVariables(getArguments());
    } else if (savedInstanceState != null) {
      profileInfoType = savedInstanceState.getString(EXTRA_APPLICATION_PROFILE_INFO_TYPE);
      pagePosition = savedInstanceState.getInt(EXTRA_POSITION);
      // The literal key must match the one written in onSaveInstanceState.
      isNextEnabled = savedInstanceState.getBoolean("IS_NEXT_ENABLED");
      isEducationDatesMandatory = savedInstanceState.getBoolean(EXTRA_IS_EDUCATION_DATES_MANDATORY);
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(EXTRA_APPLICATION_PROFILE_INFO_TYPE, profileInfoType);
    outState.putInt(EXTRA_POSITION, pagePosition);
    outState.putBoolean("IS_NEXT_ENABLED", isNextEnabled);
    outState.putBoolean(EXTRA_IS_EDUCATION_DATES_MANDATORY, isEducationDatesMandatory);
  }

  private void initVariables(Bundle arguments) {
    profileInfoType = arguments.getString(EXTRA_APPLICATION_PROFILE_INFO_TYPE);
    pagePosition = arguments.getInt(EXTRA_POSITION);
    isEducationDatesMandatory = arguments.getBoolean(EXTRA_IS_EDUCATION_DATES_MANDATORY);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with attachToRoot false because the fragment manager attaches the returned view
    // itself.
    View root = inflater.inflate(R.layout.fragment_application_profile_info, container, false);
    this.inflater = inflater;
    // Kept only as the parent for layout parameters when rows are inflated later; rows are added
    // to dataContainerLayout, not to this container.
    this.container = container;

    initView(root);
    return root;
  }

  private void initView(View root) {
    title = root.findViewById(R.id.title);
    dataContainerLayout = root.findViewById(R.id.dataContainerLayout);
    // Data is fetched each time the view is created, so a recreated view always shows fresh server
    // data.
    loadData();
  }

  private void loadData() {
    // profileInfoType is matched against Options enum names. A type that matches none leaves the
    // title empty and starts no request, and a null type throws NullPointerException on this call.
    if (profileInfoType.equals(Options.WORK_HISTORY.name())) {
      title.setText(getString(R.string.experience));
      getExperience();
    } else if (profileInfoType.equals(Options.EDUCATION.name())) {
      title.setText(getString(R.string.education));
      getEducation();
    } else if (profileInfoType.equals(Options.AVAILABILITY.name())) {
      title.setText(getString(R.string.availability));
      getAvailability();
    } else if (profileInfoType.equals(Options.SKILLS.name())) {
      title.setText(getString(R.string.skills));
      getSkills();
    } else if (profileInfoType.equals(Options.REFERENCES.name())) {
      title.setText(getString(R.string.references));
      getReferences();
    }
  }

  private void getEducation() {
    mCoreApisExecutor.getUserEducation(new ApiCallback<List<Education>, ApiError>() {
      @Override public void onSuccess(List<Education> model) {
        setEducationResult(model);
      }

      @Override public void onError(ApiError error) {

        handleApiErrors(error);
      }
    });
  }

  /**
   * Status 4040 opens the no-connection handling with this fragment as the RetryConnection, so a
   * retry comes back through retryRequest. Status 401 goes to the no-session handling, and any
   * other code leaves the screen as it is.
   */
  private void handleApiErrors(ApiError error) {
    if (error != null) {

      switch (error.getStatusCode()) {
        case 4040: {
          ErrorConnectionHandler.noInternetConnection(getActivity(), this);
          break;
        }
        case 401: {
          ErrorConnectionHandler.noSessionFound(getActivity());
          break;
        }
        default:
      }
    } else {
      // A null error renders the experience empty state as first-job: setExperienceResult(null,
      // true) enables Next and loadUserExperience ticks the first-job box.
      setExperienceResult(null, true);
    }
  }

  private void getExperience() {

    mCoreApisExecutor.getUserExperience(new ApiCallback<List<Experience>, ApiError>() {
      @Override public void onSuccess(List<Experience> model) {
        setExperienceResult(model, false);
      }

      @Override public void onError(ApiError error) {

        handleApiErrors(error);
      }
    });
  }

  private void getReferences() {
    mCoreApisExecutor.getUserReference(new ApiCallback<List<Reference>, ApiError>() {
      @Override public void onSuccess(List<Reference> model) {
        setReferencesResult(model);
      }

      @Override public void onError(ApiError error) {

        handleApiErrors(error);
      }
    });
  }

  private void getSkills() {
    mCoreApisExecutor.getUserSkills(new ApiCallback<List<Skill>, ApiError>() {
      @Override public void onSuccess(List<Skill> model) {
        setSkillsResult(model);
      }

      @Override public void onError(ApiError error) {

        handleApiErrors(error);
      }
    });
  }

  private void getAvailability() {

    mCoreApisExecutor.getUserAvailability(new ApiCallback<Availability, ApiError>() {
      @Override public void onSuccess(Availability model) {
        setAvailabilityResult(model);
      }

      @Override public void onError(ApiError error) {

        handleApiErrors(error);
      }
    });
  }

  /**
   * Returns true, meaning ignore the click, when under 1000 ms have passed since the last accepted
   * click. Ignored clicks do not move the timer: clicks at 5000, 5600 and 6100 ms are accepted,
   * ignored and accepted. Every row and button here shares this one timestamp, so a tap anywhere
   * blocks taps everywhere for a second.
   */
  private boolean checkClick() {
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
      return true;
    }
    mLastClickTime = SystemClock.elapsedRealtime();
    return false;
  }

  /**
   * Replaces the whole container with a new education list, an add button that opens an empty
   * dialog, and one row per entry.
   */
  private void loadUserEducation(List<Education> data) {
    View educationListView = inflater.inflate(R.layout.list_item_edit_education, container, false);
    dataContainerLayout.removeAllViews();
    dataContainerLayout.addView(educationListView);

    final LinearLayout addNewEducation = educationListView.findViewById(R.id.addEducationItem);
    final LinearLayout educationsLayout = educationListView.findViewById(R.id.educationLayout);
    addNewEducation.setOnClickListener(view -> {

      if (checkClick()) {
        return;
      }

      openEducationDialog(null);
    });

    educationsLayout.removeAllViews();

    if (data != null && !data.isEmpty()) {

      for (Education education : data) {
        // Education rows reuse the experience row layout. The title below dereferences
        // userEducation, its degree lookup and its discipline lookup without checks, so each of
        // them must be present.
        final View educationItemView = inflater.inflate(R.layout.experiences_layout, container, false);

        ((TextView) educationItemView.findViewById(R.id.positionName)).setText(
            String.format("%s In %s", education.getUserEducation().getDegreeLookup().getDegree(),
                education.getUserEducation().getDisciplineLookup().getName()));
        educationItemView.findViewById(R.id.editPen).setVisibility(View.VISIBLE);

        final TextView companyText = educationItemView.findViewById(R.id.brandName);
        final TextView formatedAddressText = educationItemView.findViewById(R.id.formatedAddress);
        final TextView datesText = educationItemView.findViewById(R.id.dates);
        // The dates line is shown only when education dates are mandatory, but its text is still
        // computed for every row.
        datesText.setVisibility(isEducationDatesMandatory ? View.VISIBLE : View.GONE);

        if (education.getUserEducation().getInstitution() != null) {
          companyText.setText(education.getUserEducation().getInstitution().getName());
        } else {
          companyText.setVisibility(View.GONE);
        }

        if (education.getUserEducation().getInstitution() != null
            && education.getUserEducation().getInstitution().getCity() != null) {
          formatedAddressText.setText(education.getUserEducation().getInstitution().getCity().getName());
        } else {
          formatedAddressText.setVisibility(View.GONE);
        }

        Date startDate = null;
        Date endDate = null;

        // Reset on every row because format is a shared field whose time zone might otherwise
        // differ.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // If the start date fails to parse, the end date is not parsed either, so both stay null
        // and the row reads " - " followed by the "currently" text.
        try {
          if (education.getUserEducation().getStartDate() != null) {
            startDate = format.parse(education.getUserEducation().getStartDate());
          }

          if (education.getUserEducation().getEndDate() != null && !education.getUserEducation().getEndDate().isEmpty()) {
            endDate = format.parse(education.getUserEducation().getEndDate());
          }
        } catch (ParseException e) {
          if (Constants.DEBUG_MODE_ENABLED) {
            Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
          }
        }

        // Builds e.g. "Sep, 2014 - Jun, 2018". With no start date the text begins with " - ", and
        // with no end date it ends with the "currently" string.
        String finalDates = "";
        if (startDate != null) {
          finalDates = viewFormat.format(startDate.getTime());
        }

        if (endDate != null) {
          finalDates += " - " + viewFormat.format(endDate.getTime());
        } else {
          finalDates += " - " + getString(R.string.currently);
        }

        datesText.setText(finalDates);

        RelativeLayout descriptionLayout = educationItemView.findViewById(R.id.description);

        // Education rows never show the description block of the shared layout.
        descriptionLayout.setVisibility(View.GONE);


        educationItemView.setOnClickListener(view -> {

          if (checkClick()) {
            return;
          }

          // Each listener captures its own loop item, so tapping a row edits exactly that entry.
          openEducationDialog(education);
        });

        educationsLayout.addView(educationItemView);
      }
    }
  }

  /**
   * A null education opens the dialog for a new entry. The dialog lives in the child fragment
   * manager, so it belongs to this fragment rather than to the activity.
   */
  private void openEducationDialog(Education education) {
    EducationEditFragmentDialog educationEditFragmentDialog = new EducationEditFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("education-to-edit", education);
    bundle.putBoolean(EXTRA_IS_EDUCATION_DATES_MANDATORY, isEducationDatesMandatory);
    educationEditFragmentDialog.setArguments(bundle);
    educationEditFragmentDialog.show(getChildFragmentManager(), EducationEditFragmentDialog.class.toString());
  }

  /**
   * Rows are built only for entries whose work is non-null; other entries are skipped. A null or
   * empty list shows a first-job checkbox instead, while a non-empty list whose entries all lack
   * work shows neither rows nor checkbox.
   */
  private void loadUserExperience(List<Experience> data, boolean isFirstJob) {

    final View experienceListView = inflater.inflate(R.layout.list_item_edit_experience, container, false);
    dataContainerLayout.removeAllViews();
    dataContainerLayout.addView(experienceListView);

    final LinearLayout addNewExperience = experienceListView.findViewById(R.id.addExperienceItem);
    final LinearLayout experiencesLayout = experienceListView.findViewById(R.id.experienceLayout);
    experiencesLayout.removeAllViews();

    addNewExperience.setOnClickListener(view -> {

      if (checkClick()) {
        return;
      }

      openExperienceDialog(null);
    });

    if (data != null && !data.isEmpty()) {

      for (final Experience experience : data) {

        if (experience.getWork() != null) {

          final View experienceItemView = inflater.inflate(R.layout.experiences_layout, container, false);

          // The title comes from the position lookup, then the custom position text, and is hidden
          // when both are null.
          if (experience.getWork().getPosition() != null) {
            ((TextView) experienceItemView.findViewById(R.id.positionName)).setText(experience.getWork().getPosition().getName());
          } else {
            if(experience.getWork().getCustomPosition() != null) {
              ((TextView) experienceItemView.findViewById(R.id.positionName)).setText(experience.getWork().getCustomPosition());
            } else {
              experienceItemView.findViewById(R.id.positionName).setVisibility(View.GONE);
            }
          }

          experienceItemView.findViewById(R.id.editPen).setVisibility(View.VISIBLE);

          ((TextView) experienceItemView.findViewById(R.id.brandName)).setText(experience.getWork().getBrand().getName());

          // Experience rows never show an address line.
          experienceItemView.findViewById(R.id.formatedAddress).setVisibility(View.GONE);

          final TextView datesText = experienceItemView.findViewById(R.id.dates);
          Date startDate = null;
          Date endDate = null;

          format.setTimeZone(TimeZone.getTimeZone("UTC"));

          try {
            if (experience.getWork().getStartDate() != null) {
              startDate = format.parse(experience.getWork().getStartDate());
            }

            if (experience.getWork().getEndDate() != null && !experience.getWork().getEndDate().isEmpty()) {
              endDate = format.parse(experience.getWork().getEndDate());
            }
          } catch (ParseException e) {
            if (Constants.DEBUG_MODE_ENABLED) {
              Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
          }

          String finalDates = "";
          if (startDate != null) {
            finalDates = viewFormat.format(startDate.getTime());
          }

          if (endDate != null) {
            finalDates += " - " + viewFormat.format(endDate.getTime());
          } else {
            // getString needs an attached host; when detached, the text keeps only the start date
            // and no end part.
            if (getActivity() != null) {
              finalDates += " - " + getString(R.string.currently);
            }
          }

          datesText.setText(finalDates);

          // A non-empty description is shortened by moreLessDescription, and an empty or null one
          // hides the description block.
          if (experience.getWork().getDescription() != null && !experience.getWork().getDescription().isEmpty()) {
            final TextView descriptionText = experienceItemView.findViewById(R.id.descriptionTextTemp);
            final TextView moreLessText = experienceItemView.findViewById(R.id.moreLessTemp);
            moreLessDescription(experience.getWork().getDescription(), descriptionText, moreLessText);
          } else {
            final RelativeLayout descriptionLayout = experienceItemView.findViewById(R.id.description);
            descriptionLayout.setVisibility(View.GONE);
          }

          experienceItemView.setOnClickListener(view -> {

            if (checkClick()) {
              return;
            }

            openExperienceDialog(experience);
          });

          experiencesLayout.addView(experienceItemView);
        }
      }
    } else {

      // Reuses the positions lookup item layout only for its checkbox, which here becomes the
      // first-job toggle.
      final View firstJobView = inflater.inflate(R.layout.positions_lookup_listitem, container, false);
      firstJobView.setPadding(10, 10, 10, 10);
      final CheckBox firstJobCheck = firstJobView.findViewById(R.id.positionLookupSkillName);
      firstJobCheck.setText(getString(R.string.looking_for_first_job));

      // The initial state is set before the listener is attached, so rendering does not send a
      // first-job update to the server.
      if (isFirstJob) {
        firstJobCheck.setChecked(true);
        handleNext(true);
      } else {
        firstJobCheck.setChecked(false);
        handleNext(false);
      }

      // Each toggle sends a one-element FirstJob list carrying the new state and sets Next to
      // match it: checked enables Next, unchecked disables it.
      firstJobCheck.setOnCheckedChangeListener((compoundButton, b) -> {

        List<FirstJob> data1 = new ArrayList<>();
        FirstJob firstJob = new FirstJob();

        if (!b) {
          firstJob.setFirstJob(false);
          data1.add(firstJob);
          setFirstJob(data1);
          handleNext(false);
        } else {
          data1.clear();
          firstJob.setFirstJob(true);
          data1.add(firstJob);
          setFirstJob(data1);
          handleNext(true);
        }
      });

      experiencesLayout.addView(firstJobView);
    }
  }

  /**
   * On success retryRequest runs loadData again, so the section is refetched from the server. On
   * failure only 401 is handled; other errors are silently dropped.
   */
  private void setFirstJob(List<FirstJob> data) {
    mCoreApisExecutor.setFirstJob(data, new ApiCallback<String, ApiError>() {
      @Override public void onSuccess(String model) {
        retryRequest();
      }

      @Override public void onError(ApiError error) {
        if (error != null) {
          switch (error.getStatusCode()) {
            case 401: {
              ErrorConnectionHandler.noSessionFound(getActivity());
              break;
            }
            default:
          }
        }
      }
    });
  }

  /**
   * A null experience opens the dialog for a new entry; it is shown through the child fragment
   * manager like the other edit dialogs.
   */
  private void openExperienceDialog(Experience experience) {
    ExperienceEditFragmentDialog experienceEditFragmentDialog = new ExperienceEditFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("experience-to-edit", experience);
    experienceEditFragmentDialog.setArguments(bundle);
    experienceEditFragmentDialog.show(getChildFragmentManager(), ExperienceEditFragmentDialog.class.toString());
  }

  /**
   * Text over 110 characters is cut to its first 110 plus " ...", so a 150-character description
   * shows 110 characters and the dots. The more/less label gets its text but is hidden in both
   * branches, so only the text line is visible.
   */
  private void moreLessDescription(final String description, final TextView text, final TextView moreLess) {
    moreLess.setText(getString(R.string.more));
    if (description.length() > 110) {
      final String shortText = description.substring(0, 110);
      text.setText(String.format("%s ...", shortText));

      text.setVisibility(View.VISIBLE);
      moreLess.setVisibility(View.GONE);
    } else {
      text.setText(description);
      moreLess.setVisibility(View.GONE);
    }
  }

  /**
   * Same rebuild pattern as education: new list, add button with a null reference, one tappable
   * row per reference.
   */
  private void loadUserReferences(List<Reference> data) {

    final View referencesListView = inflater.inflate(R.layout.list_item_edit_references, container, false);
    dataContainerLayout.removeAllViews();
    dataContainerLayout.addView(referencesListView);

    final LinearLayout addNewReference = referencesListView.findViewById(R.id.addReferenceItem);
    final LinearLayout references = referencesListView.findViewById(R.id.referenceLayout);
    references.removeAllViews();

    addNewReference.setOnClickListener(view -> {

      if (checkClick()) {
        return;
      }

      openReferenceDialog(null);
    });

    if (data != null && !data.isEmpty()) {

      for (final Reference reference : data) {

        final View referenceItemView = inflater.inflate(R.layout.references_layout, container, false);

        ((TextView) referenceItemView.findViewById(R.id.name)).setText(reference.getName());
        ((TextView) referenceItemView.findViewById(R.id.email)).setText(reference.getEmail());

        final TextView company = referenceItemView.findViewById(R.id.company);

        // Copies brand_name into the brand field of the model before rendering, so the object
        // later passed to the edit dialog carries the value in both fields.
        reference.setBrand(reference.getBrand_name());

        // Company and phone lines are hidden entirely when their value is null or empty, rather
        // than shown blank.
        if (reference.getBrand_name() != null && !reference.getBrand_name().isEmpty()) {
          company.setText(reference.getBrand_name());
        } else {
          final LinearLayout companyLayout = referenceItemView.findViewById(R.id.companyLayout);
          companyLayout.setVisibility(View.GONE);
        }

        final TextView phone = referenceItemView.findViewById(R.id.phone);

        if (reference.getPhone() != null && !reference.getPhone().isEmpty()) {
          phone.setText(reference.getPhone());
        } else {
          final LinearLayout phoneLayout = referenceItemView.findViewById(R.id.phoneLayout);
          phoneLayout.setVisibility(View.GONE);
        }

        referenceItemView.setOnClickListener(view -> {

          if (checkClick()) {
            return;
          }

          openReferenceDialog(reference);
        });

        references.addView(referenceItemView);
      }
    }
  }

  private void openReferenceDialog(final Reference reference) {
    ReferenceEditFragmentDialog referenceEditFragmentDialog = new ReferenceEditFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("reference-to-edit", reference);
    referenceEditFragmentDialog.setArguments(bundle);
    referenceEditFragmentDialog.show(getChildFragmentManager(), ReferenceEditFragmentDialog.class.toString());
  }

  /**
   * Renders one chip per true flag, in the order anytime, full time, part time. The edit action
   * fetches availability again from the server behind a loader and opens the dialog with that
   * fresh copy, not with data.
   */
  private void loadUserAvailability(Availability data) {
    final View availabilityListView = inflater.inflate(R.layout.list_item_edit_availability, container, false);
    dataContainerLayout.removeAllViews();
    dataContainerLayout.addView(availabilityListView);

    final FlowLayout availabilityLayout = availabilityListView.findViewById(R.id.availabilityLayout);
    availabilityLayout.removeAllViews();

    final LinearLayout editAvailabilityLayout = availabilityListView.findViewById(R.id.applicationAvailabilityEditLayout);
    final LinearLayout addNewAvailability = availabilityListView.findViewById(R.id.addAvailabilityItem);

    final ImageView editPen = availabilityListView.findViewById(R.id.edit_pen3);

    final View.OnClickListener edit = view -> {

      if (checkClick()) {
        return;
      }

      showLoader();
      mCoreApisExecutor.getUserAvailability(new ApiCallback<Availability, ApiError>() {
        @Override public void onSuccess(Availability model) {
          loader.dismiss();
          showAvailabilityEditDialog(model);
        }

        @Override public void onError(ApiError error) {
          loader.dismiss();
          handleApiErrors(error);
        }
      });
    };

    editAvailabilityLayout.setOnClickListener(edit);

    addNewAvailability.setVisibility(View.GONE);
    editPen.setVisibility(View.VISIBLE);

    availabilityLayout.setVisibility(View.VISIBLE);
    availabilityLayout.removeAllViews();

    // With at least one flag set, the edit row is shown and Next is enabled here as well.
    // Otherwise the same listener moves to the add button and the edit row is hidden.
    if (data != null && (data.isAnytime() || data.isFullTime() || data.isPartTime())) {

      handleNext(true);
      editAvailabilityLayout.setVisibility(View.VISIBLE);

      if (data.isAnytime()) {
        final View availabilityItemView = inflater.inflate(R.layout.availability_layout, container, false);
        ((TextView) availabilityItemView.findViewById(R.id.skill)).setText(getString(R.string.anytime));
        availabilityLayout.addView(availabilityItemView);
      }

      if (data.isFullTime()) {
        final View availabilityItemView = inflater.inflate(R.layout.availability_layout, container, false);
        ((TextView) availabilityItemView.findViewById(R.id.skill)).setText(getString(R.string.full_time));
        availabilityLayout.addView(availabilityItemView);
      }

      if (data.isPartTime()) {
        final View availabilityItemView = inflater.inflate(R.layout.availability_layout, container, false);
        ((TextView) availabilityItemView.findViewById(R.id.skill)).setText(getString(R.string.part_time));
        availabilityLayout.addView(availabilityItemView);
      }
    } else {

      editPen.setVisibility(View.GONE);
      editAvailabilityLayout.setOnClickListener(null);
      editAvailabilityLayout.setVisibility(View.GONE);
      addNewAvailability.setVisibility(View.VISIBLE);
      addNewAvailability.setOnClickListener(edit);
    }
  }

  /**
   * Presents the three availability flags as checkable Skill items so SkillsListAdapter can show
   * them, in the order anytime, full time, part time. userAvailability must be non-null, since its
   * flags are read right away.
   */
  public void showAvailabilityEditDialog(final Availability userAvailability) {

    final ArrayList<Skill> user_skills = new ArrayList<>();

    Skill fullTime = new Skill();
    fullTime.setName(getString(R.string.full_time));
    fullTime.setChecked(userAvailability.isFullTime());

    Skill anytime = new Skill();
    anytime.setName(getString(R.string.anytime));
    anytime.setChecked(userAvailability.isAnytime());

    Skill partTime = new Skill();
    partTime.setName(getString(R.string.part_time));
    partTime.setChecked(userAvailability.isPartTime());

    user_skills.add(anytime);
    user_skills.add(fullTime);
    user_skills.add(partTime);

    final String mTitle = getString(R.string.schedule);

    // This handles the custom dialog title view
    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The activity's top content view serves only as the parent for layout parameters; the title
    // view is not attached to it.
    ViewGroup top = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
    View titleView = null;

    if (layoutInflater != null) {
      titleView = layoutInflater.inflate(R.layout.sbml_location_dialog, top, false);
    }

    if (titleView != null) {
      final TextView title = titleView.findViewById(R.id.title);
      title.setText(mTitle);

      final TextView message = titleView.findViewById(R.id.message);
      message.setVisibility(View.GONE);
    }

    final SkillsListAdapter skillsListAdapter = new SkillsListAdapter(getActivity(), user_skills);
    //Initialize and builds the dialog
    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setCustomTitle(titleView)
        .setCancelable(false)
        .setAdapter(skillsListAdapter, (dialogInterface, i) -> {
        })
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
        .create();
    // A one-element array lets the lambda keep and reuse a single Toast across repeated taps while
    // the variable stays effectively final.
    final Toast[] toast = {null};
    alertDialog.setOnShowListener(dialogInterface -> {
      alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {

        if (skillsListAdapter.getSelectedSkills().size() > 0) {

          // Flags are matched back by comparing item names with the same localized strings used to
          // build them, so both sides must use the same resources.
          for (final Skill skill : skillsListAdapter.getSkills()) {
            if (skill.getName().equals(getString(R.string.anytime))) {
              userAvailability.setAnytime(skill.isChecked());
            }

            if (skill.getName().equals(getString(R.string.full_time))) {
              userAvailability.setFullTime(skill.isChecked());
            }

            if (skill.getName().equals(getString(R.string.part_time))) {
              userAvailability.setPartTime(skill.isChecked());
            }
          }

          showLoader();
          mCoreApisExecutor.updateUserAvailability(userAvailability, new ApiCallback<String, ApiError>() {
            @Override public void onSuccess(String model) {
              loader.dismiss();
            }

            @Override public void onError(ApiError error) {
              loader.dismiss();
              handleApiErrors(error);
            }
          });

          // The screen re-renders from the locally changed object right away, without waiting for
          // the update response; a failed update only shows the error handling.
          loadUserAvailability(userAvailability);
          alertDialog.dismiss();
        } else {
          //Please select an availability
          new Handler(getActivity().getMainLooper()).post(() -> {
            if (toast[0] == null) {
              toast[0] =
                  Toast.makeText(getActivity(), getActivity().getString(R.string.please_select_your_availability),
                      Toast.LENGTH_SHORT);
              toast[0].show();
            } else {
              toast[0].show();
            }
          });
        }
      });
    });

    alertDialog.show();
  }

  /**
   * Unlike the other editors, this dialog is shown through the activity's fragment manager, with
   * this fragment set as its parent.
   */
  public void showSkillsEditDialog() {
    SkillsFragmentDialog skillsFragmentDialog = new SkillsFragmentDialog();
    skillsFragmentDialog.setParent(this);
    Bundle bundle = new Bundle();
    bundle.putSerializable("selected-skills", (Serializable) selectedSkills);
    skillsFragmentDialog.setArguments(bundle);
    if (getActivity() != null) {
      skillsFragmentDialog.show(getActivity().getSupportFragmentManager(), ApplicationProfileInfoFragment.class.toString());
    }
  }

  /**
   * Stores data as selectedSkills, then renders one chip per skill. The edit action opens the
   * dialog only after getSkills succeeds, and the dialog gets selectedSkills, not the fetched
   * list.
   */
  private void loadUserSkills(final List<Skill> data) {

    selectedSkills = data;

    final View skillsListView = inflater.inflate(R.layout.list_item_edit_skills, container, false);
    dataContainerLayout.removeAllViews();
    dataContainerLayout.addView(skillsListView);
    final FlowLayout skillsLayout = skillsListView.findViewById(R.id.skillsLayout);
    skillsLayout.removeAllViews();

    final LinearLayout editSkillsLayout = skillsListView.findViewById(R.id.applicationSkillsEditLayout);
    final LinearLayout addNewSkill = skillsListView.findViewById(R.id.addSkillsItem);

    final ImageView editPen = skillsListView.findViewById(R.id.edit_pen2);

    final View.OnClickListener edit = view -> {

      if (checkClick()) {
        return;
      }

      showLoader();
      mCoreApisExecutor.getSkills(new ApiCallback<List<Skill>, ApiError>() {
        @Override public void onSuccess(List<Skill> model) {
          loader.dismiss();
          showSkillsEditDialog();
        }

        @Override public void onError(ApiError error) {
          loader.dismiss();
          handleApiErrors(error);
        }
      });
    };

    addNewSkill.setVisibility(View.GONE);
    editPen.setVisibility(View.VISIBLE);

    editSkillsLayout.setOnClickListener(edit);
    editSkillsLayout.setVisibility(View.VISIBLE);
    skillsLayout.removeAllViews();

    // A non-empty list enables Next here as well. An empty or null list hides the edit row and
    // moves the edit listener onto the add button.
    if (data != null && !data.isEmpty()) {

      handleNext(true);

      for (Skill skill : data) {
        final View skillItemView = inflater.inflate(R.layout.skills_layout, container, false);
        ((TextView) skillItemView.findViewById(R.id.skill)).setText(skill.getName());
        skillsLayout.addView(skillItemView);
      }
    } else {

      editPen.setVisibility(View.GONE);
      editSkillsLayout.setOnClickListener(null);
      editSkillsLayout.setVisibility(View.GONE);
      addNewSkill.setVisibility(View.VISIBLE);
      addNewSkill.setOnClickListener(edit);
    }
  }

  /**
   * Creates a new non-cancelable ProgressDialog on each call and overwrites loader, so each
   * callback dismisses whichever dialog was shown last.
   */
  private void showLoader() {
    loader = new ProgressDialog(getActivity());
    loader.setMessage(getString(R.string.loading));
    loader.setCancelable(false);
    loader.show();
  }

  /**
   * Called by the connection error handling given this fragment and after a first-job update
   * succeeds; it rebuilds the current section from a fresh fetch.
   */
  @Override
  public void retryRequest() {
    loadData();
  }

  /**
   * Each set*Result method sets Next before rendering, so the host's button state follows the data
   * even if building rows fails later.
   */
  public void setReferencesResult(List<Reference> data) {

    if (data != null && !data.isEmpty()) {
      handleNext(true);
    } else {
      handleNext(false);
    }

    loadUserReferences(data);
  }

  /**
   * The host is told first and the cache second, and pagePosition tells the host which step the
   * state belongs to.
   */
  private void handleNext(boolean enabled) {
    mActionCallback.setNextEnable(pagePosition, enabled);
    isNextEnabled = enabled;
  }

  public void setEducationResult(List<Education> value) {
    if (value != null && !value.isEmpty()) {
      handleNext(true);
    } else {
      handleNext(false);
    }

    loadUserEducation(value);
  }

  public void setExperienceResult(List<Experience> value, boolean isFirstJob) {
    // isFirstJob enables Next even with no experience entries, e.g. the null-error path with
    // setExperienceResult(null, true).
    if ((value != null && !value.isEmpty()) || isFirstJob) {
      handleNext(true);
    } else {
      handleNext(false);
    }

    loadUserExperience(value, isFirstJob);
  }

  public void setSkillsResult(List<Skill> value) {
    if (value != null && !value.isEmpty()) {
      handleNext(true);
    } else {
      handleNext(false);
    }

    loadUserSkills(value);
  }

  public void setAvailabilityResult(Availability value) {
    // Next is enabled only when the object exists and at least one of the three flags is true.
    if (value != null && (value.isAnytime() || value.isFullTime() || value.isPartTime())) {
      handleNext(true);
    } else {
      handleNext(false);
    }

    loadUserAvailability(value);
  }
}
