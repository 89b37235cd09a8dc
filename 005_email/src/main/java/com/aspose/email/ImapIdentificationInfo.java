package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 Identifies a client or a server for diagnostic purposes.
 */
public class ImapIdentificationInfo
{

	/**
	 Key for the name of the implementation.
	*/
	final static String nameKey = zbfi.a(new byte[]{});
	/**
	 Key for the version of the implementation.
	*/
	final static String versionKey = zbfi.a(new byte[]{});
	/**
	 Key for the operating system version.
	*/
	final static String osVersionKey = zbfi.a(new byte[]{});
	/**
	 Key for the vendor of the implementation.
	*/
	final static String vendorKey = zbfi.a(new byte[]{});
	/**
	 Key for the support URL.
	*/
	final static String supportUrlKey = zbfi.a(new byte[]{});
	/**
	 Key for the e-mail address.
	*/
	final static String addressKey = zbfi.a(new byte[]{});
	/**
	 Key for the date.
	*/
	final static String dateKey = zbfi.a(new byte[]{});
	/**
	 Key for the command.
	*/
	final static String commandKey = zbfi.a(new byte[]{});
	/**
	 Key for the arguments.
	*/
	final static String argumentsKey = zbfi.a(new byte[]{});
	/**
	 Key for the environment.
	*/
	final static String environmentKey = zbfi.a(new byte[]{});
	private final Dictionary<String, String> values = new Dictionary<String, String>();

	/**
	 Gets or sets the name of the implementation.
	
	@return The name of the implementation.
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
	 Gets or sets the version of the implementation.
	
	@return The version of the implementation.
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
	 Gets or sets the operating system name.
	
	@return The name of the operating system.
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
	 Gets or sets the version of the operating system.
	
	@return Version of the operating system.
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
	 Gets or sets the vendor.
	
	@return String that represents the vendor.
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
	 Gets or sets the support URL.
	
	@return Known support URL.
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
	 Gets or sets e-mail address.
	
	@return The e-mail address.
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
	 Gets or sets the date.
	
	@return The date.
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
	 Gets and sets the command.
	
	@return The command.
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
	 Gets or sets the arguments.
	
	@return String containing arguments for the command.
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
	 Gets or sets the environment.
	
	@return String containing the environment information.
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

	final Dictionary<String, String> getEntries()
	{
		return values;
	}

	/**
	 Gets the default value.
	
	 @return Default {@link ImapIdentificationInfo}.
	*/
	public static ImapIdentificationInfo getDefaultValue()
	{
		ImapIdentificationInfo defaultValue = new ImapIdentificationInfo();
		defaultValue.setName(StringConstants2.combinedText);
		defaultValue.setVersion("19.7");
		defaultValue.setOs(EnumExtensions.toString(com.aspose.email.internal.common.PlatformType.class,
				com.aspose.email.internal.common.CultureInfos.getOperatingSystem().getPlatform()));
		defaultValue.setOsVersion(com.aspose.email.internal.common.CultureInfos.getOperatingSystem().getVersionString());
		defaultValue.setVendor(StringConstants2.firstText);
		defaultValue.setSupportUrl(StringConstants2.thirdText);
		defaultValue.setDate(StringConstants2.eighthText);
		return defaultValue;
	}

	/**
	 Returns a <see cref="system.String"/> that represents this instance.
	
	@return A <see cref="system.String"/> that represents this instance.
	*/
	@Override
	public String toString()
	{
		HtmlStringBuilder stringBuilder = new HtmlStringBuilder();
		int i = 0;
		for(KeyValuePair<String, String> entry : getEntries())
		{
			stringBuilder.appendFormat((i++ > 0 ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{})),
					new Object[]{entry.getKey(), entry.getValue()});
		}
		return stringBuilder.toString();
	}

}
