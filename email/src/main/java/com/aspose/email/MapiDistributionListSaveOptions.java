package com.aspose.email;

/** 
 Encapsulates the options used when saving a MapiDistributionList instance.
*/
public final class MapiDistributionListSaveOptions extends ContactSaveOptions
{
    public MapiDistributionListSaveOptions(int saveFormat)
    {
        super(saveFormat);
        
    }
    
    public static MapiDistributionListSaveOptions getDefault()
    {
        return new MapiDistributionListSaveOptions(2);
    }
}
