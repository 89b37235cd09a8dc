package com.aspose.email;

/** 
 <p>Represents a restored item together with the id of its folder.</p>
*/
public class RestoredItemEntry
{
    /** 
     Get restored item. 
    */
    private MapiMessage item;
    public final MapiMessage getItem()
    {
        return item;
    }
    
    /** 
     Get folder id of the restored item. 
    */
    private String folderId;
    public final String getFolderId()
    {
        return folderId;
    }
    
    RestoredItemEntry(MapiMessage item, String folderId)
    {
        this.item = item;
        this.folderId = folderId;
    }
    
}
