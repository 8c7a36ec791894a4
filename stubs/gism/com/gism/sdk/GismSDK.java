// Stands in for the Gism SDK's com.gism.sdk.GismSDK (vendor SDK, not served). Records nothing.
package com.gism.sdk;

public class GismSDK {

    private GismSDK() {
    }

    public static void debug() {
    }

    public static void init(GismConfig config) {
    }

    public static void onEvent(GismEventBuilder.GismEvent event) {
    }
}
