package com.sylelor.candidate.data;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;

/**
 * Builds the URL of a stored image from its media path (for example "brands/12/brand_profile"), its uuid, the size
 * (ServiceApis.profileSize or coverSize, for example "240_240") and the file extension.
 */
public class URLStringBuilder {

    private static final String MEDIA_TEMPLATE = "[DOMAIN]/[PATH]/[UUID]/[SIZE].[EXTENSION]";

    public static String getUrl(String path, String uuid, String size, String extension) {
        String mediaPath = path == null ? "" : path;
        while (mediaPath.startsWith("/")) {
            mediaPath = mediaPath.substring(1);
        }
        mediaPath = ServiceApis.trimSlash(mediaPath);
        return MEDIA_TEMPLATE
                .replace("[DOMAIN]", ServiceApis.trimSlash(SylelorBuildConfig.INSTANCE.getValue("CORE_MEDIA_DOMAIN")))
                .replace("[PATH]", mediaPath)
                .replace("[UUID]", uuid == null ? "" : uuid)
                .replace("[SIZE]", size == null ? "" : size)
                .replace("[EXTENSION]", extension == null ? "jpeg" : extension);
    }
}
