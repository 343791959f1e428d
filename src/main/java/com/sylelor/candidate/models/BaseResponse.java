/*
 * Serializable response holder. Status and status code come from the "status" and "status_code"
 * keys, while the array data, object data and data message carry no key annotation and are filled
 * through their setters.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseResponse implements Serializable {

    /**
     * Pins the serialization version so that serialized instances stay readable as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName(value = "status")
    private String status;
    /**
     * Primitive int, so a response without "status_code" leaves it at 0 rather than null.
     */
    @SerializedName(value = "status_code")
    private int statusCode;
    /**
     * With Gson's default naming, these three would map to keys equal to their field names;
     * objectdata is exposed as getObjectData and setObjectData.
     */
    private JSONArray arrayData;
    private JSONObject objectdata;
    private String dataMessage;

    public BaseResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public JSONArray getArrayData() {
        return arrayData;
    }

    public void setArrayData(JSONArray arrayData) {
        this.arrayData = arrayData;
    }

    public JSONObject getObjectData() {
        return objectdata;
    }

    public void setObjectData(JSONObject objectdata) {
        this.objectdata = objectdata;
    }

    public String getDataMessage() {
        return dataMessage;
    }

    public void setDataMessage(String dataMessage) {
        this.dataMessage = dataMessage;
    }
}
