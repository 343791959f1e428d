/*
 * Serializable, Gson-filled view of one conversation: the job and brand it belongs to, the brand
 * image data, the position name and the list of messages. JSON keys are mapped through
 * SerializedName, except messages, which uses the field name. Getters return the stored
 * references, so changes to the returned list change this object's messages.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MessagesInfo implements Serializable {
    /**
     * This is a long id, so it is 0 when job_id is absent.
     */
    @SerializedName("job_id")
    private long jobId;
    /**
     * The list stays null when the key is absent; Gson does not supply an empty list here.
     */
    private ArrayList<Message> messages;
    @SerializedName("brand_id")
    private long brandId;
    @SerializedName("brand_image")
    private String brandImage;
    @SerializedName("brand_image_path")
    private String brandImagePath;
    @SerializedName("brand_image_file_extension")
    private String fileExtension;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("brand_slug")
    private String brandSlug;
    @SerializedName("position_name")
    private String positionName;
    @SerializedName("position_code")
    private String positionCode;

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages;
    }

    /**
     * Null or empty falls back to jpeg, as in MessageApllication.getFileExtension; a value such as
     * png passes through.
     */
    public String getFileExtension() {
        if (fileExtension == null || fileExtension.isEmpty()) {
            return "jpeg";
        } else {
            return fileExtension;
        }
    }

    public String getBrandImagePath() {
        return brandImagePath;
    }

    public void setBrandImagePath(String brandImagePath) {
        this.brandImagePath = brandImagePath;
    }
}
