/*
 * Wraps a MAPI property collection and reads or replaces body data by fixed property ids.
 * getTextBody prefers 0x3001001F over 0x3001001E and returns an empty string when neither exists.
 * setTextBody uses Unicode bytes for the first id and the default encoding for the second, and
 * creates nothing when neither exists. The binary and RTF getters return null when their property
 * is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.text.CodePage;

class MessageStore {
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    byte[] getBinaryBody() {
        return properties.contains(0x0FF90102L) ? properties.get_Item(0x0FF90102L).getData() : null;
    }

    String getTextBody() {
        if (properties.contains(0x3001001FL)) {
            return properties.get_Item(0x3001001FL).getString();
        } else if (properties.contains(0x3001001EL)) {
            return properties.get_Item(0x3001001EL).getString();
        }
        return StringArrayUtil.EMPTY;
    }

    void setTextBody(String value) {
        if (properties.contains(0x3001001FL)) {
            properties.get_Item(0x3001001FL).setRawData(CodePage.getUnicodeEncoding().getBytes(value));
        } else if (properties.contains(0x3001001EL)) {
            properties.get_Item(0x3001001EL).setRawData(CodePage.getDefaultEncoding().getBytes(value));
        }
    }

    byte[] getRtfBody() {
        return properties.contains(0x35E00102L) ? properties.get_Item(0x35E00102L).getData() : null;
    }

    MapiPropertyCollection getMapiProperties() {
        return properties;
    }
}
