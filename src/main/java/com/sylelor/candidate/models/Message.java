/*
 * Model of one message tied to an application id, filled by Gson through the @SerializedName keys
 * and Serializable so it can be passed on whole. The id and the read flag have getters only, so
 * their values come from the parsed JSON (0 and false when the keys are absent). Body, sender type
 * and the created text have setters as well, and the application id has only a setter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("application_id")
    private long applicationId;
    @SerializedName("body")
    private String body;
    @SerializedName("sender_type")
    private String sender_type;
    @SerializedName("created")
    private String created;
    @SerializedName("is_read")
    private boolean isRead;

    public long getId() {
        return id;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSender_type() {
        return sender_type;
    }

    public void setSender_type(String sender_type) {
        this.sender_type = sender_type;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Reads the isRead field that Gson fills from the is_read key.
     */
    public boolean is_read() {
        return isRead;
    }
}
