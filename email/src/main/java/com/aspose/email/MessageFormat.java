package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.ky.TypeCaster;

/** 
 Provides types of message formats.
*/
public final class MessageFormat
{
    private MessageFormat(GuidGenerator id)
    {
        id.copyTo(guid);
    }

    private final GuidGenerator guid = new GuidGenerator();
    /** 
     Gets a value indicating whether this object is equal to a specified object.
     
     @param obj An object to compare with this object.
     @return A value indicating whether this object is equal to a specified object.
    */
    @Override
    public boolean equals(Object obj)
    {
        MessageFormat other = TypeCaster.asType(obj, MessageFormat.class);
        if (other == null)
        {
            return false;
        }
        
        return GuidGenerator.areEqual(guid, other.guid);
    }

    /** 
     Returns hash code of the object.
     
     @return int - Hash code of the object.
    */
    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    /** 
     Gets MessageFormat object from Outlook.msg file format.
    */
    private static MessageFormat msg;
    /** 
     Gets MessageFormat object from TNEF file format.
    */
    private static MessageFormat tnef;
    /** 
     Gets MessageFormat object from EML file format.
    */
    private static MessageFormat eml;
    /** 
     Gets MessageFormat object from EMLX file format.
    */
    private static MessageFormat emlx;
    /** 
     Gets MessageFormat object from MHT file.
    */
    private static MessageFormat mht;
    /** 
     Gets MessageFormat object from HTML file format.
    */
    private static MessageFormat html;
    public static MessageFormat getTnef()
    {
        return tnef;
    }

    public static MessageFormat getHtml()
    {
        return html;
    }

    public static MessageFormat getEml()
    {
        return eml;
    }

    public static MessageFormat getEmlx()
    {
        return emlx;
    }

    public static MessageFormat getMht()
    {
        return mht;
    }

    public static MessageFormat getMsg()
    {
        return msg;
    }

    @Override
    public String toString()
    {
        if (this == msg)
        {
            return zbny.a(new byte[]{});
        }
        
        if (this == eml)
        {
            return zbny.a(new byte[]{});
        }
        
        if (this == mht)
        {
            return zbny.a(new byte[]{});
        }
        
        if (this == emlx)
        {
            return zbny.a(new byte[]{});
        }
        
        if (this == html)
        {
            return zbny.a(new byte[]{});
        }
        
        if (this == tnef)
        {
            return zbny.a(new byte[]{});
        }
        
        return zbny.a(new byte[]{}) + guid + "]";
    }

    // Initialize all static fields as MessageFormat type
    static
    {
        eml = new MessageFormat(new GuidGenerator(zbny.a(new byte[]{})));
        msg = new MessageFormat(new GuidGenerator(zbny.a(new byte[]{})));
        html = new MessageFormat(new GuidGenerator(zbny.a(new byte[]{})));
        tnef = new MessageFormat(new GuidGenerator(zbny.a(new byte[]{})));
        mht = new MessageFormat(new GuidGenerator(zbny.a(new byte[]{})));
        emlx = new MessageFormat(GuidGenerator.DEFAULT.create());
    }

}
