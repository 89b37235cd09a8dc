/*
 * Base for contact property groups. Each helper reads from or writes to the bound message when
 * message is non-null, and otherwise falls back to a value supplied by the caller. Setters return
 * the new value through a one-element array so subclasses can keep their cached field in step.
 * Subclasses implement bind to attach a message later.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

public abstract class MapiContactPropertySet {
    String getString2(long id, String defaultValue) {
        return this.message != null ? this.message.tryGetPropertyString(id) : defaultValue;
    }

    void setString(long id, String value, String[] defaultValue) {
        if (this.message != null) {
            MapiPropertyHelper.setStringProperty(id, value, this.message);
        }

        defaultValue[0] = value;
    }

    String getNamedString(int id, String defaultValue) {
        return this.message != null
                ? this.message.tryGetPropertyString(this.message.findNamedPropertyTag(id)) : defaultValue;
    }

    void setNamedString(int id, String value, GuidGenerator guid, String[] defaultValue) {
        if (this.message != null) {
            // The string property type is 31 when the store accepts Unicode, otherwise 30. Either
            // way the value is encoded with the message's text encoding.
            int type = this.message.isStoreUnicodeOk() ? 31 : 30;
            com.aspose.email.internal.text.TextEncoding en = this.message.getTextEncoding();

            this.message.setPropertyByTag(type, en.getBytes(value), id, guid.toByteArray());
        }

        defaultValue[0] = value;
    }

    boolean getNamedBoolean(int id, boolean defaultValue) {
        if (this.message != null) {
            long propertyTag = this.message.findNamedPropertyTag(id);

            // A tag of 1 or less counts as not found. A bound message without the property returns
            // false, not defaultValue.
            if (propertyTag > 1) {
                MapiProperty prop = this.message.getProperties().get_Item(propertyTag);

                return prop != null && prop.getBoolean();
            }
            return false;
        }
        return defaultValue;
    }

    void setNamedBoolean(int id, boolean value, GuidGenerator guid, boolean[] defaultValue) {
        // Only true is written, as an 8-byte value of 1 with type 11; false writes nothing to the
        // message.
        if (this.message != null && value) {
            this.message.setPropertyByTag(11, BitConverter.getBytesInt64(1), id, guid.toByteArray());
        }

        defaultValue[0] = value;
    }

    DateTime getNamedDateTime(int id, DateTime defaultValue) {
        // A bound message without the property returns DateTime.MinValue rather than defaultValue.
        DateTime defaultDate = DateTime.MinValue.Clone();

        if (this.message != null) {
            long propertyTag = this.message.findNamedPropertyTag(id);

            if (propertyTag > 1) {
                DateTime[] x = new DateTime[] { defaultDate };
                this.message.tryGetPropertyDateTime(propertyTag, x);
                x[0].CloneTo(defaultDate);
            }
            return defaultDate;
        }
        return defaultValue;
    }

    void setNamedDateTime(int id, DateTime value, GuidGenerator guid, DateTime[] defaultValue) {
        // MinValue is never written; any other value is stored as type 64.
        if (this.message != null && DateTime.op_Inequality(value, DateTime.MinValue)) {

            MapiProperty prop = MapiProperty.createDateTime(1, value.Clone());

            this.message.setPropertyByTag(64, prop.getData(), id, guid.toByteArray());

        }

        // CloneTo copies into the existing object, so defaultValue[0] must be non-null on entry.
        value.CloneTo(defaultValue[0]);
    }

    /**
     * A null value means unbound; the field is shared with subclasses in this package.
     */
    MapiMessageItemBase message;

    abstract void bind(MapiMessageItemBase tst_msg);
}
