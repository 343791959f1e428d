package com.sylelor.candidate.data;

/**
 * The codes that push notifications carry ("code" in their data), with the analytics event each one is tracked under.
 * JS_FCM_SERVICE is the broadcast action for pushes handed on inside the app.
 */
public enum PushNotificationCodes {
    NC_JS_001("NC-JS-001", "APP-JS-001"),
    NC_JS_002("NC-JS-002", "APP-JS-002"),
    NC_JS_003("NC-JS-003", "APP-JS-003"),
    NC_JS_004("NC-JS-004", "APP-JS-004"),
    NC_JS_005("NC-JS-005", "APP-JS-005"),
    NC_JS_006("NC-JS-006", "APP-JS-006"),
    NC_JS_007("NC-JS-007", "APP-JS-007"),
    JS_FCM_SERVICE("com.sylelor.candidate.JS_FCM_SERVICE", "APP-JS-FCM-SERVICE");

    private final String mCodeName;
    private final String mEventName;

    PushNotificationCodes(String codeName, String eventName) {
        mCodeName = codeName;
        mEventName = eventName;
    }

    public String getCodeName() {
        return mCodeName;
    }

    public String getEventName() {
        return mEventName;
    }

    /**
     * The code whose code name (or enum name) is the given one, or null.
     */
    public static PushNotificationCodes getPushNotificationCodeByName(String codeName) {
        if (codeName == null) {
            return null;
        }
        for (PushNotificationCodes code : values()) {
            if (code.mCodeName.equalsIgnoreCase(codeName) || code.name().equalsIgnoreCase(codeName)) {
                return code;
            }
        }
        return null;
    }
}
