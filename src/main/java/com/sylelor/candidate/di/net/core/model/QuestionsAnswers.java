/*
 * Gson model holding a list of Question objects under the questions key; getAnswers and setAnswers
 * read and replace that same list.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;
import com.sylelor.candidate.models.Question;

import java.util.List;

public class QuestionsAnswers  {
    @SerializedName("questions")
    private List<Question> mAnswers;

    public List<Question> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<Question> answers) {
        this.mAnswers = answers;
    }
}
