package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/** 
 Defines a set of Contact object properties related to Mapi messages.
*/
public abstract class MapiContactPropertySet
{
    MapiMessageItemBase message;

    //Binds values of properties to a message
    abstract void bindMessage(MapiMessageItemBase message);

    //receive strings as MapiPropertyTag
    String getStringProperty(long propertyTag, String value)
    {
        return (message != null) ? message.tryGetPropertyString(propertyTag) : value;
    }

    //save strings as MapiPropertyTag
    void setStringProperty(long propertyTag, String newValue, String[] value)
    {
        if (message != null)
            MapiPropertyWriter.setStringProperty(propertyTag, newValue, message);

        value[0] = newValue;
    }

    //receive strings as custom property id
    String getStringById(int propertyID, String value)
    {
        return (message != null) ? message.tryGetPropertyString(message.findTagByLongId(propertyID)) : value;
    }

    //save strings as custom property id
    void setStringById(int propertyID, String newValue, Bytes PropertySet, String[] value)
    {
        if (message != null)
        {
            // 31 = unicode string, 30 = 8-bit string
            int propTag = message.isStoreUnicodeOk() ? 31 : 30;
            com.aspose.email.internal.text.TextEncoding encoding = message.getCurrentEncoding();
            message.setBinaryProperty(propTag, encoding.encode(newValue), propertyID, PropertySet.toBytes());
        }

        value[0] = newValue;
    }

    //receive booleans as custom property id
    boolean getBooleanById(int propertyID, boolean value)
    {
        if (message != null)
        {
            long tag = message.findTagByLongId(propertyID);

            if (tag > 1)
            {
                MapiProperty item = message.getProperties().get_Item(tag);
                return (item != null && item.getBoolean());
            }

            return false;
        }

        return value;
    }

    //save booleans as custom property id
    void setBooleanById(int propertyID, boolean newValue, Bytes PropertySet, boolean[] value)
    {
        // 11 = boolean property type
        if (message != null && newValue)
            message.setBinaryProperty(11, BitConverter.getBytesInt64((long)1), propertyID, PropertySet.toBytes());

        value[0] = newValue;
    }

    //receive datetimes as custom property id
    DateTime getDateTimeById(int propertyID, DateTime value)
    {
        DateTime vDT = DateTime.MinValue.Clone();

        if (message != null)
        {
            long tag = message.findTagByLongId(propertyID);

            if (tag > 1)
            {
                DateTime[] wrapper = { vDT };
                message.tryGetDateTimeInto(tag, wrapper);
                wrapper[0].CloneTo(vDT);
            }

            return vDT;
        }

        return value;
    }

    //save datetimes as custom property id
    void setDateTimeById(int propertyID, DateTime newValue, Bytes PropertySet, DateTime[] value)
    {
        if (message != null && DateTime.op_Inequality(newValue, DateTime.MinValue))
        {
            MapiProperty birth = MapiProperty.createFromDateTime(1L, newValue.Clone());
            // 64 = system time property type
            message.setBinaryProperty(64, birth.getData(), propertyID, PropertySet.toBytes());
        }

        newValue.CloneTo(value[0]);
    }
}
