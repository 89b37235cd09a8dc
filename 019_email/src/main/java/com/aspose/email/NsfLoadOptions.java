package com.aspose.email;

/** 
 Options for loading Notes Storage Files.
*/
public class NsfLoadOptions
{
    final SignedPayload getSettings()
    {
        return settings;
    }

    private SignedPayload settings;
}
