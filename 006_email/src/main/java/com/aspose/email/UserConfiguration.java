/*
 * Holds one user configuration entry: a required name, an optional id, a key/value table, and raw
 * XML and binary payloads, all reached through plain accessors.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

public final class UserConfiguration {

    public UserConfiguration(UserConfigurationName userConfigurationName) {
        this.setUserConfigurationName(userConfigurationName);
    }

    private UserConfigurationName userConfigurationName;

    public final UserConfigurationName getUserConfigurationName() {
        return this.userConfigurationName;
    }

    /**
     * Rejects null, so the name is never null once the constructor returns; the constructor routes
     * through this setter to apply the same check.
     */
    public final void setUserConfigurationName(UserConfigurationName value) {
        if (value == null) {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        this.userConfigurationName = value;
    }

    private String identifier;

    public final String getId() {
        return this.identifier;
    }

    public final void setId(String value) {
        this.identifier = value;
    }

    private final Hashtable dictionary = new Hashtable();

    /**
     * Converts the internal table with Hashtable.toJava; package code uses getDictionaryTable to
     * reach the Hashtable itself.
     */
    public final Map getDictionary() {
        return Hashtable.toJava(this.getDictionaryTable());
    }

    final Hashtable getDictionaryTable() {
        return this.dictionary;
    }

    private byte[] xmlData;

    /**
     * The byte arrays are stored and returned as given, with no copy.
     */
    public final byte[] getXmlData() {
        return this.xmlData;
    }

    public final void setXmlData(byte[] value) {
        this.xmlData = value;
    }

    private byte[] binaryData;

    public final byte[] getBinaryData() {
        return this.binaryData;
    }

    public final void setBinaryData(byte[] value) {
        this.binaryData = value;
    }

}
