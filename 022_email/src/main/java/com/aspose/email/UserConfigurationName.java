package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Represents the UserConfigurationName class.
 * 
 */
public final class UserConfigurationName
{
    private String name;

    /**
     * Gets the name of the UserConfiguration.
     * 
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Sets the name of the UserConfiguration.
     */
    public final void setName(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        name = value;
    }

    private String folderId;

    /**
     * Gets the folder id of the UserConfiguration.
     * 
     */
    public final String getFolderId()
    {
        return folderId;
    }

    /**
     * Sets the folder id of the UserConfiguration.
     */
    public final void setFolderId(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        folderId = value;
    }

    /**
     * Initializes a new instance of the UserConfigurationName class.
     */
    public UserConfigurationName(String name, String folderId)
    {
        setName(name);
        setFolderId(folderId);
    }
}
