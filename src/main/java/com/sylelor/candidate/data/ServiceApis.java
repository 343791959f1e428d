package com.sylelor.candidate.data;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;

/**
 * Raw URLs and URL templates that are used outside the Retrofit interfaces. The [..] parts of a template are filled
 * by its user. The media templates and sizes depend on the screen: CoreActivity sets them when it starts.
 */
public class ServiceApis {

    // core reader host, for the raw HttpConnectionAdapter calls
    public static String serverIP = trimSlash(SylelorBuildConfig.INSTANCE.getValue("CORE_READER_DOMAIN"));
    // Vimeo's oEmbed lookup of a video's thumbnail: [id] is the Vimeo video id
    public static String vimeoThumb = trimSlash(SylelorBuildConfig.INSTANCE.getValue("VIMEO_DOMAIN"))
            + "/api/oembed.json?url=https://vimeo.com/[id]";
    public static String sylelorWebsiteUrl = "https://www.sylelor.com";

    public static String userProfile = "";
    public static String userCover = "";
    public static String userCover_blurred = "";
    public static String userGallaryOriginal = "";
    public static String userResume = "";
    public static String brandProfile = "";
    public static String brandCover = "";
    public static String applicationResume = "";
    public static String applicationVideo = "";
    public static String orignalApplicationVideo = "";
    public static String videoThum = "";
    public static String profileSize = "";
    public static String coverSize = "";

    static String trimSlash(String url) {
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
