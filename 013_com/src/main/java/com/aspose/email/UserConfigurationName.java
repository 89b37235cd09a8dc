package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents the UserConfiguration name.
*/
public final class UserConfigurationName {
    private String name;

    private String folderId;

    /**
     * Creates instance of UserConfigurationName object.
     * 
     * @param name Name of the user configuration.
     * @param folderId Folder Id which stores this user configuration.
     */
    public UserConfigurationName(String name, String folderId) {
        this.setName(name);
        this.setFolderId(folderId);
    }

    /**
     * Returns the name of user configuration.
     */
    public final String getName() {
        return name;
    }
    /**
     * Sets the name of the user configuration.
     */
    public final void setName(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        name = value;
    }

    /**
     * Returns the id of folder storing this user configuration.
     */
    public final String getFolderId() {
        return folderId;
    }
    /**
     * Sets the Id of folder to store this user configuration.
     */
    public final void setFolderId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        folderId = value;
    }
}
