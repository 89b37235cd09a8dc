package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Represents a class that specifies the service object that a user can get and update exchange user-configured data.
*/
public final class UserConfiguration
{
	private UserConfigurationName userConfigurationName;
	private String id;
	private final Hashtable dictionary = new Hashtable();
	private byte[] xmlData;
	private byte[] binaryData;

	/**
	 Represents class that specifies the service object that a user can get and update exchange user-configured data.
	*/
	public UserConfiguration(UserConfigurationName userConfigurationName)
	{
		this.setUserConfigurationName(userConfigurationName); 
	}

	/**
	 Gets the user configuration name.
	*/
	public final UserConfigurationName getUserConfigurationName()
	{
		return userConfigurationName;
	}
	/**
	 Sets the user configuration name.
	*/
	public final void setUserConfigurationName(UserConfigurationName value)
	{
		if (value == null) throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		userConfigurationName = value; 
	}

	/**
	 Gets an id for the user configuration.
	*/
	public final String getId()
	{
		return id;
	}
	/**
	 Sets an id for the user configuration.
	*/
	public final void setId(String value)
	{
		id = value; 
	}

	/**
	 Gets a dictionary of name/value pairs.
	*/
	public final Map getDictionary()
	{
		return Hashtable.toJava(getHashtable());
	}
	
	Hashtable getHashtable()
	{
		return dictionary;
	}

	/**
	 Gets an array of bytes containing an XML object.
	*/
	public final byte[] getXmlData()
	{
		return xmlData;
	}
	/**
	 Sets an array of bytes containing an XML object.
	*/
	public final void setXmlData(byte[] value)
	{
		xmlData = value;
	}

	/**
	 Gets an array of bytes containing a binary object.
	*/
	public final byte[] getBinaryData()
	{
		return binaryData;
	}
	/**
	 Sets an array of bytes containing a binary object.
	*/
	public final void setBinaryData(byte[] value)
	{
		binaryData = value;
	}
}
