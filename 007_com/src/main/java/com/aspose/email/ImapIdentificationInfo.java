/*
 * Holds IMAP client identification fields as string key/value pairs in one dictionary, each field
 * read and written through its own getter and setter. Setters clear the key before adding, and a
 * null or empty value leaves the key absent, so the getter then returns null. getDefaultValue
 * fills a subset of the fields from constants and the runtime environment, and toString renders
 * every stored pair.
 */
package com.aspose.email;

import com.aspose.email.internal.system.Environment;
import com.aspose.email.internal.system.OsPlatform;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.FormatBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

public class ImapIdentificationInfo
{
	/**
	 * Dictionary keys for the named fields; getters, setters and toString all go through these, so
	 * changing one changes what is stored and printed.
	 */
	static final String nameKey = StringDecoder.decode(new byte[]{});

	static final String versionKey = StringDecoder.decode(new byte[]{});

	static final String osVersionKey = StringDecoder.decode(new byte[]{});

	static final String vendorKey = StringDecoder.decode(new byte[]{});

	static final String supportUrlKey = StringDecoder.decode(new byte[]{});

	static final String addressKey = StringDecoder.decode(new byte[]{});

	static final String dateKey = StringDecoder.decode(new byte[]{});

	static final String commandKey = StringDecoder.decode(new byte[]{});

	static final String argumentsKey = StringDecoder.decode(new byte[]{});

	static final String environmentKey = StringDecoder.decode(new byte[]{});

	/**
	 * The single store for all fields; a field counts as set only while its key is present.
	 */
	private final Dictionary properties = new Dictionary();

	/**
	 * Gets application name/description
	 
	 @return Returns string value
	*/
	
	public final String getName()
	{
		// containsKey is checked first so an absent key yields null without relying on how
		// get_Item treats a missing key.
		if (properties.containsKey(nameKey))
		{
			return (String)properties.get_Item(nameKey);
		}
		return null;
	}
	
