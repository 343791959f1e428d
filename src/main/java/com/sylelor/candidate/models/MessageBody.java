/*
 * Outgoing request body that pairs a message text with its application id. It has only setters,
 * and Gson writes the fields under message_body and application_id.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class MessageBody {
    @SerializedName("message_body")
    private String messageBody;
    @SerializedName("application_id")
    private String applicationId;

    public MessageBody() {

    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }
}
