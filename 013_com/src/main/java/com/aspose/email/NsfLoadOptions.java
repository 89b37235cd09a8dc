package com.aspose.email;

/** 
 Represents the NSF load options.*/
public class NsfLoadOptions
{
    private ConversionSettings settings;
    
    final ConversionSettings getSettings()
    {
        return settings;
    }
}
