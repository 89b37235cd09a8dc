/*
 * Specializes the autodiscover response collection for user settings. It supplies the collection
 * and item names from StringConstants and builds each new item as an empty
 * GetUserSettingsResponse.
 */
package com.aspose.email;

/**
    * GetUserSettingsResponseCollection class is a collection of GetUserSettingsResponse objects.
    * 
*/
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection
{
    GetUserSettingsResponseCollection()
    {
    }
    
    GetUserSettingsResponse createResponse()
    {
        return new GetUserSettingsResponse();
    }
    
    @Override
    String getCollectionName()
    {
        return StringConstants.userSettingsCollectionName;
    }
    
    @Override
    String getItemName()
    {
        return StringConstants.userSettingsItemName;
    }
    
    @Override
    AutodiscoverResponse createItem()
    {
        // Delegates to createResponse, so the base class receives a GetUserSettingsResponse.
        return createResponse();
    }
}
