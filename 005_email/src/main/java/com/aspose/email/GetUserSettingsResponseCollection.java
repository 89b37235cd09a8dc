/*
 * Supplies the autodiscover response collection with its collection and item element names, and
 * creates a new GetUserSettingsResponse for each item.
 */
package com.aspose.email;

public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection {
    GetUserSettingsResponseCollection() {
    }

    GetUserSettingsResponse createGetUserSettingsResponse() {
        return new GetUserSettingsResponse();
    }

    @Override
    String getCollectionName() {
        return ElementNames.userResponses;
    }

    @Override
    String getItemName() {
        return ElementNames.userResponse;
    }

    @Override
    AutodiscoverResponse createResponse() {
        // Routes the base-class factory hook through the typed factory method.
        return createGetUserSettingsResponse();
    }
}
