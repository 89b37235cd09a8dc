package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Represents a user setting object.
 */
public final class UserConfiguration {
    /**
     * The name of the user configuration object.
     */
    private UserConfigurationName userConfigurationName;
    /**
     * A string the specifies an identifier for the user configuration object.
     */
    private String id;
    /**
     * The user configuration name and value pairs
     */
    private final Hashtable dictionary = new Hashtable();
    /**
     * Rolling settings XML
     */
    private byte[] xmlData;
    /**
     * Rolling settings binary
     */
    private byte[] binaryData;

    /**
     * Creates an instance of user configuration
     *
     * @param userConfigurationName User configuration name
     */
    public UserConfiguration(UserConfigurationName userConfigurationName) {
        setUserConfigurationName(userConfigurationName);
    }

    /**
     * Gets the name of the user configuration object.
     */
    public final UserConfigurationName getUserConfigurationName() {
        return userConfigurationName;
    }

    /**
     * Sets the name of the user configuration object.
     */
    public final void setUserConfigurationName(UserConfigurationName value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        userConfigurationName = value;
    }

    /**
     * A string the specifies an identifier for the user configuration object.
     */
    public final String getId() {
        return id;
    }

    /**
     * A string the specifies an identifier for the user configuration object.
     */
    public final void setId(String value) {
        id = value;
    }

    /**
     * A dictionary of key/value pairs of type String/Object that specifies the content of the user configuration object.
     */
    public final Map getDictionary() {
        return Hashtable.toJava(getDictionaryTable());
    }

    Hashtable getDictionaryTable() {
        return dictionary;
    }

    /**
     * A byte array that represents the content of the user configuration object in XML format.
     */
    public final byte[] getXmlData() {
        return xmlData;
    }

    /**
     * A byte array that represents the content of the user configuration object in XML format.
     */
    public final void setXmlData(byte[] value) {
        xmlData = value;
    }

    /**
     * A byte array that represents the content of the user configuration
     * object in binary or double-precision format.
     */
    public final byte[] getBinaryData() {
        return binaryData;
    }

    /**
     * A byte array that represents the content of the user configuration
     * object in binary or double-precision format.
     */
    public final void setBinaryData(byte[] value) {
        binaryData = value;
    }
}
