package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents a User Configuration name.
 */
public final class UserConfigurationName {
	private String name;
	private String folderId;

	/**
	 * Initializes a new instance of the "UserConfigurationName" class.
	 *
	 * @param name The name of the User Configuration.
	 * @param folderId The ID of the folder that stores the user configuration.
	 */
	public UserConfigurationName(String name, String folderId) {
		setName(name);
		setFolderId(folderId);
	}

	/**
	 * Gets the name of the user configuration.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Sets the name of the user configuration.
	 *
	 * Throws AsposeArgumentException - Thrown if the value specified for the property is invalid.
	 */
	public final void setName(String value) {
		if (StringUtils.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(zbfa.a(new byte[]{}));
		}
		name = value;
	}

	/**
	 * Gets the ID of the folder where the user configuration is stored.
	 */
	public final String getFolderId() {
		return folderId;
	}

	/**
	 * Sets the ID of the folder where the user configuration is stored.
	 *
	 * Throws AsposeArgumentException - Thrown if the value specified for the property is invalid.
	 */
	public final void setFolderId(String value) {
		if (StringUtils.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(zbfa.a(new byte[]{}));
		}
		folderId = value;
	}
}
