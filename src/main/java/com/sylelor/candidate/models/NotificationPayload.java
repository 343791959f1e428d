/*
 * Turns a Firebase RemoteMessage into a payload of title, body and nested data map, then gives
 * typed readers over that map. createFromRemoteMessage runs first: it parses the message and fills
 * the three fields through the chained setters, and every typed getter reads the data map it
 * stored. A missing key yields 0, an empty string or null, depending on the getter.
 */
package com.sylelor.candidate.models;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class NotificationPayload {

    /**
     * These keys are read from the top level of the message data; the data entry holds a further
     * JSON string.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";

    /**
     * These keys are read from the nested map parsed out of the data string.
     */
    private static final String KEY_JOB_ID = "job_id";
    private static final String KEY_JOBS_COUNT = "jobs_count";
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_POSITION_NAME = "position_name";
    private static final String KEY_JOB_APPLICATION_ID = "job_application_id";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_NOTIFICATION_CODE = "code";

    private String mTitle;
    private String mBody;
    private Map<String, Object> mData;

    /*
     * Parse incoming remote message to a raw data
     * and generated NotificationPayload with the parsed content
     * */
    public static NotificationPayload createFromRemoteMessage(RemoteMessage remoteMessage) {
        if (remoteMessage != null && remoteMessage.getData() != null) {
            Gson gson = new Gson();
            // Round-trips the string map through JSON to get a Map<String, Object> that the casts
            // below can read.
            Map<String, Object> notificationRawMap = gson.fromJson(gson.toJson(remoteMessage.getData()), new TypeToken<Map<String, Object>>() {
            }.getType());
            // The data entry is itself JSON text, so it is parsed a second time; for example,
            // {"job_id":"42"} becomes a map holding job_id with the string 42.
            Map<String, Object> notificationDataMap = gson.fromJson((String) notificationRawMap.get(KEY_DATA), new TypeToken<Map<String, Object>>() {
            }.getType());
            return new NotificationPayload()
                    .setTitle((String) notificationRawMap.get(KEY_TITLE))
                    .setBody((String) notificationRawMap.get(KEY_BODY))
                    .setData(notificationDataMap);
        }
        // A null message or null data map gives null rather than an empty payload, so callers
        // check the result.
        return null;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns this so the factory can chain setTitle, setBody and setData.
     */
    public NotificationPayload setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public String getBody() {
        return mBody;
    }

    public NotificationPayload setBody(String body) {
        this.mBody = body;
        return this;
    }

    public Map<String, Object> getData() {
        return mData;
    }

    public NotificationPayload setData(Map<String, Object> data) {
        this.mData = data;
        return this;
    }

    /**
     * Each value is cast to String before parsing, so the data JSON carries ids as quoted digits:
     * "42" gives 42, and an absent key gives 0. getJobsCount, getMessageId and getJobApplicationId
     * follow the same rule.
     */
    public long getJobId() {
        if (!getData().containsKey(KEY_JOB_ID)) {
            return 0;
        }
        return Long.parseLong((String) getData().get(KEY_JOB_ID));
    }

    public int getJobsCount() {
        if (!getData().containsKey(KEY_JOBS_COUNT)) {
            return 0;
        }
        return Integer.parseInt((String) getData().get(KEY_JOBS_COUNT));
    }

    public long getMessageId() {
        if (!getData().containsKey(KEY_MESSAGE_ID)) {
            return 0;
        }
        return Long.parseLong((String) getData().get(KEY_MESSAGE_ID));
    }

    public String getPositionName() {
        if (!getData().containsKey(KEY_POSITION_NAME)) {
            return "";
        }
        return (String) getData().get(KEY_POSITION_NAME);
    }

    public long getJobApplicationId() {
        if (!getData().containsKey(KEY_JOB_APPLICATION_ID)) {
            return 0;
        }
        return Long.parseLong((String) getData().get(KEY_JOB_APPLICATION_ID));
    }

    /**
     * Unlike getPositionName, an absent key here and in getNotificationCode gives null, not an
     * empty string.
     */
    public String getProfileImageUrl() {
        if (!getData().containsKey(KEY_IMAGE_URL)) {
            return null;
        }
        return (String) getData().get(KEY_IMAGE_URL);
    }

    public String getNotificationCode() {
        if (!getData().containsKey(KEY_NOTIFICATION_CODE)) {
            return null;
        }
        return (String) getData().get(KEY_NOTIFICATION_CODE);
    }


}
