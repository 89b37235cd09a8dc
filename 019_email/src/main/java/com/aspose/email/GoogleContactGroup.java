package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
    * Represents contact group object.
    * 
*/
public final class GoogleContactGroup
{
    private String id;
    private DateTime updated = new DateTime();
    private String title;
    private String content;
    
    GoogleContactGroup()
    {
    }
    
    /**
        * Id of Contact group.
        * 
    */
    public final String getId()
    {
        return id;
    }
    final void setId(String value)
    {
        id = value;
    }
    
    /**
        * Gets updated date of Contact group.
        * 
    */
    public final Date getUpdated()
    {
        return DateTime.toJava(getUpdatedDateTime());
    }
    
    DateTime getUpdatedDateTime()
    {
        return updated;
    }
    
    /**
        * Gets title of Contact group.
        * 
    */
    public final String getTitle()
    {
        return title;
    }
    final void setTitle(String value)
    {
        title = value;
    }
    
    /**
        * Gets content of Contact group.
        * 
    */
    public final String getContent()
    {
        return content;
    }
    
    /**
     * Converts to String
     * */
    @Override
    public String toString()
    {
        return com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { id, title, content, com.aspose.email.internal.hg.TypeHelper.box(updated) });
    }
}
