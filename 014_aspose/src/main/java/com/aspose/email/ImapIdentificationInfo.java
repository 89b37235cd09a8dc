package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.common.PlatformId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/// <summary>
/// Stores identification information sent or received as a command for introducing ID.
/// </summary>
/// <value>
/// This property contains only Key Value pairs specified by user otherwise null.
/// </value>
/// <remarks>
/// IMAP <b>ID command</b>
/// The ID command and response allow transmission of identification information primarily for statistical and debugging purposes.
/// <para>
/// 
/// Arguments:  
/// Parameter list, or NIL indicating no parameter list.
/// </para>
/// <para>
/// 
/// Data:
/// untagged response: ID
/// Status:  
/// no specific responses for this command
/// Result:  
/// OK = command completed
/// BAD = command unknown or arguments invalid
/// </para>
/// </remarks>
public class ImapIdentificationInfo {

    static final String nameKey = ResourceStringReader.decodeString(new byte[]{});

    static final String versionKey = ResourceStringReader.decodeString(new byte[]{});

    static final String osVersionKey = ResourceStringReader.decodeString(new byte[]{});

    static final String vendorKey = ResourceStringReader.decodeString(new byte[]{});

    static final String supportUrlKey = ResourceStringReader.decodeString(new byte[]{});

    static final String addressKey = ResourceStringReader.decodeString(new byte[]{});

    static final String dateKey = ResourceStringReader.decodeString(new byte[]{});

    static final String commandKey = ResourceStringReader.decodeString(new byte[]{});

    static final String argumentsKey = ResourceStringReader.decodeString(new byte[]{});

    static final String environmentKey = ResourceStringReader.decodeString(new byte[]{});

    private final Dictionary<String, String> values = new Dictionary<String, String>();


    /**
    * Gets or sets the name: string giving the name of the program or product.
    */
    public final String getName()
    {
        return values.containsKey(nameKey) ? values.get_Item(nameKey) : null;
    }
    public final void setName(String value)
    {
        if (values.containsKey(nameKey))
        {
            values.removeItemByKey(nameKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(nameKey, value);
        }
    }

    /**
    * Gets or sets the version: version of the program.
    */
    public final String getVersion()
    {
        return values.containsKey(versionKey) ? values.get_Item(versionKey) : null;
    }
    public final void setVersion(String value)
    {
        if (values.containsKey(versionKey))
        {
            values.removeItemByKey(versionKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(versionKey, value);
        }
    }

    /**
    * Gets or sets the os: name of operating system which server is running.
    */
    public final String getOs()
    {
        return values.containsKey("") ? values.get_Item("") : null;
    }
    public final void setOs(String value)
    {
        if (values.containsKey(""))
        {
            values.removeItemByKey("");
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem("", value);
        }
    }

    /**
    * Gets or sets the OS version: version of operating system which server is running.
    */
    public final String getOsVersion()
    {
        return values.containsKey(osVersionKey) ? values.get_Item(osVersionKey) : null;
    }
    public final void setOsVersion(String value)
    {
        if (values.containsKey(osVersionKey))
        {
            values.removeItemByKey(osVersionKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(osVersionKey, value);
        }
    }

    /**
    * Gets or sets the vendor: vendor of the program.
    */
    public final String getVendor()
    {
        return values.containsKey(vendorKey) ? values.get_Item(vendorKey) : null;
    }
    public final void setVendor(String value)
    {
        if (values.containsKey(vendorKey))
        {
            values.removeItemByKey(vendorKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(vendorKey, value);
        }
    }

    /**
    * Gets or sets the support URL: URL to contact for support.
    */
    public final String getSupportUrl()
    {
        return values.containsKey(supportUrlKey) ? values.get_Item(supportUrlKey) : null;
    }
    public final void setSupportUrl(String value)
    {
        if (values.containsKey(supportUrlKey))
        {
            values.removeItemByKey(supportUrlKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(supportUrlKey, value);
        }
    }

    /**
    * Gets or sets the address: postal address for contacting someone about this version.
    */
    public final String getAddress()
    {
        return values.containsKey(addressKey) ? values.get_Item(addressKey) : null;
    }
    public final void setAddress(String value)
    {
        if (values.containsKey(addressKey))
        {
            values.removeItemByKey(addressKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(addressKey, value);
        }
    }

    /**
    * Gets or sets the date: release date or build date.
    */
    public final String getDate()
    {
        return values.containsKey(dateKey) ? values.get_Item(dateKey) : null;
    }
    public final void setDate(String value)
    {
        if (values.containsKey(dateKey))
        {
            values.removeItemByKey(dateKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(dateKey, value);
        }
    }

    /**
    * Gets or sets the command: command which resulted in the disconnection.
    */
    public final String getCommand()
    {
        return values.containsKey(commandKey) ? values.get_Item(commandKey) : null;
    }
    public final void setCommand(String value)
    {
        if (values.containsKey(commandKey))
        {
            values.removeItemByKey(commandKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(commandKey, value);
        }
    }

    /**
    * Gets or sets the arguments: arguments of command which resulted in the disconnection.
    */
    public final String getArguments()
    {
        return values.containsKey(argumentsKey) ? values.get_Item(argumentsKey) : null;
    }
    public final void setArguments(String value)
    {
        if (values.containsKey(argumentsKey))
        {
            values.removeItemByKey(argumentsKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(argumentsKey, value);
        }
    }

    /**
    * Gets or sets the environment: environment from which the disconnection occurred.
    */
    public final String getEnvironment()
    {
        return values.containsKey(environmentKey) ? values.get_Item(environmentKey) : null;
    }
    public final void setEnvironment(String value)
    {
        if (values.containsKey(environmentKey))
        {
            values.removeItemByKey(environmentKey);
        }
        if (!StringHelper.isNullOrEmpty(value))
        {
            values.addItem(environmentKey, value);
        }
    }

    final Dictionary<String, String> getValues()
    {
        return values;
    }

    public static ImapIdentificationInfo getDefaultValue() {
        ImapIdentificationInfo info = new ImapIdentificationInfo();

        info.setName(StringConstants.PRODUCT_NAME);
        info.setVersion("26.9");
        info.setOs(EnumExtensions.toString(PlatformId.class, EnvironmentInfo.getOsVersion().getPlatform()));
        info.setOsVersion(EnvironmentInfo.getOsVersion().getVersionString());
        info.setVendor(StringConstants.VENDOR);
        info.setSupportUrl(StringConstants.SUPPORT_URL);
        info.setDate(StringConstants.RELEASE_DATE);

        return info;
    }

    @Override
    public String toString()
    {
        TextBuilder textBuilder = new TextBuilder();
        int index = 0;
        for (KeyValuePair<String, String> value : getValues())
        {
            textBuilder.appendFormat((index++ > 0) ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{}), new Object[]{value.getKey(), value.getValue()});
        }
        return textBuilder.toString();
    }
}
