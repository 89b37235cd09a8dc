package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.private_.q.TypeCaster;
import com.aspose.email.private_.text.Context;

import java.util.Collection;
import java.util.Date;

/**
 * This class provides implementation for generic tasks related to
 * processing MapiProperty objects contained in a MapiPropertyCollection or in
 * a MapiPropertyStream.
 */
public abstract class MapiPropertyContainer implements MapiNodeSink {
    MapiPropertyCollection properties;
    int codePage;

    MapiPropertyContainer() {
        properties = new MapiPropertyCollection();
    }

    MapiPropertyContainer(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /**
     * Gets the properties collection in this container.
     */
    public MapiPropertyCollection getProperties() {
        return properties;
    }

    /**
     * Gets the code page used for ANSI strings.
     */
    public int getCodePage() {
        // Zero means not yet resolved, so the lookup runs once and later calls return the cached
        // value. If the stored property itself is 0, the result stays 0 and the lookup repeats on
        // every call.
        if (codePage == 0) {
            // The array is prefilled with the current value, so a failed lookup leaves it
            // unchanged and the assignment below is harmless.
            int[] iCodePage = new int[]{codePage};
            boolean success = tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, iCodePage);
            codePage = iCodePage[0];
            if (!success) {
                // Without a stored code page, 20127 is used and the remaining remapping steps are
                // skipped.
                codePage = 20127;
                return codePage;
            }
            // isStoreUnicodeOk can throw IllegalStateException, and that exception propagates out
            // of this getter.
            if (codePage == 65001 && !isStoreUnicodeOk()) {
                iCodePage[0] = codePage;
                boolean status = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, iCodePage);
                codePage = iCodePage[0];
                if (status) {
                    codePage = 1252;
                }

                // A PR_MESSAGE_CODEPAGE of 1200 is not kept; it is replaced by 1252.
                if (codePage == 1200) {
                    codePage = 1252;
                }
            }

            // This runs after the 65001 branch, so it also applies when PR_MESSAGE_CODEPAGE
            // supplied 50000 there.
            if (codePage == 50000) {
                iCodePage[0] = codePage;
                boolean status = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, iCodePage);
                codePage = iCodePage[0];
                if (status) {
                    codePage = 20127;
                }
            }

