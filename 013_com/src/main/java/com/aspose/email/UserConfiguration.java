package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Represents a user configuration.
*/
public final class UserConfiguration {
    private UserConfigurationName userConfigurationName;
    private String id;
    private final Hashtable dictionary = new Hashtable();
    private byte[] xmlData;
    private byte[] binaryData;

    public UserConfiguration(UserConfigurationName userConfigurationName) {
        this.setUserConfigurationName(userConfigurationName);
    }

    /**
     * Returns the user configuration name.
     */
    public final UserConfigurationName getUserConfigurationName() {
        return userConfigurationName;
    }
    /**
     * Sets the user configuration name.
     */
    public final void setUserConfigurationName(UserConfigurationName value) {
        if (value == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        userConfigurationName = value;
    }

    /**
     * Id of the user configuration.
     */
    public final String getId() {
        return id;
    }
    /**
     * Sets the Id of the user configuration.
     */
    public final void setId(String value) {
        id = value;
    }

    public final Map getDictionary() {
        return Hashtable.toJava(this.getDictionaryTable());
    }

    Hashtable getDictionaryTable() {
        return this.dictionary;
    }

    /**
     * Returns the XML data of the user configuration.
     */
    public final byte[] getXmlData() {
        return xmlData;
    }
    /**
     * Sets the XML data for the user configuration.
     */
    public final void setXmlData(byte[] value) {
        xmlData = value;
    }

    /**
     * Returns the binary data of the user configuration.
     */
    public final byte[] getBinaryData() {
        return binaryData;
    }
    /**
     * Sets the binary data for the user configuration.
     */
    public final void setBinaryData(byte[] value) {
        binaryData = value;
    }
}
