/*
 * Gson model of a reference entry: contact name, email and phone, brand fields, and created and
 * updated timestamps kept as plain strings. The two ids and brandId are boxed Longs, so they stay
 * null until the JSON or a setter supplies them. reference_id, brandId, created and updated have
 * setters but no getters, so code here can write them and serialization carries them, but nothing
 * in this class reads them.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reference implements Serializable {

    @SerializedName("id")
    private Long id;
    /**
     * Separate from id. Both are nullable and are filled independently.
     */
    @SerializedName("reference_id")
    private Long reference_id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    /**
     * brand and brand_name are separate keys, each with its own getter and setter.
     */
    @SerializedName("brand")
    private String brand;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("brand_id")
    private Long brandId;
    @SerializedName("created")
    private String created;
    @SerializedName("updated")
    private String updated;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReference_id(Long reference_id) {
        this.reference_id = reference_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
