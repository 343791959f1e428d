/*
 * Search request body that callers fill through setters before Gson sends it; the phrase and
 * radius getters are the only reads. It carries paging, a phrase, place strings, a radius, id
 * lists and a set of jobs to leave out.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The body of a jobs search: paging, keyword, place (latitude and longitude) and radius, chosen positions, skills and
 * hecs, event codes, and the jobs to leave out.
 */
public class JobSearchFilter implements Serializable {

    /**
     * start and size are primitive ints, so both are always sent, as 0 if never set.
     */
    @SerializedName("start")
    private int start;
    @SerializedName("size")
    private int size;
    @SerializedName("search_phrase")
    private String searchPhrase;
    /**
     * Place, position, skill, hec and category filters are string lists; any list left unset stays
     * null, and default Gson output leaves it out.
     */
    @SerializedName("locations")
    private ArrayList<String> locations;
    /**
     * radius is also a primitive, so it is sent as 0 when no radius was chosen.
     */
    @SerializedName("radius")
    private int radius;
    @SerializedName("positions")
    private ArrayList<String> positions;
    @SerializedName("skills")
    private ArrayList<String> skills;
    @SerializedName("hecs")
    private ArrayList<String> hecs;
    @SerializedName("categories")
    private ArrayList<String> categories;
    @SerializedName("source")
    private String source;
    /**
     * LinkedHashSet drops duplicate job ids but keeps their insertion order, and Gson writes the
     * set as a JSON array.
     */
    @SerializedName("ignore_list")
    private LinkedHashSet<Long> ignoreList;

    public void setStart(int start) {
        this.start = start;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSearchPhrase() {
        return searchPhrase;
    }

    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
    }

    public void setLocations(ArrayList<String> locations) {
        this.locations = locations;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPositions(ArrayList<String> positions) {
        this.positions = positions;
    }

    public void setSkills(ArrayList<String> skills) {
        this.skills = skills;
    }

    public void setHecs(ArrayList<String> hecs) {
        this.hecs = hecs;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The set is stored by reference, so adding ids to it later changes what the next send
     * contains.
     */
    public void setIgnoreList(LinkedHashSet<Long> ignoreList) {
        this.ignoreList = ignoreList;
    }
}
