package com.aspose.email;

/**
 * Provides the options of the Mail Service.
 */
public abstract class DeliveryServiceOptions {
    private String apiKey;

    public final String getApiKey() {
        return apiKey;
    }

    public final void setApiKey(String value) {
        apiKey = value;
    }
}
