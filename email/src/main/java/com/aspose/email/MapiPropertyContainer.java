/*
 * Wraps a MapiPropertyCollection keyed by 32-bit tag, whose high 16 bits carry the property id and
 * low 16 bits the data type, and layers typed getters, out-array try-getters and setters over it.
 * getCodePage resolves a code page from several properties and caches it, isStoreUnicodeOk decides
 * between Unicode and 8-bit strings, and getStringEncoding combines the two for the string
 * setters. Every setter builds a MapiProperty and funnels it through setProperty, which either
 * stores it or updates the data of the property already held under that tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class MapiPropertyContainer {
    /**
     * The collection that every getter and setter reads and writes; subclasses in the package
     * access it directly rather than through getProperties.
     */
    MapiPropertyCollection properties;
    /**
     * Zero means the code page is not resolved yet; once getCodePage stores a nonzero value it is
     * returned unchanged, so later edits to the code page properties are not picked up.
     */
    int cachedCodePage;

    /**
     * Gets the MAPI properties collection.
     */
    public MapiPropertyCollection getProperties() {
        return properties;
    }

    public MapiProperty getProperty(PropertyDescriptor pd) {
        return getProperties().get_Item(pd);
    }

    /**
     * Delegates to the no-argument constructor first so that properties exists before
     * copyPropertiesTo fills it with deep clones; later edits to this container therefore never
     * reach props, and a null props leaves the container empty.
     */
    MapiPropertyContainer(MapiPropertyCollection props) {
        this();
        if (props != null) {
            props.copyPropertiesTo(properties);
        }
    }

    MapiPropertyContainer() {
        properties = new MapiPropertyCollection();
    }

    /**
     * The new collection holds the same MapiProperty instances, not clones, and only those whose
     * hasVariableLength returns true, keeping their original tags.
     */
    final MapiPropertyCollection getSelectedProperties() {
        MapiPropertyCollection propsOut = new MapiPropertyCollection();
        for (MapiProperty value : (IGenericCollection<MapiProperty>) properties.getValues()) {
            if (value.hasVariableLength()) {
                propsOut.add(value.getTag(), value);
            }
        }

        return propsOut;
    }

    /**
     * Result is cached in cachedCodePage; the steps below run only on the first call (or while the
     * cached value is still zero) and apply their remappings in a fixed order.
     */
    public int getCodePage() {
        if (cachedCodePage != 0) {
            return cachedCodePage;
        }

        {
            int[] tempVar = new int[1];
            tempVar[0] = cachedCodePage;
            // If tag 0x3FDE0003 is missing, 20127 is cached and returned at once, so none of the
            // later remappings apply to that case.
            boolean tempVar2 = !tryGetPropertyInt32(0x3FDE0003L, tempVar);
            cachedCodePage = tempVar[0];
            if (tempVar2) {
                cachedCodePage = 20127;
                return cachedCodePage;
            }
        }
        // Only for 65001 or 65000 in a store that is not Unicode-ok: PidTagMessageCodepage wins if
        // present; otherwise a locale id of 1031 gives 1252 while other locale ids keep the value;
        // with no locale id, the encoding detected from the bytes of tag 0x1000001E decides, with
        // 1252 when detection returns null; without that property the value stays as read.
        if ((cachedCodePage == 65001 || cachedCodePage == 65000) && !isStoreUnicodeOk()) {
            int icp;
            {
                int[] tempVar = new int[1];
                tempVar[0] = 0;
                boolean tempVar2 = tryGetPropertyInt32(OutlookConstants.PidTagMessageCodepage, tempVar);
                icp = tempVar[0];
                if (tempVar2) {
                    cachedCodePage = icp;
                } else {
                    int lcid;
                    {
                        int[] tempVar3 = new int[1];
                        tempVar3[0] = 0;
                        boolean tempVar4 = tryGetPropertyInt32(OutlookConstants.PidTagMessageLocaleId, tempVar3);
                        lcid = tempVar3[0];
                        if (tempVar4) {
                            if (lcid == 1031)
                            {
                                cachedCodePage = 1252;
                            }
                        } else {
                            MapiProperty oemProp = getProperties().get_Item(0x1000001EL);
                            if (oemProp != null && oemProp.getData() != null) {
                                EncodingProvider enc = EncodingDetector.detectEncoding(oemProp.getData());
                                cachedCodePage = enc != null ? enc.getCodePage() : 1252;
                            }
                        }
                    }
                }
            }

            // Applies after the substitutions above, e.g. a message code page of 1200 found in the
            // previous step ends up cached as 1252.
            if (cachedCodePage == 1200) {
                cachedCodePage = 1252;
            }
        }

        // Code page 50000 is user-defined; fall back to the message code page.
        if (cachedCodePage == 50000) {

            int[] tempVar = new int[1];
            tempVar[0] = cachedCodePage;
            // A present PidTagMessageCodepage replaces 50000; if it is missing the result is
            // 20127, and if that property itself holds 50000 the value stays 50000.
            boolean tempVar2 = !tryGetPropertyInt32(OutlookConstants.PidTagMessageCodepage, tempVar);
            cachedCodePage = tempVar[0];
            if (tempVar2) {
                cachedCodePage = 20127;
            }
        }

        // Runs last, so it also catches 50932 coming from the message code page in the 50000 step.
        if (cachedCodePage == 50932) {
            cachedCodePage = 50220;
        }

        return cachedCodePage;
    }

    /**
     * Returns null when the tag is absent, except that a missing key whose low 16 bits are 0x1e or
     * 0x1f is retried once under the same id with the other string type; e.g. missing 0x0037001E
     * is retried as 0x00370000 | PT_UNICODE.
     */
    public final String tryGetPropertyString(long key, int codePage) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            if ((key & 0xffff) == 0x1e) {
                key = (key & 0xffff0000L) | MapiPropertyType.PT_UNICODE;
                // The retry goes through getPropertyString, which has no fallback of its own, so
                // at most one alternative tag is tried.
                return getPropertyString(key, codePage);
            } else if ((key & 0xffff) == 0x1f) {
                key = (key & 0xffff0000L) | MapiPropertyType.PT_STRING8;
                return getPropertyString(key, codePage);
            } else {
                return null;
            }
        } else {

            return propertyData.getString(codePage);
        }

    }

    /**
     * Same single type-swap fallback as the string variant, but returns the raw stored bytes
     * without decoding.
     */
    public final byte[] tryGetPropertyData(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            if ((key & 0xffff) == 0x1e) {
                key = (key & 0xffff0000L) | MapiPropertyType.PT_UNICODE;
                return getPropertyBytes(key);
            } else if ((key & 0xffff) == 0x1f) {
                key = (key & 0xffff0000L) | MapiPropertyType.PT_STRING8;
                return getPropertyBytes(key);
            } else {
                return null;
            }
        } else {
            return propertyData.getData();
        }

    }

    /**
     * Resolves the code page first; when it is 20127 the retry path decodes with the property's
     * own getString() while a directly found property is decoded with 20127, and every other code
     * page delegates to the two-argument overload.
     */
    public final String tryGetPropertyString(long key) {
        int codePage = getCodePage();
        if (codePage == 20127) {
            MapiProperty propertyData = properties.get_Item(key);

            if (propertyData == null) {
                if ((key & 0xffff) == 0x1e) {
                    key = (key & 0xffff0000L) | MapiPropertyType.PT_UNICODE;
                    return getPropertyString(key);
                } else if ((key & 0xffff) == 0x1f) {
                    key = (key & 0xffff0000L) | MapiPropertyType.PT_STRING8;
                    return getPropertyString(key);
                } else {
                    return null;
                }
            } else {

                return propertyData.getString(codePage);
            }
        } else {
            return tryGetPropertyString(key, codePage);
        }

    }

    /**
     * Unlike the tryGet variants these plain getters do no type-swap fallback and return null when
     * the exact tag is absent.
     */
    public final String getPropertyString(long key, int codePage) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getString(codePage);
        }

    }

    public final String getPropertyString(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getString();
        }

    }

    public final byte[] getPropertyBytes(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getData();
        }

    }

    /**
     * @param value the property to set
     * @throws ArgumentNullException    if the property is null
     * @throws ArgumentException        if the property data is null
     */
    public void setProperty(MapiProperty value) {
        // A new tag stores the passed instance itself; for an existing tag only its bytes are
        // copied into the stored property via updateData, so the caller's object is not kept. Null
        // values and values with null data are rejected.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (value.getData() == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (!properties.containsKey(value.getTag())) {
            properties.add(value.getTag(), value);
        } else {
            properties.get_Item(value.getTag()).updateData(value.getData());
        }
    }

    /**
     * @return Int - 32 bits
     */
    public final Integer getPropertyInt32(long key) {
        // Null when the tag is absent; otherwise the conversion to Int32 is left to
        // MapiProperty.getInt32, which is also how the Long, Short and Boolean getters below work.
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getInt32();
        }

    }

    /**
     * @return Long - 64 bits
     */
    public final Long getPropertyLong(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getLong();
        }

    }

    /**
     * @return Short - 16 bits
     */
    public final Short getPropertyShort(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getShort();
        }

    }

    /**
     * @return Boolean - Nullable
     */
    public final Boolean getPropertyBoolean(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return propertyData.getBoolean();
        }

    }

    /**
     * A missing tag makes getDateTime return null, which is then passed to
     * JavaDateConverter.toJavaDate.
     */
    public final java.util.Date getPropertyDateTime(long key) {
        return JavaDateConverter.toJavaDate(getDateTime(key));
    }

    /**
     * @return DateTime
     */
    DateTime getDateTime(long key) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return null;
        } else {
            return DateTime.fromJava(propertyData.getDateTime());
        }

    }

    /**
     * If tag 0x340D0003 exists, the answer is whether its storeUnicodeOk bit is set, e.g. 0x40001
     * gives true and 0x1 gives false; otherwise the values are scanned in tag order and the last
     * PT_UNICODE or PT_STRING8 property decides, and with neither present the result is false.
     */
    public final boolean isStoreUnicodeOk() {
        final long storeUnicodeOk = 0x40000L;
        Boolean isUnicodeProp = null;
        long isUnicodePropVal = 0;
        {
            long[] tempVar = new long[1];
            tempVar[0] = isUnicodePropVal;
            boolean tempVar2 = tryGetPropertyLong(0x340D0003L, tempVar);
            isUnicodePropVal = tempVar[0];
            if (tempVar2) {
                isUnicodeProp = (isUnicodePropVal & storeUnicodeOk) == storeUnicodeOk;
            } else {
                for (MapiProperty value : (IGenericCollection<MapiProperty>) properties.getValues()) {
                    if (value.getDataType() == MapiPropertyType.PT_UNICODE) {
                        if (isUnicodeProp != null && value.getDataType() == MapiPropertyType.PT_STRING8) {
                            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                        }

                        isUnicodeProp = true;
                    }

                    if (value.getDataType() == MapiPropertyType.PT_STRING8) {
                        if (isUnicodeProp != null && value.getDataType() == MapiPropertyType.PT_UNICODE) {
                            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                        }

                        isUnicodeProp = false;
                    }
                }
            }
        }

        return isUnicodeProp != null && isUnicodeProp;
    }

    /**
     * Returns false only when the exact key is missing; when it exists strValue[0] is filled
     * through the type-swapping overload, so the array is left untouched on failure.
     */
    public final boolean tryGetPropertyString(long key, String[] strValue, int codePage) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return false;
        }

        strValue[0] = tryGetPropertyString(key, codePage);

        return true;
    }

    public final boolean tryGetPropertyString(long key, String[] strValue) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return false;
        }

        strValue[0] = tryGetPropertyString(key);

        return true;
    }

    /**
     * clrDate[0] is written only when the tag exists; aDate starts as a fresh DateTime because
     * tryGetDateTime copies into the object already in the array.
     */
    public final boolean tryGetPropertyDateTime(long tag, java.util.Date[] clrDate) {
        DateTime aDate = new DateTime();
        boolean tempVar2;
        {
            DateTime tempVar[] = new DateTime[1];
            tempVar[0] = aDate;
            tempVar2 = tryGetDateTime(tag, tempVar);
            aDate = tempVar[0];
            if (tempVar2) {
                clrDate[0] = JavaDateConverter.toJavaDate(aDate);
            }
        }

        return tempVar2;
    }

    /**
     * CloneTo copies into the DateTime already held in value[0] instead of replacing it, so
     * callers must place a non-null DateTime there first.
     */
    boolean tryGetDateTime(long tag, DateTime[] value) {
        MapiProperty propertyData = properties.get_Item(tag);

        if (propertyData == null) {
            return false;
        } else {
            (DateTime.fromJava(propertyData.getDateTime())).CloneTo(value[0]);
            return true;
        }

    }

    /**
     * @return true if the property exists
     */
    public final boolean tryGetPropertyLong(long key, long[] value) {
        // value[0] keeps whatever the caller put there when the key is absent, which lets callers
        // pre-seed a default as isStoreUnicodeOk does.
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return false;
        }

        value[0] = propertyData.getLong();

        return true;
    }

    /**
     * @return true if the property exists
     */
    public final boolean tryGetPropertyInt32(long key, int[] value) {
        MapiProperty propertyData = properties.get_Item(key);

        if (propertyData == null) {
            return false;
        }

        value[0] = propertyData.getInt32();

        return true;
    }

    /**
     * Unicode-ok stores always get the Unicode encoding; otherwise the cached code page is looked
     * up and normalized unless it is UTF-8, and if the lookup throws UnsupportedOperationException
     * the message code page, or the default encoding's code page, is looked up instead without
     * further catching.
     */
    final EncodingProvider getStringEncoding() {
        if (isStoreUnicodeOk()) {
            return EncodingProvider.getUnicode();
        }
        else {
            EncodingProvider encoding;
            try
            {
                encoding = EncodingUtils.getEncodingByCodePage(getCodePage());
                if (!encoding.equals(EncodingProvider.getUtf8())) {
                    encoding = EncodingUtils.normalize(encoding);
                }
            } catch (UnsupportedOperationException ex) {
                // Fall back to the message code page or the default encoding
                int oemCodePage = EncodingProvider.getDefault().getCodePage();
                if (getProperties().containsKey(OutlookConstants.PidTagMessageCodepage)) {
                    oemCodePage = getProperties().get_Item(OutlookConstants.PidTagMessageCodepage).getInt32();
                }
                encoding = EncodingUtils.getEncodingByCodePage(oemCodePage);
            }

            return encoding;
        }
    }

    /**
     * Ignores this container's properties and only forwards the name to the shared
     * MapiValueFactory instance.
     */
    public PropertyWriter2 createMapiNode(String name) {
        return MapiValueFactory.getInstance().parseValue(name);
    }

    /**
     * Goes through setProperty, so null data raises ArgumentException and an existing tag has its
     * data overwritten in place.
     */
    final void setPropertyData(long Tag, byte[] data) {
        MapiProperty mapiProperty = new MapiProperty(Tag);
        mapiProperty.setData(data);
        setProperty(mapiProperty);
    }

    /**
     * Only a propertyTypeId of 1 selects Unicode storage; any other value stores an 8-bit string
     * in the resolved encoding.
     */
    final void setStringProperty(long propertyTag, String propertyValue, int propertyTypeId) {
        setStringPropertyWithFlag(propertyTag, propertyValue, propertyTypeId == 1);
    }

    /**
     * The caller chooses Unicode or 8-bit; the resolved encoding is used only in the 8-bit case.
     */
    final void setStringPropertyWithFlag(long propertyTag, String propertyValue, boolean isUnicode) {
        EncodingProvider encoding = getStringEncoding();
        setStringPropertyInternal(propertyTag, propertyValue, isUnicode, encoding);
    }

    /**
     * Here the encoding comes from the caller but the Unicode choice comes from isStoreUnicodeOk,
     * so a Unicode-ok store ignores the given encoding.
     */
    final void setStringPropertyWithEncoding(long propertyTag, String propertyValue, EncodingProvider encoding) {
        Preconditions.requireNonNull(encoding, StringDecoder.decode(new byte[]{}));
        boolean isUnicode = isStoreUnicodeOk();
        setStringPropertyInternal(propertyTag, propertyValue, isUnicode, encoding);
    }

    /**
     * The low 16 bits of the tag are replaced by the chosen string type, e.g. 0x0037001F written
     * as 8-bit is stored under 0x00370000 | PT_STRING8, and a property of the other string type
     * with the same id is left in place. The stored bytes are exactly what getBytes returns.
     */
    private void setStringPropertyInternal(long propertyTag, String propertyValue, boolean isUnicode, EncodingProvider encoding) {
        MapiProperty prop;
        if (isUnicode) {
            prop = new MapiProperty(propertyTag & 0xFFFF0000L | MapiPropertyType.PT_UNICODE);
            byte[] value = EncodingProvider.getUnicode().getBytes(propertyValue);
            prop.setData(value);
        } else {

            prop = new MapiProperty(propertyTag & 0xFFFF0000L | MapiPropertyType.PT_STRING8);
            byte[] value = encoding.getBytes(propertyValue);
            prop.setData(value);
        }
        this.setProperty(prop);
    }

    /**
     * Passing getStringEncoding's result into setStringPropertyWithEncoding means both calls
     * consult isStoreUnicodeOk, and the encoding only matters when the store is not Unicode-ok.
     */
    final void setStringPropertyDefault(long propertyTag, String propertyValue) {
        EncodingProvider encoding = getStringEncoding();
        setStringPropertyWithEncoding(propertyTag, propertyValue, encoding);
    }

    final void setDateTimeProperty(long propertyTag, DateTime propertyValue) {
        // A value with zero ticks is stored as given without UTC conversion; any other value is
        // converted to universal time, and both paths clone so the stored value is not shared with
        // the caller.
        DateTime value = propertyValue.getTicks() == 0 ? propertyValue.Clone() : propertyValue.toUniversalTime().Clone();

        MapiProperty prop = MapiProperty.createDateTimeProperty(propertyTag, value);
        setProperty(prop);

    }

    /**
     * The conversion of the long to property bytes happens in
     * MapiProperty.createMapiPropertyFromLong; storing follows the usual add-or-update rules of
     * setProperty.
     */
    final void setLongProperty(long propertyTag, long propertyValue) {
        MapiProperty prop = MapiProperty.createMapiPropertyFromLong(propertyTag, propertyValue);
        this.setProperty(prop);
    }
}
