package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A questions form of an application: the employer's screening questions, or the EEO survey (which the app skips).
 */
public class JobQuestionsForm implements Serializable {

    public enum JobQuestionsFormType {
        @SerializedName("SCREENING")
        SCREENING,
        @SerializedName("EEO")
        EEO
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("type")
    private JobQuestionsFormType type;
    @SerializedName("questions")
    private ArrayList<Question> questions;

    public Long getId() {
        return id;
    }

    public JobQuestionsFormType getType() {
        return type;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
