package com.sylelor.candidate.models;

import java.io.Serializable;

/**
 * The option chosen in an answer to a question.
 */
public class QuestionOptions implements Serializable {
}
