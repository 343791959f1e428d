/*
 * Serializable work-history entry: id, description, brand id, start and end dates, a custom
 * position string, and nested Brand and Position objects keyed by their capitalized field names.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Work implements Serializable {
    private long id;
    private String description;
    @SerializedName("brand_id")
    private long brandId;
    /**
     * Dates stay as the raw strings that were sent.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * Expose marks only this field; it matters only with a Gson built to exclude unexposed fields,
     * which would then keep customPosition alone.
     */
    @Expose
    @SerializedName("custom_position")
    private String customPosition;
    /**
     * These fields are named like their types and are read from the JSON keys Brand and Position.
     */
    private Brand Brand;
    private Position Position;

    public String getCustomPosition() {
        return customPosition;
    }

    public void setCustomPosition(String customPosition) {
        this.customPosition = customPosition;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Position getPosition() {
        return Position;
    }

    public void setPosition(Position position) {
        this.Position = position;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Brand getBrand() {
        return Brand;
    }

    public void setBrand(Brand brand) {
        this.Brand = brand;
    }
}
