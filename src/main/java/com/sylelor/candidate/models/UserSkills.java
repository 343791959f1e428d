/*
 * Holds a list of skill ids as Long values under the JSON key skills.
 */
package com.sylelor.candidate.models;

import java.util.ArrayList;

public class UserSkills {
    ArrayList<Long> skills;

    public ArrayList<Long> getSkills() {
        return skills;
    }

    public void setSkills(ArrayList<Long> skills) {
        this.skills = skills;
    }
}
