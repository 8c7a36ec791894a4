// Stands in for the Gism SDK's com.gism.sdk.GismConfig (vendor SDK, not served). Holds the values only.
package com.gism.sdk;

import android.content.Context;

public class GismConfig {
    private final Context context;
    private final String appID;
    private final String appName;
    private final String appChannel;

    private GismConfig(Builder builder) {
        context = builder.context;
        appID = builder.appID;
        appName = builder.appName;
        appChannel = builder.appChannel;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String appID;
        private String appName;
        private String appChannel;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
