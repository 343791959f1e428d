/*
 * Holds a read-only pair of int ids for a card and its image. With no setters, both stay 0 unless
 * reflection such as Gson fills them.
 */
package com.sylelor.candidate.models;

import java.io.Serializable;

public class JobCard implements Serializable{

    /**
     * version
     */
    private static final long serialVersionUID = 14L;
    private int cardsID;
    private int cardsImageID;

    public int getCardsID() {
        return cardsID;
    }
    public int getCardsImageID() {
        return cardsImageID;
    }
}
