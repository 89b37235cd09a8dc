package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents the name of a user configuration object.
 * The ID of the parent folder of the user configuration object;-The name of the user configuration object, and-The type (optional)of the user configuration object.
 */
public final class UserConfigurationName
{
	private String name;
	private String folderId;
	/**
	 * Initializes a new instance of the UserConfigurationName class, using the specified user configuration name and parent folder
	 */

	public UserConfigurationName(String name, String folderId)
	{
		setName(name);
		setFolderId(folderId);
	}
	/**
	 * Gets the name of the user configuration.
	 */

	public final String getName()
	{
		return name;
	}

	public final void setName(String value) {
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		}
		name = value;
	}
	/**
	 * Gets the user configuration's parent folder ID.
	 */

	public final String getFolderId()
	{
		return folderId;
	}

	public final void setFolderId(String value) {
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		}
		folderId = value;
	}
}
