/*
 * A mutable holder that pairs an option name with a Question and an Option item; each setter
 * returns this, so calls can be chained. The pager adapter matches the option name against Options
 * constants, and it may rename an item.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.models.Option;
import com.sylelor.candidate.models.Question;

public class JobApplicationItem {
    
    /**
     * Must be non-null when the pager adapter reads it, since the adapter calls equals on it.
     */
    private String mOption;
    private Question mQuestion;
    private Option mOptionsItem;

    public String getOption() {
        return mOption;
    }
    
    public JobApplicationItem setOption(String option) {
        mOption = option;
        return this;
    }

    public Option getOptionItem() {
        return mOptionsItem;
    }

    public JobApplicationItem setOptionItem(Option optionsItem) {
        mOptionsItem = optionsItem;
        return this;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public JobApplicationItem setQuestion(Question question) {
        mQuestion = question;
        return this;
    }
}
