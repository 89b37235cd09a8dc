package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Represents the user configuration object.
 * 
 */
public final class UserConfiguration
{
    private UserConfigurationName userConfigurationName;

    /**
     * Gets the name and folder identifier of the UserConfiguration.
     * 
     */
    public final UserConfigurationName getUserConfigurationName()
    {
        return userConfigurationName;
    }

    /**
     * Sets the name and folder identifier of the UserConfiguration.
     */
    public final void setUserConfigurationName(UserConfigurationName value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        userConfigurationName = value;
    }

    private String id;

    /**
     * Gets the Id of UserConfiguration.
     * 
     */
    public final String getId()
    {
        return id;
    }

    /**
     * Sets the Id of UserConfiguration.
     */
    public final void setId(String value)
    {
        id = value;
    }

    private final Hashtable dictionary = new Hashtable();

    /**
     * Gets the dictionary to store the properties of UserConfiguration.
     * 
     */
    public final Map getDictionary()
    {
        return Hashtable.toJava(getDictionaryTable());
    }
    
    Hashtable getDictionaryTable()
    {
        return dictionary;
    }

    private byte[] xmlData;

    /**
     * Gets the XML data of UserConfiguration.
     * 
     */
    public final byte[] getXmlData()
    {
        return xmlData;
    }

    /**
     * Sets the XML data of UserConfiguration.
     */
    public final void setXmlData(byte[] value)
    {
        xmlData = value;
    }

    private byte[] binaryData;

    /**
     * Gets the binary data of UserConfiguration.
     * 
     */
    public final byte[] getBinaryData()
    {
        return binaryData;
    }

    /**
     * Sets the binary data of UserConfiguration.
     */
    public final void setBinaryData(byte[] value)
    {
        binaryData = value;
    }

    /**
     * Initializes a new instance of the UserConfiguration class.
     */
    public UserConfiguration(UserConfigurationName userConfigurationName)
    {
        setUserConfigurationName(userConfigurationName);
    }
}
