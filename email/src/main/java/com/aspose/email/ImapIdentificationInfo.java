package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.email.internal.b.OsType;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/** 
 Provides client identification for the IMAP session.
 
*/
public class ImapIdentificationInfo
{
    static final String nameKey = XorStringDecoder.decode(new byte[]{});
    static final String versionKey = XorStringDecoder.decode(new byte[]{});
    static final String osVersionKey = XorStringDecoder.decode(new byte[]{});
    static final String vendorKey = XorStringDecoder.decode(new byte[]{});
    static final String supportUrlKey = XorStringDecoder.decode(new byte[]{});
    static final String addressKey = XorStringDecoder.decode(new byte[]{});
    static final String dateKey = XorStringDecoder.decode(new byte[]{});
    static final String commandKey = XorStringDecoder.decode(new byte[]{});
    static final String argumentsKey = XorStringDecoder.decode(new byte[]{});
    static final String environmentKey = XorStringDecoder.decode(new byte[]{});
    private final Dictionary<String, String> fields = new Dictionary<String, String>();    
    
    
    /** 
     Gets a name of a client implementation.  NULL for none.
     
    */
    public final String getName()
    {
        return fields.containsKey(nameKey) ? fields.get_Item(nameKey) : null;
    }
    
    /**
     Sets a name of a client implementation.  NULL for none.
     * @param value Value of Field
    */
    public final void setName(String value)
    {
        if (fields.containsKey(nameKey))
        {
            fields.removeItemByKey(nameKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(nameKey, value);
        }
    }
    
    /**
     Gets a version of a client.  NULL for none.
    */
    public final String getVersion()
    {
        return fields.containsKey(versionKey) ? fields.get_Item(versionKey) : null;
    }
    
    /**
     Sets a version of a client.  NULL for none.
     * @param value Value of Field
    */
    public final void setVersion(String value)
    {
        if (fields.containsKey(versionKey))
        {
            fields.removeItemByKey(versionKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(versionKey, value);
        }
    }
    
    /**
     Gets an operating system under which the client is executing.  NULL for none.
    */
    public final String getOs()
    {
        return fields.containsKey("")?fields.get_Item(""):null;
    }
    
    /**
     Sets an operating system under which the client is executing.  NULL for none.
     * @param value Value of Field
    */
    public final void setOs(String value)
    {
        if (fields.containsKey(""))
        {
            fields.removeItemByKey("");
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem("", value);
        }
    }
    
    /**
     Gets the version of an operating system under which the client is executing.  NULL for none.
    */
    public final String getOsVersion()
    {
        return fields.containsKey(osVersionKey) ? fields.get_Item(osVersionKey) : null;
    }
    
    /**
     Sets the version of an operating system under which the client is executing.  NULL for none.
     * @param value Value of Field
    */
    public final void setOsVersion(String value)
    {
        if (fields.containsKey(osVersionKey))
        {
            fields.removeItemByKey(osVersionKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(osVersionKey, value);
        }
    }
    
    /**
     Gets a name of a vendor of the client implementation.  NULL for none.
    */
    public final String getVendor()
    {
        return fields.containsKey(vendorKey) ? fields.get_Item(vendorKey) : null;
    }
    
    /**
     Sets a name of a vendor of the client implementation.  NULL for none.
     * @param value Value of Field
    */
    public final void setVendor(String value)
    {
        if (fields.containsKey(vendorKey))
        {
            fields.removeItemByKey(vendorKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(vendorKey, value);
        }
    }
    
    /**
     Gets a URL where an end-user can communicate with a human being responsible for the client operation.
    */
    public final String getSupportUrl()
    {
        return fields.containsKey(supportUrlKey) ? fields.get_Item(supportUrlKey) : null;
    }
    
    /**
     Sets a URL where an end-user can communicate with a human being responsible for the client operation.
     * @param value Value of Field
    */
    public final void setSupportUrl(String value)
    {
        if (fields.containsKey(supportUrlKey))
        {
            fields.removeItemByKey(supportUrlKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(supportUrlKey, value);
        }
    }
    
    /**
     Gets an email address at which to contact a human being responsible for the client operation.
    */
    public final String getAddress()
    {
        return fields.containsKey(addressKey) ? fields.get_Item(addressKey) : null;
    }
    
    /**
     Sets an email address at which to contact a human being responsible for the client operation.
     * @param value Value of Field
    */
    public final void setAddress(String value)
    {
        if (fields.containsKey(addressKey))
        {
            fields.removeItemByKey(addressKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(addressKey, value);
        }
    }
    
    /**
     Gets a date that this impl was released.  NULL for none.
    */
    public final String getDate()
    {
        return fields.containsKey(dateKey) ? fields.get_Item(dateKey) : null;
    }
    
    /**
     Sets a date that this impl was released.  NULL for none.
     * @param value Value of Field
    */
    public final void setDate(String value)
    {
        if (fields.containsKey(dateKey))
        {
            fields.removeItemByKey(dateKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(dateKey, value);
        }
    }
    
    /**
     Gets a command line information that the client was started with.  NULL for none.
    */
    public final String getCommand()
    {
        return fields.containsKey(commandKey) ? fields.get_Item(commandKey) : null;
    }
    
    /**
     Sets a command line information that the client was started with.  NULL for none.
     * @param value Value of Field
    */
    public final void setCommand(String value)
    {
        if (fields.containsKey(commandKey))
        {
            fields.removeItemByKey(commandKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(commandKey, value);
        }
    }
    
    /**
     Gets arguments to the client is running with.
    */
    public final String getArguments()
    {
        return fields.containsKey(argumentsKey) ? fields.get_Item(argumentsKey) : null;
    }
    
    /**
     Sets arguments to the client is running with.
     * @param value Value of Field
    */
    public final void setArguments(String value)
    {
        if (fields.containsKey(argumentsKey))
        {
            fields.removeItemByKey(argumentsKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(argumentsKey, value);
        }
    }
    
    /**
     Gets string describing the operating environment of the client.
    */
    public final String getEnvironment()
    {
        return fields.containsKey(environmentKey) ? fields.get_Item(environmentKey) : null;
    }
    
    /**
     Sets string describing the operating environment of the client.
     * @param value Value of Field
    */
    public final void setEnvironment(String value)
    {
        if (fields.containsKey(environmentKey))
        {
            fields.removeItemByKey(environmentKey);
        }
        
        if (!StringHelper.isNullOrEmpty(value))
        {
            fields.addItem(environmentKey, value);
        }
    }
    
    final Dictionary<String, String> getFields()
    {
        return fields;
    }
    
    /**
     Gets several recommended values for identifying the SDK client.
     You can use this property to identify the SDK and not own client.
    */
    public static ImapIdentificationInfo getDefaultValue()
    {
        ImapIdentificationInfo info = new ImapIdentificationInfo();
        info.setName(ConstantValues.productName);
        info.setVersion("24.12");
        info.setOs(EnumExtensions.<OsType>toString(OsType.class, com.aspose.email.internal.b.Environment.getOSVersion().getPlatform()));
        info.setOsVersion(com.aspose.email.internal.b.Environment.getOSVersion().getVersionString());
        info.setVendor(EncodedTokens.leftMarker);
        info.setSupportUrl(EncodedTokens.openTag);
        info.setDate(EncodedTokens.secondToken);
        
        return info;
    }
    
    /**
     Returns a string that represents the current object.
     
     @return A string that represents the current object.
    */
    @Override
    public String toString()
    {
        TextBuilder result = new TextBuilder();
        int counter = 0;
        for (KeyValuePair<String, String> field : this.getFields())
        {
            result.appendFormat(counter++ > 0 ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}), new Object[]{field.getKey(), field.getValue()});
        }
        
        return result.toString();
    }
}
