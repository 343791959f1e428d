/*
 * Gson-mapped timing record with a TimingCode, numeric id and name, made Serializable for Java
 * object serialization.
 */
package com.sylelor.candidate.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Timing(@SerializedName("code")
                  val code: TimingCode,
                  @SerializedName("id")
                  val id: Long,
                  @SerializedName("name")
                  val name: String) : Serializable
