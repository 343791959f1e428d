/*
 * Serializable lookup entry of a degree id and name; it has no Gson annotations, so with Gson's
 * default naming the keys would be "id" and "degree".
 */
package com.sylelor.candidate.models;

import java.io.Serializable;

public class DegreeLookup implements Serializable {
    private long id;
    private String degree;

    public String getDegree() {
        return degree;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }
}
