/*
 * Collection of Autodiscover user-settings responses: the base class asks it for its item and
 * child element names and for new items, and each item it creates is a fresh
 * GetUserSettingsResponse.
 */
package com.aspose.email;

public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection {
    GetUserSettingsResponseCollection() {
    }

    final GetUserSettingsResponse createResponse() {
        return new GetUserSettingsResponse();
    }

    @Override
    final String getItemElementName() {
        return StringTable.responseItemElement;
    }

    @Override
    final String getChildElementName() {
        return StringTable.responseChildElement;
    }

    @Override
    final AutodiscoverResponse createItem() {
        return createResponse();
    }
}
