package com.sylelor.candidate.models;

import java.io.Serializable;

/**
 * A skill that a job asks for.
 */
public class JobSkill implements Serializable {
}
