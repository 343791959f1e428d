package com.sylelor.candidate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Gradle would generate from the build's flavors. Every flavor points at the backend stand-in on this machine
 * (stubs/server); the system property sylelor.server.port moves its port.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.sylelor.candidate";
    public static final String BUILD_TYPE = "debug";
    public static final List<String> SET_OF_FLAVORS = Arrays.asList("devel", "staging", "beta", "prod");

    public static final Map<String, String> DEVEL_MAP = flavorMap();
    public static final Map<String, String> STAGING_MAP = flavorMap();
    public static final Map<String, String> BETA_MAP = flavorMap();
    public static final Map<String, String> PROD_MAP = flavorMap();
    public static final Map<String, String> RELEASE_MAP = flavorMap();

    private static Map<String, String> flavorMap() {
        String server = "http://localhost:" + System.getProperty("sylelor.server.port", "8089");
        Map<String, String> map = new HashMap<>();
        map.put("CORE_DOMAIN", server + "/core/");
        map.put("CORE_READER_DOMAIN", server + "/reader/");
        map.put("VERSION_DOMAIN", server + "/version/");
        map.put("NOTIFICATION_CENTER_DOMAIN", server + "/notif/");
        map.put("TALENT_POOL_DOMAIN", server + "/tp/");
        map.put("SECONDARY_AUTHENTICATION_DOMAIN", server + "/sec/");
        map.put("TRACKER_DOMAIN", server + "/trk/");
        map.put("EXTERNAL_TOKEN_GENERATOR", server + "/ext/");
        map.put("CORE_MEDIA_DOMAIN", server + "/files");
        map.put("TRANSCODE_MEDIA_DOMAIN", server + "/files");
        map.put("VIMEO_DOMAIN", server + "/vimeo");
        map.put("GOOGLE_MAPS_DOMAIN", server);
        map.put("IXRENO_API_KEY", "sylelor-support");
        map.put("RECAPTCHA_API_KEY", "sylelor-recaptcha-site-key");
        return map;
    }

    private BuildConfig() {
    }
}
