// Stand-in for Amplify's AuthCodeDeliveryDetails (Amplify Android, not served): where a code was sent.
package com.amplifyframework.auth;

public final class AuthCodeDeliveryDetails {

    private final String destination;
    private final String deliveryMedium;

    public AuthCodeDeliveryDetails(String destination, String deliveryMedium) {
        this.destination = destination;
        this.deliveryMedium = deliveryMedium;
    }

    public String getDestination() {
        return destination;
    }

    public String getDeliveryMedium() {
        return deliveryMedium;
    }
}
