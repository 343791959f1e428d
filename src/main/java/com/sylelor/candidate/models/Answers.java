/*
 * Serializable Gson model of one answer. It pairs the answer text or the chosen QuestionOptions
 * with media details (extension, uuid, original and transcoded file) and the Question it belongs
 * to, each with a plain getter and setter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answers implements Serializable {

    @Expose
    @SerializedName(value = "id")
    private Long id;

    @SerializedName(value = "media_extension")
    private String mediaExtension;

    /**
     * Stored in uuid but exchanged under the "media_uuid" key.
     */
    @SerializedName(value = "media_uuid")
    private String uuid;

    @SerializedName(value = "answer")
    private String answer;

    @SerializedName(value = "option")
    private QuestionOptions option;
    @SerializedName(value = "original_file")
    private String originalFile;
    @SerializedName(value = "transcoded_file")
    private String transcodedFile;
    /**
     * The question is read from and written to the "questios" key, so the JSON must use that exact
     * spelling.
     */
    @SerializedName(value = "questios")
    private Question question;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMediaExtension() {
        return mediaExtension;
    }

    public void setMediaExtension(String mediaExtension) {
        this.mediaExtension = mediaExtension;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public QuestionOptions getOption() {
        return option;
    }

    public void setOption(QuestionOptions option) {
        this.option = option;
    }

    public String getOriginalFile() {
        return originalFile;
    }

    public void setOriginalFile(String originalFile) {
        this.originalFile = originalFile;
    }

    public String getTranscodedFile() {
        return transcodedFile;
    }

    public void setTranscodedFile(String transcodedFile) {
        this.transcodedFile = transcodedFile;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Question getQuestion() {
        return question;
    }
}
