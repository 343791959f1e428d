/*
 * Editable Gson model of a profile's bio text and three separate word fields, each a nullable
 * string with a getter and a setter. The words are independent fields rather than a list, so code
 * reads and writes each through its own accessor, and Gson maps each to its own key, word1 to
 * word3.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @SerializedName("bio")
    private String bio;
    @SerializedName("word1")
    private String word1;
    @SerializedName("word2")
    private String word2;
    @SerializedName("word3")
    private String word3;

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getWord1() {
        return word1;
    }

    public void setWord1(String word1) {
        this.word1 = word1;
    }

    public String getWord2() {
        return word2;
    }

    public void setWord2(String word2) {
        this.word2 = word2;
    }

    public String getWord3() {
        return word3;
    }

    public void setWord3(String word3) {
        this.word3 = word3;
    }
}
