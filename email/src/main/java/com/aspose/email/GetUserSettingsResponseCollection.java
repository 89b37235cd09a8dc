package com.aspose.email;

/** 
 The user settings information for a list of users.

*/
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection
{
    /** 
     Initializes a new instance of the class.
    */
    GetUserSettingsResponseCollection()
    {
        super();
    }

    /** 
     Creates a response instance for this collection.
     
      @return
     Returns a GetUserSettingsResponse object.
    */
    GetUserSettingsResponse createResponse()
    {
        return new GetUserSettingsResponse();
    }

    /** 
     Gets the name of the collection.
    */
    @Override
    String getItemElementName()
    {
        return StringConstants3.decodedString56;
    }

    /** 
     Gets the name of the item.
    */
    @Override
    String getChildElementName()
    {
        return StringConstants3.decodedString55;
    }

    @Override
    AutodiscoverResponse createItem()
    {
        return createResponse();
    }


}
