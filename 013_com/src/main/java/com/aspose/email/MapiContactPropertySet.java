package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

public abstract class MapiContactPropertySet {
    /**
     * Reference to master message.
     */
    MapiMessageItemBase messageItem;

    abstract void bindMessage(MapiMessageItemBase messageItem);

    /**
     * Gets the value of string property
     *
     * @param propTag Property Tag.
     * @param defaultValue Default value.
     * @return string value of property.
     */
    String getStringProperty(long propTag, String defaultValue) {
        String value = defaultValue;
        if (messageItem != null) {
            // get property
            value = messageItem.tryGetPropertyString(propTag);
        }
        return value;
    }

    /**
     * Sets the value of string property
     *
     * @param propTag Property Tag.
     * @param value String value.
     * @param defaultValue Default value.
     */
    void setStringProperty(long propTag, String value, String[] defaultValue) {
        if (messageItem != null) {
            // set property
            MailMessageUtils.setStringProperty(propTag, value, messageItem);
        }
        // set default value
        defaultValue[0] = value;
    }

    /**
     * Refers to the value of mapped string property.
     *
     * @param lid LID property.
     * @param defaultValue Default value.
     * @return string value of property.
     */
    String getMappedStringProperty(int lid, String defaultValue) {
        String value = defaultValue;
        if (messageItem != null) {
            // get property
            value = messageItem.tryGetPropertyString(messageItem.getNamedPropertyTag(lid));
        }
        return value;
    }

    /**
     * Sets the value of mapped string property
     *
     * @param lid LID property.
     * @param value String value.
     * @param guid GUID property tag.
     * @param defaultValue Default value.
     */
    void setMappedStringProperty(int lid, String value, GuidGenerator guid, String[] defaultValue) {
        if (messageItem != null) {
            // unicode or 8-bit string property type
            int propTag = (messageItem.isStoreUnicodeOk() == true ? 31 : 30);
            Encodings enc = messageItem.getEncoding();
            messageItem.setBinaryPropertyById(propTag, enc.encode(value), lid, guid.newGuid());
        }
        defaultValue[0] = value;
    }

    /**
     * Refers to the value of mapped boolean property.
     *
     * @param lid Property LID.
     * @param defaultValue Default value.
     * @return Boolean value.
     */
    boolean getMappedBooleanProperty(int lid, boolean defaultValue) {
        boolean value = defaultValue;
        if (messageItem != null) {
            // get property
            long propTag = messageItem.getNamedPropertyTag(lid);
            if (propTag > 1L) {
                MapiProperty prop = messageItem.getProperties().get_Item(propTag);
                return prop == null ? false : prop.getBoolean();
            }
            return false;
        }
        return value;

    }

    /**
     * Sets the value of mapped boolean property
     *
     * @param lid Property LID.
     * @param value Boolean value.
     * @param guid GUID property tag.
     * @param defaultValue Default value.
     */
    void setMappedBooleanProperty(int lid, boolean value, GuidGenerator guid, boolean[] defaultValue) {
        if (messageItem != null && value == true) {
            // boolean property type
            messageItem.setBinaryPropertyById(11, BitConverter.getBytesInt64(1), lid, guid.newGuid());
        }
        defaultValue[0] = value;
    }


    /**
     * Refers to the value of mapped datetime property.
     *
     * @param lid Lid property.
     * @param defaultValue Default value.
     * @return DateTime value.
     */
    DateTime getMappedDateTimeProperty(int lid, DateTime defaultValue) {
        DateTime value = DateTime.MinValue.Clone();
        if (messageItem != null) {
            long propTag = messageItem.getNamedPropertyTag(lid);
            if (propTag > 1L) {
                DateTime[] dateTimeResult = new DateTime[] { value };
                messageItem.tryGetDateTimeInternal(propTag, dateTimeResult);
                dateTimeResult[0].CloneTo(value);
            }
        } else {
            return defaultValue;
        }
        return value;
    }

    /**
     * Sets the value of mapped datetime property
     *
     * @param lid Property LID.
     * @param value DateTime value.
     * @param guid GUID property tag.
     * @param defaultValue Default value.
     */
    void setMappedDateTimeProperty(int lid, DateTime value, GuidGenerator guid, DateTime[] defaultValue) {
        if (messageItem != null && DateTime.op_Inequality(value, DateTime.MinValue)) {
            MapiProperty property = MapiProperty.fromDateTime(1L, value.Clone());
            // system time property type
            messageItem.setBinaryPropertyById(64, property.getData(), lid, guid.newGuid());
        }
        value.CloneTo(defaultValue[0]);
    }

}
