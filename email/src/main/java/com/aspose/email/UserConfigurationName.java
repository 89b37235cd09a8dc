package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents the name for a user-configuration object.
 */
public final class UserConfigurationName {

    private String name;
    private String folderId;

    /**
     * Creates a UserConfigurationName using the specified name and folderId.
     * 
     * @param name String - The name of the user-configuration object.
     * @param folderId String - The FolderId of the folder that the user-configuration object belongs to
     */
    public UserConfigurationName(String name, String folderId) {
        setName(name);
        setFolderId(folderId);
    }

    /**
     * Gets the name of the user-configuration item.
     * 
     * @return String - The name of the user-configuration item.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Sets the name of the user-configuration item; the value must not be null or empty.
     * 
     * @param value String - The name of the user-configuration item.
     */
    public final void setName(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        name = value;
    }

    /**
     * Gets the FolderId of the folder that the user-configuration object belongs to
     * 
     * @return String - The FolderId of the folder that the user-configuration object belongs to.
     */
    public final String getFolderId() {
        return this.folderId;
    }

    /**
     * Sets the FolderId; the value must not be null or empty.
     * 
     * @param value String - The FolderId of the folder that the user-configuration object belongs to.
     */
    public final void setFolderId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        folderId = value;
    }
}
