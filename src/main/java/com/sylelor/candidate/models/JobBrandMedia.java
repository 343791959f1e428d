/*
 * Holds two image links for a brand, which Gson reads from the keys exactly as spelled in the
 * annotations. No setters are declared.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class JobBrandMedia {

  @SerializedName("backgronud_image_href") private String mBackgroundImageHref;
  @SerializedName("profile_image_href") private String mProfileImageHref;

  public String getBackgroundImageHref() {
    return mBackgroundImageHref;
  }

  public String getProfileImageHref() {
    return mProfileImageHref;
  }
}