	public final void setName(String value)
	{
		// Removing any existing entry first means addItem only ever sees an absent key, so setting
		// a field twice replaces its value.
		if (properties.containsKey(nameKey))
		{
			properties.removeItemByKey(nameKey);
		}

		// Null or empty clears the field: after setName(null), getName() returns null.
		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(nameKey, value);
		}
	}

	/**
	 * Gets application version
	 
	 @return Returns string value
	*/
	public final String getVersion()
	{
		if (properties.containsKey(versionKey))
		{
			return (String)properties.get_Item(versionKey);
		}
		return null;
	}
	
	public final void setVersion(String value)
	{
		if (properties.containsKey(versionKey))
		{
			properties.removeItemByKey(versionKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(versionKey, value);
		}
	}

	/**
	 * Gets operating system name
	 
	 @return Returns string value
	*/
	public final String getOs()
	{
		if (properties.containsKey(""))
		{
			return (String)properties.get_Item("");
		}
		return null;
	}
	
	public final void setOs(String value)
	{
		if (properties.containsKey(""))
		{
			properties.removeItemByKey("");
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem("", value);
		}
	}

	/**
	 * Gets operating system version
	 
	 @return Returns string value
	*/
	public final String getOsVersion()
	{
		if (properties.containsKey(osVersionKey))
		{
			return (String)properties.get_Item(osVersionKey);
		}
		return null;
	}
	
	public final void setOsVersion(String value)
	{
		if (properties.containsKey(osVersionKey))
		{
			properties.removeItemByKey(osVersionKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(osVersionKey, value);
		}
	}

	/**
	 * Gets name of the application publisher
	 
	 @return Returns string value
	*/
	public final String getVendor()
	{
		if (properties.containsKey(vendorKey))
		{
			return (String)properties.get_Item(vendorKey);
		}
		return null;
	}
	
	public final void setVendor(String value)
	{
		if (properties.containsKey(vendorKey))
		{
			properties.removeItemByKey(vendorKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(vendorKey, value);
		}
	}

	/**
	 * Gets URL for application products support
	 
	 @return Returns string value
	*/
	public final String getSupportUrl()
	{
		if (properties.containsKey(supportUrlKey))
		{
			return (String)properties.get_Item(supportUrlKey);
		}
		return null;
	}
	
	public final void setSupportUrl(String value)
	{
		if (properties.containsKey(supportUrlKey))
		{
			properties.removeItemByKey(supportUrlKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(supportUrlKey, value);
		}
	}

	/**
	 * Gets email address for application products support
	 
	 @return Returns string value
	*/
	public final String getAddress()
	{
		if (properties.containsKey(addressKey))
		{
			return (String)properties.get_Item(addressKey);
		}
		return null;
	}
	
	public final void setAddress(String value)
	{
		if (properties.containsKey(addressKey))
		{
			properties.removeItemByKey(addressKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(addressKey, value);
		}
	}

	/**
	 * Gets application build/release date
	 
	 @return Returns string value
	*/
	public final String getDate()
	{
		if (properties.containsKey(dateKey))
		{
			return (String)properties.get_Item(dateKey);
		}
		return null;
	}
	
	public final void setDate(String value)
	{
		if (properties.containsKey(dateKey))
		{
			properties.removeItemByKey(dateKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(dateKey, value);
		}
	}

	/**
	 * Gets application execution command line
	 
	 @return Returns string value
	*/
	public final String getCommand()
	{
		if (properties.containsKey(commandKey))
		{
			return (String)properties.get_Item(commandKey);
		}
		return null;
	}
	
	public final void setCommand(String value)
	{
		if (properties.containsKey(commandKey))
		{
			properties.removeItemByKey(commandKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(commandKey, value);
		}
	}

	/**
	 * Gets arguments for application execution
	 
	 @return Returns string value
	*/
	public final String getArguments()
	{
		if (properties.containsKey(argumentsKey))
		{
			return (String)properties.get_Item(argumentsKey);
		}
		return null;
	}
	
	public final void setArguments(String value)
	{
		if (properties.containsKey(argumentsKey))
		{
			properties.removeItemByKey(argumentsKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(argumentsKey, value);
		}
	}

	/**
	 * Gets environment variables for application execution
	 
	 @return Returns string value
	*/
	public final String getEnvironment()
	{
		if (properties.containsKey(environmentKey))
		{
			return (String)properties.get_Item(environmentKey);
		}
		return null;
	}
	
	public final void setEnvironment(String value)
	{
		if (properties.containsKey(environmentKey))
		{
			properties.removeItemByKey(environmentKey);
		}

		if (!StringExtensions.isNullOrEmpty(value))
		{
			properties.addItem(environmentKey, value);
		}
	}

	/**
	 * Returns the dictionary field itself, so callers in the package see and can change exactly
	 * what the setters store and toString prints.
	 */
	final Dictionary getProperties()
	{
		return properties;
	}

	/**
	 * Gets default identification data for email client application
	 
	 @return Returns identification info with default values
	*/
	public static ImapIdentificationInfo getDefaultValue()
	{
		ImapIdentificationInfo info = new ImapIdentificationInfo();
		// Each setter drops null or empty input, so a constant or environment value that is empty
		// leaves that field unset.
		info.setName(EncodedTokens.firstToken);
		info.setVersion("18.11");
		// Stores the platform enum's name as text; the next line adds the version string from the
		// same environment query.
		info.setOs(EnumExtensions.toString(OsPlatform.class, Environment.getOSVersion().getPlatform()));
		info.setOsVersion(Environment.getOSVersion().getVersionString());
		info.setVendor(EncodedTokens.leftMarker);
		info.setSupportUrl(EncodedTokens.openTag);
		info.setDate(EncodedTokens.secondToken);
		// Address, command, arguments and environment are not set here, so their getters return
		// null on the default info.
		return info;
	}

	/**
	 * Returns a System.String that represents the current Object.
	 
	 @return A System.String that represents the current Object.
	*/
	@Override
	public String toString()
	{
		FormatBuilder target = new FormatBuilder();

		// Counts pairs so the first uses one format string and every later pair another; with
		// three pairs the first format is used once and the second twice.
		int i = 0;
		// Iterates the dictionary directly, so output order follows its enumeration order, not the
		// order of the getters.
		for (KeyValuePair item : (Iterable<KeyValuePair>)getProperties())
		{
			// Each format gets the key as argument 0 and the value as argument 1; with no stored
			// pairs the loop body never runs.
			target.appendFormat(i++ > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[] {item.getKey(), item.getValue()});
		}

		return target.toString();
	}
} //ImapIdentificationInfo
