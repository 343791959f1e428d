/*
 * Looks up the details of a place that the Places autocomplete returned (Google's Place Details
 * web service under the GOOGLE_MAPS_DOMAIN build setting: name, formatted address, address
 * components and geometry) off the main thread, and hands its "result" object, as JSON text, to the screen that
 * asked: SettingsFragment, the education and experience dialogs or the apply form's contact step,
 * which store it as the google_place of what they save. execute(placeId) starts it; when the
 * lookup fails the screen gets nothing and the user is told to check the connection.
 */
package com.sylelor.candidate.settings;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.jobs.apply.ApplicationContactInformation;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GooglePlaceDetails extends AsyncTask<String, Void, String> {

    private static final int TIME_OUT = 30 * 1000;
    private static final String DETAILS_PATH = "/maps/api/place/details/json?placeid=";

    private final Activity activity;
    private final Fragment receiver;

    /**
     * receiver is one of the screens named at the top; its setGooglePlaceDetails(String) gets the
     * result.
     */
    public GooglePlaceDetails(Activity activity, Fragment receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    protected String doInBackground(String... placeIds) {
        HttpURLConnection connection = null;
        try {
            String domain = SylelorBuildConfig.INSTANCE.getValue("GOOGLE_MAPS_DOMAIN");
            URL url = new URL((domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain)
                    + DETAILS_PATH + URLEncoder.encode(placeIds[0], StandardCharsets.UTF_8.name()));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject response = JsonParser.parseReader(reader).getAsJsonObject();
                boolean found = response.has("status") && "OK".equals(response.get("status").getAsString());
                return found && response.has("result") ? response.getAsJsonObject("result").toString() : null;
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String placeDetails) {
        if (placeDetails == null) {
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, activity.getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (receiver instanceof SettingsFragment) {
            ((SettingsFragment) receiver).setGooglePlaceDetails(placeDetails);
        } else if (receiver instanceof EducationEditFragmentDialog) {
            ((EducationEditFragmentDialog) receiver).setGooglePlaceDetails(placeDetails);
        } else if (receiver instanceof ExperienceEditFragmentDialog) {
            ((ExperienceEditFragmentDialog) receiver).setGooglePlaceDetails(placeDetails);
        } else if (receiver instanceof ApplicationContactInformation) {
            ((ApplicationContactInformation) receiver).setGooglePlaceDetails(placeDetails);
        }
    }
}