            // This is checked last so it also maps a 50932 obtained from either
            // PR_MESSAGE_CODEPAGE lookup.
            if (codePage == 50932) {
                codePage = 50220;
            }
        }

        return codePage;
    }

    /**
     * Gets the collection of properties of the internal storage.
     */
    @Override
    public MapiPropertyCollection getMyProperties() {
        return properties;
    }

    /**
     * Tries to get the string property value with the specified property tag.
     * If the property is not present tries the alternate codepage version.
     * If this one is not present either returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @param codePage    The codepage used to decode 8 bit string property values.
     * @return The string property value or null if the property was not found.
     */
    public String tryGetPropertyString(long propertyTag, int codePage) {
        // On a miss, the low 16 bits (the type) are swapped between PT_STRING8 and PT_UNICODE and
        // the high 16 bits are kept, e.g. 0x1234001E falls back to 0x1234001F. The fallback uses
        // getPropertyString, so there is at most one retry and no ping-pong. Any other type
        // returns null.
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            // fall back to the other string type of the same property
            if ((propertyTag & 0xFFFFL) == MapiPropertyType.PT_STRING8)
                return getPropertyString((propertyTag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE, codePage);
            if ((propertyTag & 0xFFFFL) == MapiPropertyType.PT_UNICODE)
                return getPropertyString((propertyTag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8, codePage);
            return null;
        }
        return prop.getString(codePage);
    }

    /**
     * Returns the raw bytes of the property. A missing string property falls back to its other
     * string type the same way as tryGetPropertyString.
     */
    public byte[] tryGetPropertyData(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            // fall back to the other string type of the same property
            if ((propertyTag & 0xFFFFL) == MapiPropertyType.PT_STRING8)
                return getPropertyBytes((propertyTag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE);
            if ((propertyTag & 0xFFFFL) == MapiPropertyType.PT_UNICODE)
                return getPropertyBytes((propertyTag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8);
            return null;
        }
        byte[] bytes = prop.getData();
        return bytes;
    }

    /**
     * Tries to get the string property value with the specified property tag.
     * If the property is not present tries the alternate codepage version.
     * If this one is not present either returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The string property value or null if the property was not found.
     */
    public String tryGetPropertyString(long propertyTag) {
        // With code page 20127, the property decodes itself via getString() with no code page
        // argument, including on the fallback path. Every other code page is passed through
        // explicitly.
        int codePage = getCodePage();
        if (codePage == 20127) {
            MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);

            if (prop == null) {
                if ((propertyTag & 0xFFFFL) == MapiPropertyType.PT_STRING8) {
                    return getPropertyString((propertyTag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE);
                }
                if ((propertyTag & 0xFFFFL) == MapiPropertyType.PT_UNICODE) {
                    return getPropertyString((propertyTag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8);
                }
                return null;
            }

            String text = prop.getString();
            return text;
        }
        return tryGetPropertyString(propertyTag, codePage);
    }

    /**
     * Gets the string property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @param nCodePage   The codepage used to decode 8 bit string property values.
     * @return The string property value or null if the property was not found.
     */
    public String getPropertyString(long propertyTag, int nCodePage) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final String strval;
        strval = prop == null ? null : prop.getString(nCodePage);
        return strval;
    }

    /**
     * Gets the string property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The string property value or null if the property was not found.
     */
    public String getPropertyString(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final String strval;
        strval = prop == null ? null : prop.getString();
        return strval;
    }

    /**
     * Gets the byte array (binary data) property value with the specified tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The property byte array or null if the property was not found.
     */
    public byte[] getPropertyBytes(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final byte[] bytes;
        bytes = prop == null ? null : prop.getData();
        return bytes;
    }

    /**
     * Adds or replaces a property from the specified MAPI property object.
     *
     * @param prop The MAPI property object to be set.
     */
    public abstract void setProperty(MapiProperty prop);

    /**
     * Gets the int32 property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The int32 property value or null if the property was not found.
     */
    public Integer getPropertyInt32(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final Integer integer;
        integer = prop == null ? null : (Integer) prop.getInt32();
        return integer;
    }

    /**
     * Gets the int64 property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The int64 property value or null if the property was not found.
     */
    public Long getPropertyLong(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final Long longVal;
        longVal = prop == null ? null : (Long) prop.getLong();
        return longVal;
    }

    /**
     * Gets the int16 property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The int16 property value or null if the property was not found.
     */
    public Short getPropertyShort(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final Short bIntVal;
        bIntVal = prop == null ? null : (short) prop.getShort();
        return bIntVal;
    }

    /**
     * Gets the boolean property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The boolean property value or null if the property was not found.
     */
    public Boolean getPropertyBoolean(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final Boolean bIntVal;
        bIntVal = prop == null ? null : (boolean) prop.getBoolean();
        return bIntVal;
    }

    /**
     * Gets the DateTime property value with the specified property tag.
     * If the property is not present returns null.
     *
     * @param propertyTag The property tag to be fetched.
     * @return The DateTime property value or null if the property was not found.
     */
    DateTime getPropertyValue(long propertyTag) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        final DateTime dateVal;
        dateVal = prop == null ? null : prop.getFileTime();
        return dateVal;
    }

    /**
     * Requires the property to be present, because getPropertyValue yields null when it is absent.
     * Use tryGetPropertyDateTime when the property may be missing.
     */
    public Date getPropertyDateTime(long propertyTag) {
        return getPropertyValue(propertyTag).toDate();
    }

    /**
     * A present PR_STORE_SUPPORT_MASK decides the answer by testing bit 0x00040000. Otherwise the
     * answer follows the string type of the last PT_UNICODE or PT_STRING8 property met while
     * iterating. It is false when there is no such property.
     */
    public boolean isStoreUnicodeOk() {
        Boolean isUnicodeStore = null;

        long[] iVal = new long[]{0L};
        boolean getIsStoreUnicodeFromStoreProperties = tryGetPropertyLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, iVal);
        long storeSupport = iVal[0];
        if (getIsStoreUnicodeFromStoreProperties) {
            isUnicodeStore = ((storeSupport & 0x00040000) == 0x00040000);
        } else {
            //Cannot find the property, do additional logic
            for (MapiProperty prop : (Collection<MapiProperty>) properties.getValues()) {
                // The && checks below only unbox isUnicodeStore for string types, which have just
                // set it, so non-string properties never hit a null unboxing.
                if (prop.getDataType() == MapiPropertyType.PT_UNICODE) {
                    isUnicodeStore = true;
                }
                if (prop.getDataType() == MapiPropertyType.PT_STRING8) {
                    isUnicodeStore = false;
                }
                if (prop.getDataType() == MapiPropertyType.PT_UNICODE && !isUnicodeStore) {
                    throw new IllegalStateException("Could not define type properties of container");
                }
                if (prop.getDataType() == MapiPropertyType.PT_STRING8 && isUnicodeStore) {
                    throw new IllegalStateException("Could not define type properties of container");
                }
            }
        }

        return (isUnicodeStore != null) ? isUnicodeStore.booleanValue() : false;
    }

    /**
     * Returns false only when the exact tag is absent, leaving value[0] untouched. When the tag is
     * present, the string type fallback is never reached.
     */
    public boolean tryGetPropertyString(long propertyTag, String[] value, int codePage) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            return false;
        }
        value[0] = tryGetPropertyString(propertyTag, codePage);
        return true;
    }

    public boolean tryGetPropertyString(long propertyTag, String[] value) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            return false;
        }
        value[0] = tryGetPropertyString(propertyTag);
        return true;
    }

    boolean copyPropertyValue(long propertyTag, DateTime[] value) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            return false;
        }
        value[0] = prop.getFileTime();
        return true;
    }

    /**
     * On false, value[0] is left as the caller set it.
     */
    public boolean tryGetPropertyDateTime(long propertyTag, Date[] value) {
        DateTime[] dtValue = new DateTime[]{null};
        boolean result = copyPropertyValue(propertyTag, dtValue);
        if (result) {
            value[0] = dtValue[0].toDate();
        }
        return result;
    }

    /**
     * value[0] is written only on success. getCodePage and isStoreUnicodeOk rely on this to keep
     * their preset values.
     */
    public boolean tryGetPropertyLong(long propertyTag, long[] value) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            return false;
        }
        value[0] = prop.getLong();
        return true;
    }

    /**
     * value[0] is written only on success. getCodePage relies on this to keep the code page it
     * preset.
     */
    public boolean tryGetPropertyInt32(long propertyTag, int[] value) {
        MapiProperty prop = (MapiProperty) TypeCaster.cast(properties.getProperty(propertyTag), MapiProperty.class);
        if (prop == null) {
            return false;
        }
        value[0] = prop.getInt32();
        return true;
    }

    //======= Implementation of MapiNodeSink ==========================
    @Override
    public void setProperty(MapiAttachment value, long propertyId, long propertyTag) {
        throw new UnsupportedOperationException();
    }

    public void setProperty(MapiPropertyStream value, long propertyId, long propertyTag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(MapiRecipient recipient, long propertyId, long propertyTag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(long value, long propertyId, long propertyTag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(MapiProperty property, long propertyId, long propertyTag) {
        // Stored under propertyTag; propertyId is ignored.
        properties.add(propertyTag, property);
    }

    @Override
    public void setPropertySet(MapiProperty property, long propertyId, long propertyTag) {
        properties.add(propertyTag, property);
    }

    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage namedStorage) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MapiNode createMapiNode(final String itsName) {
        return MapiNodeFactory.getInstance().createMapiNode(itsName);
    }
    //=== End implementation of MapiNodeSink ===================

    void storeBytesProperty(MapiPropertyCollection stPropertyCollection, MapiPropertyStream sthdr, long propertyTag, byte[] bytesValue, long slength) {
        MapiProperty prop = stPropertyCollection.getProperty(propertyTag);
        if (prop != null) {
            prop.setData(bytesValue);
            if (properties.contains(propertyTag))
                properties.getProperty(propertyTag).setData(bytesValue);
        } else {
            prop = new MapiProperty(propertyTag, (byte[]) null);
            prop.setRawData(bytesValue);
            stPropertyCollection.add(propertyTag, prop);
        }

        // The header entry in sthdr records the data length (bytesValue.length) together with
        // slength.
        prop = sthdr.getProperties().getProperty(propertyTag);
        if (prop != null) {
            prop.setInt64(bytesValue.length, slength);
        } else {
            prop = new MapiProperty(propertyTag, 6L, null);
            prop.setInt64(bytesValue.length, slength);
            sthdr.getProperties().add(propertyTag, prop);
        }
    }

    /**
     * Unlike storeBytesProperty, this also adds the value to properties when the tag is missing
     * there, but only on the existing-entry path.
     */
    void storeStringProperty(MapiPropertyCollection stPropertyCollection, MapiPropertyStream sthdr, long propertyTag, String strValue, Context encoding) {
        MapiProperty prop = stPropertyCollection.getProperty(propertyTag);
        byte[] bytesValue = encoding.getBytes(strValue);
        // The terminator is encoded with the same encoding, so its byte count matches the
        // encoding. For example, "abc" counts 3+1=4 in a one-byte encoding and 6+2=8 in a two-byte
        // one.
        byte[] pad = encoding.getBytes("\0");

        if (prop != null) {
            prop.setData(bytesValue);
            if (properties.contains(propertyTag)) {
                properties.getProperty(propertyTag).setData(bytesValue);
            } else {
                properties.add(propertyTag, new MapiProperty(propertyTag, bytesValue));
            }
        } else {
            prop = new MapiProperty(propertyTag, (byte[]) null);
            prop.setRawData(bytesValue);
            stPropertyCollection.add(propertyTag, prop);
        }

        // The header records the string size including the terminator, while the stored data
        // excludes it.
        prop = sthdr.getProperties().getProperty(propertyTag);
        if (prop != null) {
            prop.setInt32(bytesValue.length + pad.length);
        } else {
            prop = new MapiProperty(propertyTag, 6L, null);
            prop.setInt32(bytesValue.length + pad.length);
            sthdr.getProperties().add(propertyTag, prop);
        }
    }
}
