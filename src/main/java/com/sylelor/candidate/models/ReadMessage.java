/*
 * Request body that marks one message as read or unread; Gson writes it under message_id and
 * is_read.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class ReadMessage {
    @SerializedName("message_id")
    long messageID;
    @SerializedName("is_read")
    boolean isRead;

    public void setMessageID(long messageID) {
        this.messageID = messageID;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
