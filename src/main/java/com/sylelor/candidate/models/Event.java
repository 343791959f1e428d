package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event that the user joins with its code; its jobs are searched under the event code.
 */
public class Event implements Serializable {

    @SerializedName("event_code")
    private String eventCode;
    @SerializedName("promo_code")
    private String promoCode;

    public String getEventCode() {
        return eventCode;
    }

    public String getPromoCode() {
        return promoCode;
    }
}
