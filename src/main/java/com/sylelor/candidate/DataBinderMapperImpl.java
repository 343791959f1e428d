/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns a
 * layout resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag and builds the matching *BindingImpl. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString gives the name of a BR id. collectDependencies adds the
 * base-adapters mapper so a merged mapper asks it too. The index table, the switch, the tag table
 * and BR must stay in step, or a layout comes back as null or 0 from the lookups.
 */
package com.sylelor.candidate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.databinding.ActivityCandidateOptInOutBindingImpl;
import com.sylelor.candidate.databinding.ActivityJobApplicationFormBindingImpl;
import com.sylelor.candidate.databinding.ActivityMaintenanceBindingImpl;
import com.sylelor.candidate.databinding.ActivityTwoStepVerificationBindingImpl;
import com.sylelor.candidate.databinding.BottomSheetDeleteAccountBindingImpl;
import com.sylelor.candidate.databinding.BottomSheetSupportNumbersBindingImpl;
import com.sylelor.candidate.databinding.BottomSheetSylelorConfigSwitcherBindingImpl;
import com.sylelor.candidate.databinding.BottomSheetUserNotMappedAlertBindingImpl;
import com.sylelor.candidate.databinding.EmptyItemsLayoutBindingImpl;
import com.sylelor.candidate.databinding.ErrorStateLayoutBindingImpl;
import com.sylelor.candidate.databinding.FragmentAvailableMfaMethodsBottomSheetBindingImpl;
import com.sylelor.candidate.databinding.FragmentDialogDeleteAccountConfirmationBindingImpl;
import com.sylelor.candidate.databinding.ListItemCandidateOptInOutBindingImpl;
import com.sylelor.candidate.databinding.ListItemEnvBindingImpl;
import com.sylelor.candidate.databinding.ListItemMfaMethodBindingImpl;
import com.sylelor.candidate.databinding.SheetCandidateOptOutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Hand-written in the shape the data-binding compiler generates: layout id -> *BindingImpl. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean a layout this mapper does not know.
     */
    private static final int LAYOUT_ACTIVITYCANDIDATEOPTINOUT = 1;
    private static final int LAYOUT_ACTIVITYJOBAPPLICATIONFORM = 2;
    private static final int LAYOUT_ACTIVITYMAINTENANCE = 3;
    private static final int LAYOUT_ACTIVITYTWOSTEPVERIFICATION = 4;
    private static final int LAYOUT_BOTTOMSHEETDELETEACCOUNT = 5;
    private static final int LAYOUT_BOTTOMSHEETSUPPORTNUMBERS = 6;
    private static final int LAYOUT_BOTTOMSHEETSYLELORCONFIGSWITCHER = 7;
    private static final int LAYOUT_BOTTOMSHEETUSERNOTMAPPEDALERT = 8;
    private static final int LAYOUT_EMPTYITEMSLAYOUT = 9;
    private static final int LAYOUT_ERRORSTATELAYOUT = 10;
    private static final int LAYOUT_FRAGMENTAVAILABLEMFAMETHODSBOTTOMSHEET = 11;
    private static final int LAYOUT_FRAGMENTDIALOGDELETEACCOUNTCONFIRMATION = 12;
    private static final int LAYOUT_LISTITEMCANDIDATEOPTINOUT = 13;
    private static final int LAYOUT_LISTITEMENV = 14;
    private static final int LAYOUT_LISTITEMMFAMETHOD = 15;
    private static final int LAYOUT_SHEETCANDIDATEOPTOUT = 16;

    /**
     * Capacity 16 matches the sixteen layouts; the static block fills it once, when the class
     * loads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_candidate_opt_in_out, LAYOUT_ACTIVITYCANDIDATEOPTINOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_application_form, LAYOUT_ACTIVITYJOBAPPLICATIONFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_step_verification, LAYOUT_ACTIVITYTWOSTEPVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_delete_account, LAYOUT_BOTTOMSHEETDELETEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_support_numbers, LAYOUT_BOTTOMSHEETSUPPORTNUMBERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_sylelor_config_switcher, LAYOUT_BOTTOMSHEETSYLELORCONFIGSWITCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_user_not_mapped_alert, LAYOUT_BOTTOMSHEETUSERNOTMAPPEDALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_items_layout, LAYOUT_EMPTYITEMSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_state_layout, LAYOUT_ERRORSTATELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_available_mfa_methods_bottom_sheet, LAYOUT_FRAGMENTAVAILABLEMFAMETHODSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_delete_account_confirmation, LAYOUT_FRAGMENTDIALOGDELETEACCOUNTCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_candidate_opt_in_out, LAYOUT_LISTITEMCANDIDATEOPTINOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_env, LAYOUT_LISTITEMENV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_mfa_method, LAYOUT_LISTITEMMFAMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_candidate_opt_out, LAYOUT_SHEETCANDIDATEOPTOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example R.layout.list_item_env yields 14, while a layout id from another module
        // yields 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A zero index skips straight to return null, which lets a merged mapper try its other
        // mappers.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Without a tag the view cannot be matched to a layout, so it fails here instead of
            // building a binding of the wrong class.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with "layout/<name>_0" and builds that binding on
            // component and view; a known id with any other tag throws IllegalArgumentException
            // naming the tag received.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCANDIDATEOPTINOUT:
                    // For example a root inflated from activity_candidate_opt_in_out carries tag
                    // layout/activity_candidate_opt_in_out_0 and gets an
                    // ActivityCandidateOptInOutBindingImpl.
                    if ("layout/activity_candidate_opt_in_out_0".equals(tag)) {
                        return new ActivityCandidateOptInOutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_candidate_opt_in_out is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYJOBAPPLICATIONFORM:
                    if ("layout/activity_job_application_form_0".equals(tag)) {
                        return new ActivityJobApplicationFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_job_application_form is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAINTENANCE:
                    if ("layout/activity_maintenance_0".equals(tag)) {
                        return new ActivityMaintenanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYTWOSTEPVERIFICATION:
                    if ("layout/activity_two_step_verification_0".equals(tag)) {
                        return new ActivityTwoStepVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_two_step_verification is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETDELETEACCOUNT:
                    if ("layout/bottom_sheet_delete_account_0".equals(tag)) {
                        return new BottomSheetDeleteAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_delete_account is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETSUPPORTNUMBERS:
                    if ("layout/bottom_sheet_support_numbers_0".equals(tag)) {
                        return new BottomSheetSupportNumbersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_support_numbers is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETSYLELORCONFIGSWITCHER:
                    if ("layout/bottom_sheet_sylelor_config_switcher_0".equals(tag)) {
                        return new BottomSheetSylelorConfigSwitcherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_sylelor_config_switcher is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEETUSERNOTMAPPEDALERT:
                    if ("layout/bottom_sheet_user_not_mapped_alert_0".equals(tag)) {
                        return new BottomSheetUserNotMappedAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_user_not_mapped_alert is invalid. Received: " + tag);
                // The empty and error layouts are also included in activity_candidate_opt_in_out,
                // whose binding holds their bindings as emptyLayout and errorLayout.
                case LAYOUT_EMPTYITEMSLAYOUT:
                    if ("layout/empty_items_layout_0".equals(tag)) {
                        return new EmptyItemsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_items_layout is invalid. Received: " + tag);
                case LAYOUT_ERRORSTATELAYOUT:
                    if ("layout/error_state_layout_0".equals(tag)) {
                        return new ErrorStateLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for error_state_layout is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTAVAILABLEMFAMETHODSBOTTOMSHEET:
                    if ("layout/fragment_available_mfa_methods_bottom_sheet_0".equals(tag)) {
                        return new FragmentAvailableMfaMethodsBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_available_mfa_methods_bottom_sheet is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDIALOGDELETEACCOUNTCONFIRMATION:
                    if ("layout/fragment_dialog_delete_account_confirmation_0".equals(tag)) {
                        return new FragmentDialogDeleteAccountConfirmationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_delete_account_confirmation is invalid. Received: " + tag);
                case LAYOUT_LISTITEMCANDIDATEOPTINOUT:
                    if ("layout/list_item_candidate_opt_in_out_0".equals(tag)) {
                        return new ListItemCandidateOptInOutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_candidate_opt_in_out is invalid. Received: " + tag);
                case LAYOUT_LISTITEMENV:
                    // Only an exact tag match passes: a tag of layout/list_item_env_0 builds
                    // ListItemEnvBindingImpl, while layout/list_item_env_1 throws.
                    if ("layout/list_item_env_0".equals(tag)) {
                        return new ListItemEnvBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_env is invalid. Received: " + tag);
                case LAYOUT_LISTITEMMFAMETHOD:
                    if ("layout/list_item_mfa_method_0".equals(tag)) {
                        return new ListItemMfaMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_mfa_method is invalid. Received: " + tag);
                case LAYOUT_SHEETCANDIDATEOPTOUT:
                    if ("layout/sheet_candidate_opt_out_0".equals(tag)) {
                        return new SheetCandidateOptOutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sheet_candidate_opt_out is invalid. Received: " + tag);
                // Reached only by a nonzero index with no case; each of the sixteen stored indices
                // 1 to 16 has one.
                default:
                    break;
            }
        }
        // Null tells the caller that this mapper does not know the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This mapper builds no binding from an array of root views, so it returns null for every
        // layout and leaves such requests to other mappers.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        // The table lives in a holder class, so it is built on the first call rather than when
        // this class loads. For example "layout/list_item_mfa_method_0" gives
        // R.layout.list_item_mfa_method, while "layout/list_item_mfa_method" without the suffix
        // gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 11 give BR's names, so 11 gives "viewModel"; any other id gives null, since
        // SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call, holding only the base-adapters mapper; capacity 1
        // matches.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Must match BR's constants id for id; a BR constant added without an entry here makes
     * convertBrIdToString return null for it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "candidateOptInOutItem");
            sKeys.put(2, "dataError");
            sKeys.put(3, "flavorConfig");
            sKeys.put(4, "image");
            sKeys.put(5, "isEmpty");
            sKeys.put(6, "isSelected");
            sKeys.put(7, "item");
            sKeys.put(8, "message");
            sKeys.put(9, "subMessage");
            sKeys.put(10, "title");
            sKeys.put(11, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The reverse of the tag checks in getDataBinder: each key is exactly the tag that
         * getDataBinder accepts for that layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(16);

        static {
            sKeys.put("layout/activity_candidate_opt_in_out_0", R.layout.activity_candidate_opt_in_out);
            sKeys.put("layout/activity_job_application_form_0", R.layout.activity_job_application_form);
            sKeys.put("layout/activity_maintenance_0", R.layout.activity_maintenance);
            sKeys.put("layout/activity_two_step_verification_0", R.layout.activity_two_step_verification);
            sKeys.put("layout/bottom_sheet_delete_account_0", R.layout.bottom_sheet_delete_account);
            sKeys.put("layout/bottom_sheet_support_numbers_0", R.layout.bottom_sheet_support_numbers);
            sKeys.put("layout/bottom_sheet_sylelor_config_switcher_0", R.layout.bottom_sheet_sylelor_config_switcher);
            sKeys.put("layout/bottom_sheet_user_not_mapped_alert_0", R.layout.bottom_sheet_user_not_mapped_alert);
            sKeys.put("layout/empty_items_layout_0", R.layout.empty_items_layout);
            sKeys.put("layout/error_state_layout_0", R.layout.error_state_layout);
            sKeys.put("layout/fragment_available_mfa_methods_bottom_sheet_0", R.layout.fragment_available_mfa_methods_bottom_sheet);
            sKeys.put("layout/fragment_dialog_delete_account_confirmation_0", R.layout.fragment_dialog_delete_account_confirmation);
            sKeys.put("layout/list_item_candidate_opt_in_out_0", R.layout.list_item_candidate_opt_in_out);
            sKeys.put("layout/list_item_env_0", R.layout.list_item_env);
            sKeys.put("layout/list_item_mfa_method_0", R.layout.list_item_mfa_method);
            sKeys.put("layout/sheet_candidate_opt_out_0", R.layout.sheet_candidate_opt_out);
        }
    }
}
