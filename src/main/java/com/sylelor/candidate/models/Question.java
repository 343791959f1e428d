/*
 * Gson fills the id, the question text, the type string, the mandatory flag and the answers list.
 * id is a boxed Long, so it stays null when the key is absent, while mandatory falls back to
 * false. Only id and answers have setters. getAnswers returns the stored list itself, so callers
 * that change it change this question.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A screening question of an application form, with the applicant's answers.
 */
public class Question implements Serializable {

    @SerializedName("id")
    private Long id;
    @SerializedName("question")
    private String question;
    @SerializedName("type")
    private String type;
    @SerializedName("is_mandatory")
    private boolean mandatory;
    @SerializedName("answers")
    private ArrayList<Answers> answers;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public ArrayList<Answers> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<Answers> answers) {
        this.answers = answers;
    }
}
