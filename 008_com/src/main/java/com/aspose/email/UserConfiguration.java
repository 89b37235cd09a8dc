package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Provides access to user configuration settings.
 */
public final class UserConfiguration {

    private UserConfigurationName userConfigurationName;
    private String id;
    private final Hashtable hashtable = new Hashtable();
    private byte[] xmlData;
    private byte[] binaryData;

    /**
     * Initializes a new instance of the UserConfiguration class.
     * 
     * @param userConfigurationName UserConfigurationName.
     */
    public UserConfiguration(UserConfigurationName userConfigurationName) {
        setUserConfigurationName(userConfigurationName);
    }

    /**
     * Gets user configuration name.
     * 
     * @return UserConfigurationName user configuration name.
     */
    public final UserConfigurationName getUserConfigurationName() {
        return this.userConfigurationName;
    }

    /**
     * Sets user configuration name.
     * 
     * @param value UserConfigurationName.
     */
    public final void setUserConfigurationName(UserConfigurationName value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        userConfigurationName = value;
    }

    /**
     * Gets user configuration id.
     * 
     * @return String user configuration id.
     */
    public final String getId() {
        return this.id;
    }

    /**
     * Sets user configuration id.
     * 
     * @param value String.
     */
    public final void setId(String value) {
        id = value;
    }

    /**
     * Returns dictionary collection instance.
     * 
     * @return Dictionary Dictionary instance.
     */
    public final Map getDictionary() {
        return Hashtable.toJava(getHashtable());
    }

    Hashtable getHashtable() {
        return hashtable;
    }

    /**
     * Gets the xml data that represents the configuration.
     * 
     * @return byte[] Xml data.
     */
    public final byte[] getXmlData() {
        return this.xmlData;
    }

    /**
     * Sets the xml data that represents the configuration.
     * 
     * @param value byte[].
     */
    public final void setXmlData(byte[] value) {
        xmlData = value;
    }

    /**
     * Gets the byte array that represents the configuration.
     * 
     * @return byte[] Binary data.
     */
    public final byte[] getBinaryData() {
        return this.binaryData;
    }

    /**
     * Sets the byte array that represents the configuration.
     * 
     * @param value byte[].
     */
    public final void setBinaryData(byte[] value) {
        binaryData = value;
    }
}
