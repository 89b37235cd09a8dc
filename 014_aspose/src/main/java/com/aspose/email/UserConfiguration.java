package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Represents user configuration settings and data.
 */
public final class UserConfiguration
{
	private UserConfigurationName userConfigurationName;
	private String id;
	private final Hashtable hashtable;
	private byte[] xmlData;
	private byte[] binaryData;
	/**
	 * Initializes a new instance of the UserConfiguration class
	 */

	public UserConfiguration(UserConfigurationName userConfigurationName)
	{
		hashtable = new Hashtable();
		setUserConfigurationName(userConfigurationName);
	}
	/**
	 * Gets an object used to represent the name and location of a user configuration
	 */

	public final UserConfigurationName getUserConfigurationName()
	{
		return userConfigurationName;
	}

	public final void setUserConfigurationName(UserConfigurationName value) {
		if (value == null)
		{
			throw new ArgumentNullException(zbpi.a(new byte[]{}));
		}
		userConfigurationName = value;
	}
	/**
	 * Gets the unique identifier of the user configuration
	 */

	public final String getId()
	{
		return id;
	}

	public final void setId(String value) {
		id = value;
	}
	/**
	 * Gets a dictionary containing a set of key/value pairs.
	 */

	public final Map getDictionary()
	{
		return Hashtable.toJava(getHashtable());
	}

	Hashtable getHashtable()
	{
		return this.hashtable;
	}
	/**
	 * Gets an array containing user-configuration settings that are in XML format.
	 */

	public final byte[] getXmlData() {
		return this.xmlData;
	}

	/**
	 * Sets an array containing user-configuration settings that are in XML format.
	 */
	public final void setXmlData(byte[] value) {
		this.xmlData = value;
	}

	/**
	 * Gets an array containing user-configuration settings that are in binary format.
	 */

	public final byte[] getBinaryData() {
		return this.binaryData;
	}

    /**
     * Sets an array containing user-configuration settings that are in binary format.
     */
	public final void setBinaryData(byte[] value) {
		this.binaryData = value;
	}
}
