package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents a user configuration name.
 */
public final class UserConfigurationName {
    /**
     * Gets the user configuration object name
     */
    private String name;

    /**
     * gets the folder id
     */
    private String folderId;

    /**
     * Creates a User Configuration Name
     *
     * @param name     Configuration name
     * @param folderId Folder Id
     */
    public UserConfigurationName(String name, String folderId) {
        setName(name);
        setFolderId(folderId);
    }

    /**
     * a string representing the name of the user configuration object.
     */
    public final String getName() {
        return name;
    }

    /**
     * A string representing the name of the user configuration object.
     */
    public final void setName(String value) {
        if (StringHelper.isNullOrEmpty(value))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        name = value;
    }

    /**
     * A string that is a Folder ID that specifies the folder associated with the user configuration object.
     */
    public final String getFolderId() {
        return folderId;
    }

    /**
     * A string that is a Folder ID that specifies the folder associated with the user configuration object.
     */
    public final void setFolderId(String value) {
        if (StringHelper.isNullOrEmpty(value))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        folderId = value;
    }
}
