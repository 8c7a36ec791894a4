// Stands in for the Gism SDK's com.gism.sdk.GismEventBuilder (vendor SDK, not served). Events are built and dropped.
package com.gism.sdk;

public class GismEventBuilder {

    private GismEventBuilder() {
    }

    public static OpenEventBuilder onOpenGismEvent() {
        return new OpenEventBuilder();
    }

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    /**
     * A built event, handed to GismSDK.onEvent.
     */
    public static class GismEvent {
        private final String name;

        GismEvent(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class OpenEventBuilder {
        private String openType;

        public OpenEventBuilder openType(String openType) {
            this.openType = openType;
            return this;
        }

        public GismEvent build() {
            return new GismEvent("open:" + openType);
        }
    }

    public static class RegisterEventBuilder {
        private boolean success;
        private String registerType;

        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public RegisterEventBuilder registerType(String registerType) {
            this.registerType = registerType;
            return this;
        }

        public GismEvent build() {
            return new GismEvent("register:" + registerType + ":" + success);
        }
    }
}
