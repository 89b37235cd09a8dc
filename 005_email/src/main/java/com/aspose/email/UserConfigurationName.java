package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Specifies the name of the configuration, and the folder that contains the configuration object.
*/
public final class UserConfigurationName
{
	private String name;
	private String folderId;

	/**
	 Initializes a new instance of the class.
	*/
	public UserConfigurationName(String name, String folderId)
	{
		this.setName(name);
		this.setFolderId(folderId);
	}

	/**
	 Gets or sets the name of the user configuration.
	*/
	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[] {}));

		this.name = value;
	}

	/**
	 Gets or sets the ID of the user configuration folder.
	*/
	public final String getFolderId()
	{
		return folderId;
	}
	public final void setFolderId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[] {}));

		this.folderId = value;
	}
}
