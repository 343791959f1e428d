/*
 * Fetches one job's details off the main thread and passes them to an
 * EventJobInfoDetailsFragmentDialog. onPreExecute shows a blocking progress dialog. doInBackground
 * builds the job URL from the server address and the first id argument and issues a GET.
 * onPostExecute, back on the UI thread, dismisses the loader and then either parses a 200 body
 * with Gson into JobInfoDetails or routes 4040 and 401 statuses to the connection error handlers.
 */
package com.sylelor.candidate.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.HttpConnectionAdapter;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.models.BaseResponse;
import com.sylelor.candidate.models.JobInfoDetails;

import java.net.URI;
import java.net.URISyntaxException;

public class EventJobDetailsInfoDialog extends AsyncTask<Long, Void, BaseResponse> {

    private Activity activity;
    private EventJobInfoDetailsFragmentDialog jobInfoDetailsFragment;
    private ProgressDialog loader;

    public EventJobDetailsInfoDialog(Activity activity, EventJobInfoDetailsFragmentDialog jobInfoDetailsFragment) {
        this.activity = activity;
        this.jobInfoDetailsFragment = jobInfoDetailsFragment;
    }

    @Override
    protected void onPreExecute() {

        // Not cancellable, so the loader stays up until onPostExecute dismisses it.
        loader = new ProgressDialog(activity);
        loader.setMessage(activity.getString(R.string.loading));
        loader.setCancelable(false);
        loader.setIndeterminate(true);
        loader.show();

        super.onPreExecute();
    }

    @Override
    protected BaseResponse doInBackground(Long... strings) {

        try {
            // Only the first id is used; for example, execute(42L) requests serverIP +
            // "/api/v1/profile/job/42".
            URI uri = new URI(ServiceApis.serverIP + "/api/v1/profile/job/" + strings[0]);
            return HttpConnectionAdapter.executeGetURI(uri);
        } catch (URISyntaxException e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }

        // A malformed URI yields null, which onPostExecute treats as no response: the loader
        // closes and nothing else happens.
        return null;
    }

    @Override
    protected void onPostExecute(BaseResponse response) {

        // Dismissed before any branch, so the loader closes on every outcome, including null and
        // unhandled statuses.
        loader.dismiss();

        if (response != null && response.getStatusCode() == 200) {
            Gson mGson = new Gson();
            try {

                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.d(Constants.APPLICATION_LOG_TAG, EventJobDetailsInfoDialog.class + "-" + response.getStatusCode() + response.getObjectData().toString());
                }

                // A parse failure is caught below and logged only in debug builds, so the fragment
                // then receives nothing.
                JobInfoDetails results = mGson.fromJson(response.getObjectData().toString(), JobInfoDetails.class);
                jobInfoDetailsFragment.setJobsInfoDetailsResult(results);

                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.d(Constants.APPLICATION_LOG_TAG, EventJobDetailsInfoDialog.class + "-" + response.getStatusCode() + response.getObjectData().toString());
                }

            } catch (Exception e) {

                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                }
            }
        } else if (response != null && response.getStatusCode() == 4040) {
            // The fragment implements RetryConnection and is passed to the no-internet handler
            // along with the activity.
            ErrorConnectionHandler.noInternetConnection(activity, jobInfoDetailsFragment);
        } else if (response != null && response.getStatusCode() == 401) {
            ErrorConnectionHandler.noSessionFound(activity);
        }

        // Any other status falls through with only the loader dismissed.
        super.onPostExecute(response);
    }
}
