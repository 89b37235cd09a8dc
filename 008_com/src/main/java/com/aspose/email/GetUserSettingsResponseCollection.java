/*
 * Adapts the base autodiscover response collection to user settings responses: it supplies the
 * collection and item names from protocol constants, and a factory for new entries.
 */
package com.aspose.email;

/// <summary>
///     Represents a collection of user settings responses.
/// </summary>
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection {
    GetUserSettingsResponseCollection() {
    }

    GetUserSettingsResponse newResponse() {
        return new GetUserSettingsResponse();
    }

    @Override
    String getCollectionName() {
        return ProtocolConstants.GET_USER_SETTINGS_COLLECTION_NAME;
    }

    @Override
    String getItemName() {
        return ProtocolConstants.GET_USER_SETTINGS_ITEM_NAME;
    }

    @Override
    AutodiscoverResponse createItem() {
        // Each call returns a new GetUserSettingsResponse, typed as the base response.
        return this.newResponse();
    }
}
