/*
 * Gson-filled row describing one application's message thread: brand, position, last message date,
 * unread count and brand photo data. Most fields map from JSON keys equal to their snake_case
 * names; only the photo extension is renamed. Callers can overwrite the ids, position, unread
 * count and photo path through setters.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class MessageApllication {
    private long application_id;
    private String brand_name;
    private String brand_photo;
    private String position;
    private String last_message_date;
    private String brand_photo_path;
    /**
     * This is an int, so it is 0 when the key is absent.
     */
    private int unread_counter;
    private long brand_id;
    @SerializedName("brand_photo_file_extension")
    private String fileExtension;
    private int bucket;
    private String application_status;

    public long getApplication_id() {
        return application_id;
    }

    public void setApplication_id(long application_id) {
        this.application_id = application_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_photo() {
        return brand_photo;
    }

    public String getLast_message_date() {
        return last_message_date;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getUnread_counter() {
        return unread_counter;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public void setUnread_counter(int unread_counter) {
        this.unread_counter = unread_counter;
    }

    /**
     * Null and empty both give jpeg; any other value, such as png, is returned as it is.
     */
    public String getFileExtension() {
        if (fileExtension == null || fileExtension.isEmpty()) {
            return "jpeg";
        } else {
            return fileExtension;
        }
    }

    /**
     * The getter and setter use camel-case names, while the field and its JSON key are
     * brand_photo_path.
     */
    public String getBrandPhotoPath() {
        return brand_photo_path;
    }

    public void setBrandPhotoPath(String brand_photo_path) {
        this.brand_photo_path = brand_photo_path;
    }
}
