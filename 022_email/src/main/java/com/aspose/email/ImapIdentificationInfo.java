package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.OsType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 Represents identification information.
*/
// Client identification info
public class ImapIdentificationInfo
{
	static final String nameKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets application name.
	 
	 @return Gets application name.
	 */
	public final String getName()
	{
		return this.fields.containsKey(nameKey) ? this.fields.get_Item(nameKey) : null;
	}

	/**
	 Sets application name.
	 
	 @param value Application name.
	 */
	public final void setName(String value)
	{
		if (this.fields.containsKey(nameKey))
		{
			this.fields.removeItemByKey(nameKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(nameKey, value);
		}
	}

	static final String versionKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the version number of the application or module.
	 
	 @return Gets the version number of the application or module.
	 */
	public final String getVersion()
	{
		return this.fields.containsKey(versionKey) ? this.fields.get_Item(versionKey) : null;
	}

	/**
	 Sets field value.
	 
	 @param value field value.
	 */
	public final void setVersion(String value)
	{
		if (this.fields.containsKey(versionKey))
		{
			this.fields.removeItemByKey(versionKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(versionKey, value);
		}
	}

	/**
	 Gets the name of the operating system or host system.
	 
	 @return Gets the name of the operating system or host system.
	 */
	public final String getOs()
	{
		return this.fields.containsKey("") ? this.fields.get_Item("") : null;
	}

	/**
	 Sets the name of the operating system or host system.
	 
	 @param value The name of the operating system or host system.
	 */
	public final void setOs(String value)
	{
		if (this.fields.containsKey(""))
		{
			this.fields.removeItemByKey("");
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem("", value);
		}
	}

	static final String osVersionKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the version number of the operating system or host system.
	 
	 @return Gets the version number of the operating system or host system.
	 */
	public final String getOsVersion()
	{
		return this.fields.containsKey(osVersionKey) ? this.fields.get_Item(osVersionKey) : null;
	}

	/**
	 Sets the version number of the operating system or host system.
	 
	 @param value The version number of the operating system or host system .
	 */
	public final void setOsVersion(String value)
	{
		if (this.fields.containsKey(osVersionKey))
		{
			this.fields.removeItemByKey(osVersionKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(osVersionKey, value);
		}
	}

	static final String vendorKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the identifier for the client vendor or organization.
	 
	 @return Gets the identifier for the client vendor or organization.
	 */
	public final String getVendor()
	{
		return this.fields.containsKey(vendorKey) ? this.fields.get_Item(vendorKey) : null;
	}

	/**
	 Sets the identifier for the client vendor or organization.
	 
	 @param value The identifier for the client vendor or organization.
	 */
	public final void setVendor(String value)
	{
		if (this.fields.containsKey(vendorKey))
		{
			this.fields.removeItemByKey(vendorKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(vendorKey, value);
		}
	}

	static final String supportUrlKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the URL and/or email address for assistance in using this client.
	 
	 @return Gets the URL and/or email address for assistance in using this client.
	 */
	public final String getSupportUrl()
	{
		return this.fields.containsKey(supportUrlKey) ? this.fields.get_Item(supportUrlKey) : null;
	}

	/**
	 Sets the URL and/or email address for assistance in using this client.
	 
	 @param value The URL and/or email address for assistance in using this client.
	 */
	public final void setSupportUrl(String value)
	{
		if (this.fields.containsKey(supportUrlKey))
		{
			this.fields.removeItemByKey(supportUrlKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(supportUrlKey, value);
		}
	}

	static final String addressKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the email address to send inquiries to for further information of any malfunction.
	 
	 @return Gets the email address to send inquiries to for further information of any malfunction.
	 */
	public final String getAddress()
	{
		return this.fields.containsKey(addressKey) ? this.fields.get_Item(addressKey) : null;
	}

	/**
	 Sets the email address to send inquiries to for further information of any malfunction.
	 
	 @param value The email address to send inquiries to for further information of any malfunction.
	 */
	public final void setAddress(String value)
	{
		if (this.fields.containsKey(addressKey))
		{
			this.fields.removeItemByKey(addressKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(addressKey, value);
		}
	}

	static final String dateKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the compilation date of this client.
	 
	 @return Gets the compilation date of this client.
	 */
	public final String getDate()
	{
		return this.fields.containsKey(dateKey) ? this.fields.get_Item(dateKey) : null;
	}

	/**
	 Sets the compilation date of this client.
	 
	 @param value The compilation date of this client.
	 */
	public final void setDate(String value)
	{
		if (this.fields.containsKey(dateKey))
		{
			this.fields.removeItemByKey(dateKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(dateKey, value);
		}
	}

	static final String commandKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the name of the command that started this session.
	 
	 @return Gets the name of the command that started this session.
	 */
	public final String getCommand()
	{
		return this.fields.containsKey(commandKey) ? this.fields.get_Item(commandKey) : null;
	}

	/**
	 Sets the name of the command that started this session.
	 
	 @param value The name of the command that started this session.
	 */
	public final void setCommand(String value)
	{
		if (this.fields.containsKey(commandKey))
		{
			this.fields.removeItemByKey(commandKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(commandKey, value);
		}
	}

	static final String argumentsKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the arguments passed to the started command.
	 
	 @return The arguments passed to the started command.
	 */
	public final String getArguments()
	{
		return this.fields.containsKey(argumentsKey) ? this.fields.get_Item(argumentsKey) : null;
	}

	/**
	 Sets the arguments passed to the started command.
	 
	 @param value The arguments passed to the started command.
	 */
	public final void setArguments(String value)
	{
		if (this.fields.containsKey(argumentsKey))
		{
			this.fields.removeItemByKey(argumentsKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(argumentsKey, value);
		}
	}

	static final String environmentKey = StringDecoder.decode(new byte[]{});

	/**
	 Gets the relevant environmental variables.
	 
	 @return Gets the relevant environmental variables.
	 */
	public final String getEnvironment()
	{
		return this.fields.containsKey(environmentKey) ? this.fields.get_Item(environmentKey) : null;
	}

	/**
	 Sets the relevant environmental variables.
	 
	 @param value The relevant environmental variables.
	 */
	public final void setEnvironment(String value)
	{
		if (this.fields.containsKey(environmentKey))
		{
			this.fields.removeItemByKey(environmentKey);
		}
		if (!StringUtil.isNullOrEmpty(value))
		{
			this.fields.addItem(environmentKey, value);
		}
	}

	private final Dictionary<String, String> fields = new Dictionary<String, String>();

	/**
	 Gets identification information.

	 @return IDictionary{string, string}
	 */
	final Dictionary<String, String> getFields()
	{
		return this.fields;
	}

	/**
	 Gets default ImapIdentificationInfo object for current application.
	 
	 @return ImapIdentificationInfo
	 */
	public static ImapIdentificationInfo getDefaultValue()
	{
		ImapIdentificationInfo info = new ImapIdentificationInfo();
		info.setName(AssemblyInfo.PRODUCT_NAME);
		info.setVersion("26.3");
		info.setOs(EnumExtensions.toString(OsType.class, EnvironmentInfo.getInstance().getOsType()));
		info.setOsVersion(EnvironmentInfo.getInstance().getOsVersion());
		info.setVendor(AssemblyInfo.VENDOR);
		info.setSupportUrl(AssemblyInfo.SUPPORT_URL);
		info.setDate(AssemblyInfo.DATE);
		return info;
	}

	/**
	 Returns string representation of current object.
	 
	 @return  String
	 */
	@Override
	public String toString()
	{
		TextBuilder textBuilder = new TextBuilder();
		int i = 0;
		for (KeyValuePair<String, String> kvp : this.getFields())
		{
			textBuilder.appendFormat(i++ > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{ kvp.getKey(), kvp.getValue() });
		}
		return textBuilder.toString();
	}
}
