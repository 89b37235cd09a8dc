/*
 * Supplies the element names and the item factory that the AutodiscoverResponseCollection base
 * uses, so each item it builds is a GetUserSettingsResponse.
 */
package com.aspose.email;

/**
 * This class represents a collection of GetUserSettingsResponse objects.
 *
 */
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection {
    GetUserSettingsResponseCollection() {
    }

    GetUserSettingsResponse createUserSettingsResponse() {
        return new GetUserSettingsResponse();
    }

    @Override
    String getResponseElementName() {
        return StringConstants.userSettingsResponsesElement;
    }

    @Override
    String getItemElementName() {
        return StringConstants.userSettingsResponseElement;
    }

    @Override
    AutodiscoverResponse createItem() {
        // Delegates to the typed factory, so items created through this hook are
        // GetUserSettingsResponse objects.
        return this.createUserSettingsResponse();
    }
}
