package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Short;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.encoding.TextEncoding;

import java.util.Date;

/**
 * Abstract base class for objects holding MAPI properties.
 */
public abstract class MapiPropertyContainer implements MapiPropertyHolder {
    int codePage;
    MapiPropertyCollection properties;

    MapiPropertyContainer() {
        properties = new MapiPropertyCollection();
    }

    /**
     * The given collection is shared, not copied, so changes made here are visible to its other
     * holders.
     */
    MapiPropertyContainer(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /**
     * Represents mapi properties as collection.
     */
    public MapiPropertyCollection getProperties() {
        return properties;
    }

    /**
     * Gets the code page.
     */
    public int getCodePage() {
        // Zero means not yet resolved. The code page is read from PR_INTERNET_CPID once and
        // cached, falling back to 20127 when the property is absent. A stored value of zero stays
        // zero and is read again on later calls.
        if (codePage == 0) {
            int[] value = { codePage };
            // Throws IllegalStateException if the property exists with null or empty data.
            boolean res = tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, value);
            codePage = value[0];
            if (res)
                return codePage;
            else
                codePage = 20127;
        }
        return codePage;
    }

    /**
     * Returns properties collection of this object.
     */
    public MapiPropertyCollection getMyProperties() {
        return properties;
    }

    /**
     * Always decodes with the given code page, and falls back to the other string type like the
     * one-argument overload.
     */
    public String tryGetPropertyString(long id, int codePage) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null) {
            // On a miss, retries once with the same identifier and the other string type, for
            // example 0x0037001E becomes 0x0037001F. The retry goes through getPropertyString, so
            // it never recurses.
            if ((id & 65535) == 30)
                return getPropertyString(id & 4294901760L | (long) (31), codePage);
            else if ((id & 65535) == 31)
                return getPropertyString(id & 4294901760L | (long) (30), codePage);
            else
                return null;
        }
        return result.getString(codePage);
    }

    /**
     * Tries to get the byte[] value of the Mapi Property.
     */
    public byte[] tryGetPropertyData(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null) {
            if ((id & 65535) == 30)
                return getPropertyBytes(id & 4294901760L | (long) (31));
            else if ((id & 65535) == 31)
                return getPropertyBytes(id & 4294901760L | (long) (30));
            else
                return null;
        }
        return result.getData();
    }

    /**
     * Tries to get the string value of the Mapi Property.
     */
    public String tryGetPropertyString(long id) {
        int codePage = getCodePage();
        // With code page 20127, 8-bit strings go through getString(), which decodes them as ASCII.
        // Any other code page is handed to the code-page overload.
        if (codePage == 20127) {
            MapiPropertyCollection x = properties;
            MapiProperty y = (MapiProperty) x.get_Item(id);
            MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
            if (result == null) {
                if ((id & 65535) == 30)
                    return getPropertyString(id & 4294901760L | (long) (31));
                else if ((id & 65535) == 31)
                    return getPropertyString(id & 4294901760L | (long) (30));
                else
                    return null;
            }
            return result.getString();
        }
        return tryGetPropertyString(id, codePage);
    }

    public String getPropertyString(long id, int codePage) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        return result.getString(codePage);
    }

    /**
     * Gets the string value of the Mapi Property.
     */
    public String getPropertyString(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        return result.getString();
    }

    /**
     * Gets the byte[] value of the Mapi Property.
     */
    public byte[] getPropertyBytes(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        return result.getData();
    }

    /**
     * Sets a Mapi Property.
     */
    public abstract void setProperty(MapiProperty actmapiprop);

    /**
     * Gets the 32 bit int value of the Mapi Property or null if the property is not found.
     */
    public Integer getPropertyInt32(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        // An absent property gives null. A present one with null or empty data throws
        // IllegalStateException instead of returning null.
        return _Integer.valueOf(result.getInt32());
    }

    /**
     * Gets the 64 bit long value of the MAPI Property.
     */
    public Long getPropertyLong(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        return _Long.valueOf(result.getLong());
    }

    /**
     * Gets the short value of the Mapi Property or null if the property is not found.
     */
    public Short getPropertyShort(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        return _Short.valueOf(result.getShort());
    }

    /**
     * Gets the boolean value of the Mapi Property or null if the property is not found.
     */
    public Boolean getPropertyBoolean(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        return result.getBoolean();
    }

    /**
     * Gets the DateTime value of the Mapi Property or null if the property is not found.
     */
    public Date getPropertyDateTime(long id) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return null;
        else {
            // Reads the first 8 bytes as a little-endian file time. Shorter data is read through
            // getInt32 instead.
            DateTime dateTime = result.getTimeValue();
            return dateTime.toDate();

        }
    }

    /**
     * Method to get string value either by id or by tag.
     * 
     * @param id       The identifier of the mapi property
     * @param str      The array receiving the string value
     * @param codePage The code page
     * @return true if the property is fetched; otherwise false.
     */
    public boolean tryGetPropertyString(long id, String[] str, int codePage) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return false;
        else {
            // True means only that the exact tag exists. The stored string may still be null when
            // its data is empty.
            str[0] = tryGetPropertyString(id, codePage);
            return true;
        }
    }

    /**
     * Method to get string value, given its tag.
     * 
     * @param id  The tag of the mapi property
     * @param str The array receiving the string value
     * @return true if the property is fetched; otherwise false.
     */
    public boolean tryGetPropertyString(long id, String[] str) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return false;
        else {
            // str must have at least one element. It is left untouched when false is returned.
            str[0] = tryGetPropertyString(id);
            return true;
        }
    }

    final boolean tryGetDateTimeValue(long id, DateTime[] value) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return false;
        else {
            DateTime dateTime = result.getTimeValue();
            value[0] = dateTime;
            return true;
        }
    }

    /**
     * Method to get value either by id or by Date.
     * 
     * @param id     The identifier of the mapi property
     * @param actDTv The array receiving the Date value
     * @return true if the property is fetched; otherwise false.
     */
    public boolean tryGetPropertyDateTime(long id, Date[] actDTv) {
        DateTime[] actDTs = new DateTime[1];
        boolean res = tryGetDateTimeValue(id, actDTs);
        if (res)
            actDTv[0] = actDTs[0].toDate();
        return res;
    }

    /**
     * Method to get long value either by id or by tag.
     * 
     * @param id   The identifier of the mapi property
     * @param actL The array receiving the long value
     * @return true if the property is fetched; otherwise false.
     */
    public boolean tryGetPropertyLong(long id, long[] actL) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return false;
        else {
            actL[0] = result.getLong();
            return true;
        }
    }

    /**
     * Tries to get the 32 bit int value of the Mapi Property.
     */
    public boolean tryGetPropertyInt32(long id, int[] value) {
        MapiPropertyCollection x = properties;
        MapiProperty y = (MapiProperty) x.get_Item(id);
        MapiProperty result = (MapiProperty) ObjectCaster.tryCast(y, MapiProperty.class);
        if (result == null)
            return false;
        else {
            value[0] = result.getInt32();
            return true;
        }
    }

    /**
     * This overload and the three after it always throw. Only the MapiProperty overloads store
     * anything.
     */
    public void setProperty(MapiAttachment attachment, long linkId, long id) {
        throw new UnsupportedOperationException();
    }

    public void setProperty(MapiPropertyStream actProp, long linkId, long id) {
        throw new UnsupportedOperationException();
    }

    public void setProperty(MapiRecipient actMctnr, long linkId, long id) {
        throw new UnsupportedOperationException();
    }

    public void setProperty(long linkId, long longValue, long id) {
        throw new UnsupportedOperationException();
    }

    public void setProperty(MapiProperty property, long linkId, long id) {
        // linkId is ignored. The property is stored under id, replacing any earlier one.
        properties.add(id, property);
    }

    public void setPropertySet(MapiProperty actmapiprop, long linkId, long id) {
        properties.add(id, actmapiprop);
    }

    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage storage) {
        throw new UnsupportedOperationException();
    }

    public PropertyWriter createMapiNode(String str) {
        return MapiNodeFactory.getInstance().createMapiNode(str);
    }

    final void storeBinary(MapiPropertyCollection msgProp, MapiPropertyStream msgPropStream, long id, byte[] data,
            long linkId) {
        MapiProperty prop = msgProp.get_Item(id);
        MapiProperty newProp;
        if (prop != null) {
            prop.setData(data);
            if (properties.contains(id))
                properties.get_Item(id).setData(data);
        }

        else {
            newProp = new MapiProperty(id, (byte[]) null);
            // The caller's array is kept without copying, unlike setData above, so later changes
            // to it show through.
            newProp.setRawData(data);
            msgProp.add(id, newProp);
        }
        // The stream entry records the length in the low four bytes and the fixed second value in
        // the high four, which setInt64 writes in reverse byte order.
        MapiProperty size = msgPropStream.getProperties().get_Item(id);
        if (size != null)
            size.setInt64(data.length, 50391559L);
        else {
            // Created with null data. setInt64 below supplies its 8 bytes.
            MapiProperty msgIdSize = new MapiProperty(id, 6, null);
            msgIdSize.setInt64(data.length, 50391559L);
            msgPropStream.getProperties().add(id, msgIdSize);
        }
    }

    final void storeString(MapiPropertyCollection msgProp, MapiPropertyStream msgPropStream, long id, String data,
            TextEncoding encoding) {
        MapiProperty prop = msgProp.get_Item(id);
        MapiProperty newProp;
        byte[] temp = encoding.getBytes(data);
        // The terminator is counted in the recorded size but not stored in the data. "abc" in
        // UTF-16LE stores 6 bytes and records 8; in a single-byte encoding it stores 3 and records
        // 4.
        byte[] nullTerminator = encoding.getBytes("\0");

        if (prop != null) {
            prop.setData(temp);
            // Unlike storeBinary, a missing entry is added here, holding its own copy of the
            // bytes.
            if (properties.contains(id)) {
                properties.get_Item(id).setData(temp);
            } else
                properties.add(id, new MapiProperty(id, temp));
        }

        else {
            // When msgProp lacks the tag, properties is left unchanged and the new property shares
            // temp.
            newProp = new MapiProperty(id, (byte[]) null);
            newProp.setRawData(temp);
            msgProp.add(id, newProp);
        }
        MapiProperty size = msgPropStream.getProperties().get_Item(id);
        if (size != null)
            size.setInt32(temp.length + nullTerminator.length);
        else {
            MapiProperty msgIdSize = new MapiProperty(id, 6, null);
            // setInt32 writes 8 bytes: the size in the low four, then 3 in the fifth byte.
            msgIdSize.setInt32(temp.length + nullTerminator.length);
            msgPropStream.getProperties().add(id, msgIdSize);
        }
    }
}
