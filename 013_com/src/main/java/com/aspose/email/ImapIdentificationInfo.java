package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.b.PlatformId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Iterator;

/** 
 Contains information about the client or server program for identification
 purposes.
*/
public class ImapIdentificationInfo
{
	//field names
	static final String nameKey = ResourceStringDecoder.decode(new byte[]{});
	static final String versionKey = ResourceStringDecoder.decode(new byte[]{});
	static final String osVersionKey = ResourceStringDecoder.decode(new byte[]{});
	static final String vendorKey = ResourceStringDecoder.decode(new byte[]{});
	static final String supportUrlKey = ResourceStringDecoder.decode(new byte[]{});
	static final String addressKey = ResourceStringDecoder.decode(new byte[]{});
	static final String dateKey = ResourceStringDecoder.decode(new byte[]{});
	static final String commandKey = ResourceStringDecoder.decode(new byte[]{});
	static final String argumentsKey = ResourceStringDecoder.decode(new byte[]{});
	static final String environmentKey = ResourceStringDecoder.decode(new byte[]{});
	//properties
	/** 
	 Gets or sets the name of the client or server.
	 
	 @return The name of the client or server.
	*/
	public final String getName()
	{
		return properties.containsKey(nameKey) ? properties.get_Item(nameKey) : null;
	}
	/** 
	 Gets or sets the name of the client or server.
	 
	 @param value The name of the client or server.
	*/
	public final void setName(String value)
	{
		if (properties.containsKey(nameKey))
		{
			this.properties.removeItemByKey(nameKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(nameKey, value);
		}
	}

	/** 
	 Gets or sets the version of the client or server. If this string contains
	 whitespace, it should be contained within quotes.
	 
	 @return The version of the client or server.
	*/
	public final String getVersion()
	{
		return properties.containsKey(versionKey) ? properties.get_Item(versionKey) : null;
	}
	/** 
	 Gets or sets the version of the client or server. If this string contains
	 whitespace, it should be contained within quotes.
	 
	 @param value The version of the client or server.
	*/
	public final void setVersion(String value)
	{
		if (properties.containsKey(versionKey))
		{
			this.properties.removeItemByKey(versionKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(versionKey, value);
		}
	}

	/** 
	 Gets or sets the name of the operating system on which the client or
	 server is running.
	 
	 @return The name of the operating system on which the client or server is running.
	*/
	public final String getOs()
	{
		return properties.containsKey("") ? properties.get_Item("") : null;
	}
	/** 
	 Gets or sets the name of the operating system on which the client or
	 server is running.
	 
	 @param value The name of the operating system on which the client or server is running.
	*/
	public final void setOs(String value)
	{
		if (properties.containsKey(""))
		{
			this.properties.removeItemByKey("");
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem("", value);
		}
	}

	/** 
	 Gets or sets the version of the operating system on which the client or
	 server is running. If this string contains whitespace, it should be
	 contained within quotes.
	 
	 @return The version of the operating system on which the client or server is running.
	*/
	public final String getOsVersion()
	{
		return properties.containsKey(osVersionKey) ? properties.get_Item(osVersionKey) : null;
	}
	/** 
	 Gets or sets the version of the operating system on which the client or
	 server is running. If this string contains whitespace, it should be
	 contained within quotes.
	 
	 @param value The version of the operating system on which the client or server is running.
	*/
	public final void setOsVersion(String value)
	{
		if (properties.containsKey(osVersionKey))
		{
			this.properties.removeItemByKey(osVersionKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(osVersionKey, value);
		}
	}

	/** 
	 Gets or sets the name of the vendor of the client or server.
	 
	 @return The name of the vendor of the client or server.
	*/
	public final String getVendor()
	{
		return properties.containsKey(vendorKey) ? properties.get_Item(vendorKey) : null;
	}
	/** 
	 Gets or sets the name of the vendor of the client or server.
	 
	 @param value The name of the vendor of the client or server.
	*/
	public final void setVendor(String value)
	{
		if (properties.containsKey(vendorKey))
		{
			this.properties.removeItemByKey(vendorKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(vendorKey, value);
		}
	}

	/** 
	 Gets or sets the URL to contact for support.
	 
	 @return The URL to contact for support.
	*/
	public final String getSupportUrl()
	{
		return properties.containsKey(supportUrlKey) ? properties.get_Item(supportUrlKey) : null;
	}
	/** 
	 Gets or sets the URL to contact for support.
	 
	 @param value The URL to contact for support.
	*/
	public final void setSupportUrl(String value)
	{
		if (properties.containsKey(supportUrlKey))
		{
			this.properties.removeItemByKey(supportUrlKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(supportUrlKey, value);
		}
	}

	/** 
	 Gets or sets the e-mail address to contact for support.
	 
	 @return The e-mail address to contact for support.
	*/
	public final String getAddress()
	{
		return properties.containsKey(addressKey) ? properties.get_Item(addressKey) : null;
	}
	/** 
	 Gets or sets the e-mail address to contact for support.
	 
	 @param value The e-mail address to contact for support.
	*/
	public final void setAddress(String value)
	{
		if (properties.containsKey(addressKey))
		{
			this.properties.removeItemByKey(addressKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(addressKey, value);
		}
	}

	/** 
	 Gets or sets the date and time of release of the client or server.
	 
	 @return The date and time of release of the client or server.
	*/
	public final String getDate()
	{
		return properties.containsKey(dateKey) ? properties.get_Item(dateKey) : null;
	}
	/** 
	 Gets or sets the date and time of release of the client or server.
	 
	 @param value The date and time of release of the client or server.
	*/
	public final void setDate(String value)
	{
		if (properties.containsKey(dateKey))
		{
			this.properties.removeItemByKey(dateKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(dateKey, value);
		}
	}

	/** 
	 Gets or sets the command name of the client or server. If this string
	 contains whitespace, it should be contained within quotes.
	 
	 @return The command name of the client or server. If this string contains whitespace, it should be contained within quotes.
	*/
	public final String getCommand()
	{
		return properties.containsKey(commandKey) ? properties.get_Item(commandKey) : null;
	}

	/** 
	 Gets or sets the command name of the client or server. If this string
	 contains whitespace, it should be contained within quotes.
	 
	 @param value The command name of the client or server. If this string contains whitespace, it should be contained within quotes.
	*/
	public final void setCommand(String value)
	{
		if (properties.containsKey(commandKey))
		{
			this.properties.removeItemByKey(commandKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(commandKey, value);
		}
	}

	/** 
	 Gets or sets the command arguments of the client or server. If this string
	 contains whitespace, it should be contained within quotes.
	 
	 @return The command arguments of the client or server. If this string contains whitespace, it should be contained within quotes.
	*/
	public final String getArguments()
	{
		return properties.containsKey(argumentsKey) ? properties.get_Item(argumentsKey) : null;
	}

	/** 
	 Gets or sets the command arguments of the client or server. If this string
	 contains whitespace, it should be contained within quotes.
	 
	 @param value The command arguments of the client or server. If this string contains whitespace, it should be contained within quotes.
	*/
	public final void setArguments(String value)
	{
		if (properties.containsKey(argumentsKey))
		{
			this.properties.removeItemByKey(argumentsKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(argumentsKey, value);
		}
	}

	/** 
	 Gets or sets the environment in which the client or server is running.
	 
	 @return The environment in which the client or server is running.
	*/
	public final String getEnvironment()
	{
		return properties.containsKey(environmentKey) ? properties.get_Item(environmentKey) : null;
	}

	/** 
	 Gets or sets the environment in which the client or server is running.
	 
	 @param value The environment in which the client or server is running.
	*/
	public final void setEnvironment(String value)
	{
		if (properties.containsKey(environmentKey))
		{
			this.properties.removeItemByKey(environmentKey);
		}

		if (!StringHelper.isNullOrEmpty(value))
		{
			this.properties.addItem(environmentKey, value);
		}
	}

	//storage for properties
	private final Dictionary<String, String> properties = new Dictionary<String, String>();

	final Dictionary<String, String> getProperties()
	{
		return properties;
	}

	/** 
	 Returns the default identification of this library.
	 
	 @return The default identification info.
	*/
	public static ImapIdentificationInfo getDefaultValue()
	{
		ImapIdentificationInfo ii = new ImapIdentificationInfo();
		ii.setName(StringConstants4.Combined);
		ii.setVersion("26.5");
		ii.setOs(EnumExtensions.toString(PlatformId.class, CaseOptions.getCurrent().getPlatform()));
		ii.setOsVersion(CaseOptions.getCurrent().getVersionString());
		ii.setVendor(StringConstants4.Text1);
		ii.setSupportUrl(StringConstants4.Text3);
		ii.setDate(StringConstants4.Text8);

		return ii;
	}

	/** 
	 Returns string that contains list of ID elements with values set to the
	 current class.
	 
	 @return String with list of ID elements and their values.
	*/
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		int cnt = 0;
		Iterator<KeyValuePair<String, String>> enumerator = getProperties().iterator();
		while (enumerator.hasNext())
		{
			KeyValuePair<String, String> entry = enumerator.next();
			// the first element uses a different format than the following ones
			sb.appendFormat((cnt++ > 0 ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})), new Object[]{entry.getKey(), entry.getValue()});
		}

		return sb.toString();
	}
}
