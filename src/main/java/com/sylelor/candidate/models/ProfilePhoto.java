/*
 * Holder for a photo upload: a local File plus text fields for parse, rotation, degrees and two x
 * and two y coordinates. Each is set and read through plain accessors, with no checks or
 * conversion.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class ProfilePhoto {

    /**
     * Gson uses filename as the key for this File field when it reads or writes the object.
     */
    @SerializedName("filename")
    private File image;
    /**
     * Without SerializedName, this field and the ones below use their own names as JSON keys.
     */
    private String parse;
    private String rotation;
    private String degrees;

    /**
     * Coordinates are held as strings, not numbers, so any numeric formatting happens before the
     * setters are called.
     */
    private String x1Coordinate;
    private String x2Coordinate;

    private String y1Coordinate;
    private String y2Coordinate;

    public String getParse() {
        return parse;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public String getDegrees() {
        return degrees;
    }

    public void setDegrees(String degrees) {
        this.degrees = degrees;
    }

    public String getX1Coordinate() {
        return x1Coordinate;
    }

    public void setX1Coordinate(String x1Coordinate) {
        this.x1Coordinate = x1Coordinate;
    }

    public String getX2Coordinate() {
        return x2Coordinate;
    }

    public void setX2Coordinate(String x2Coordinate) {
        this.x2Coordinate = x2Coordinate;
    }

    public String getY1Coordinate() {
        return y1Coordinate;
    }

    public void setY1Coordinate(String y1Coordinate) {
        this.y1Coordinate = y1Coordinate;
    }

    public String getY2Coordinate() {
        return y2Coordinate;
    }

    public void setY2Coordinate(String y2Coordinate) {
        this.y2Coordinate = y2Coordinate;
    }
}
