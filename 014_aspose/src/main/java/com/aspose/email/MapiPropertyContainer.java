/*
 * Wraps a tag-keyed MapiPropertyCollection with typed readers and writers, plus the logic that
 * decides how 8-bit strings are decoded and encoded. A tag holds the property id in its high 16
 * bits and the data type in its low 16 bits, where 0x1E is an 8-bit string and 0x1F a Unicode
 * string. Reads go through get_Item, which yields null for a missing tag, so plain getters return
 * null and try-getters return false. String reads take their code page from getCodePage, which
 * caches it in codePage. String writes take their encoding from getEncoding and then pass through
 * setProperty, and isStoreUnicodeOk feeds both paths.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
 * Contains MAPI properties and values of a MAPI message of MAPI object.
 */
public class MapiPropertyContainer {
    /**
     * Starts empty. The copy constructor fills it, and every typed accessor below reads and writes
     * this one collection.
     */
    MapiPropertyCollection properties = new MapiPropertyCollection();

    MapiPropertyContainer() {
    }

    /**
     * copyInto stores a cloneProperty copy of each source entry, so later edits here do not reach
     * the source; a null source leaves the container empty.
     */
    MapiPropertyContainer(MapiPropertyCollection source) {
        this();

        if (source != null) {
            source.copyInto(properties);
        }
    }

    /**
     * The collection of MAPI properties for the given MAPI message or MAPI object.
     */
    public MapiPropertyCollection getProperties() {
        // Returns the live field, not a copy, so callers that add or remove entries change this
        // container directly.
        return properties;
    }

    /**
     * Returns property associated with descriptor
     * 
     * @param descriptor
     *            descriptor to a property
     * @return property value
     */
    public MapiProperty getProperty(PropertyDescriptor descriptor) {
        return getProperties().getProperty(descriptor);
    }

    /**
     * Sets property identified by descriptor to data value
     * 
     * @param descriptor
     *            property descriptor
     * @param data
     *            property data
     */
    public void setProperty(PropertyDescriptor descriptor, Object data) {
        getProperties().setProperty(descriptor, data);
    }

    /**
     * The result holds the same property objects, not clones, filtered to those whose
     * isSerializable is true; editing one changes the entry here too.
     */
    final MapiPropertyCollection getSerializableProperties() {
        MapiPropertyCollection serializableProperties = new MapiPropertyCollection();

        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
            if (property.isSerializable()) {
                serializableProperties.add(property.getTag(), property);
            }
        }

        return serializableProperties;
    }

    /**
     * Cached result of getCodePage; zero means not yet resolved, so a nonzero value is returned as
     * is on later calls.
     */
    int codePage;

    /**
     * The preferred one byte-character encoding for the body.
     */
    public int getCodePage() {
        if (codePage != 0) {
            return codePage;
        }

        // 0x3FDE0003: internet code page
        int[] value = { codePage };
        // value starts at 0 here because a nonzero cache would already have returned. If the
        // internet code page property is missing, 20127 is cached at once and none of the later
        // rules run.
        boolean flag = !tryGetPropertyInt32(1071513603L, value);

        codePage = value[0];

        if (flag) {
            codePage = 20127;
            return codePage;
        }

        // A UTF-8 (65001) or UTF-7 (65000) internet code page on a store without Unicode support
        // is replaced. The order is: the message code page if fromCodePage accepts it, else 1252
        // for locale 0x0407 or 0x0406, else a code page detected from the ANSI body, or 1252 when
        // detection returns null. If fromCodePage throws, the code page stays as it was.
        if (codePage == 65001 || codePage == 65000) {
            if (!isStoreUnicodeOk()) {
                int localeId = 0;
                int[] holder = { 0 };
                // 0x3FFD0003: message code page
                boolean result = tryGetPropertyInt32(1073545219L, holder);
                int cpid = holder[0];

                if (result) {
                    try {
                        TextEncodingUtils.fromCodePage(cpid);
                        codePage = cpid;
                    } catch (UnsupportedOperationException ex) {
                    }
                } else {
                    localeId = 0;

                    holder[0] = localeId;
                    // 0x3FF10003: message locale id
                    result = tryGetPropertyInt32(1072758787L, holder);
                    localeId = holder[0];

                    if (result) {
                        if (localeId == 0x0407 || localeId == 0x0406) {
                            codePage = 1252;
                        }
                    } else {
                        // 0x1000001E: ANSI body
                        MapiProperty property = getProperties().get_Item(268435486L);

                        if (property != null && property.getData() != null) {
                            Encoding encoding = EncodingDetector.detectEncoding(property.getData());

                            codePage = encoding != null ? encoding.getCodePage() : 1252;
                        }
                    }
                }

                // 1200 may come from the message code page or from detection; it is not kept for a
                // non-Unicode store and becomes 1252.
                if (codePage == 1200) {
                    codePage = 1252;
                }
            }
        }

        // When the code page is not in MapiPropertyWriter.codePages, the message code page
        // replaces it whether or not that is listed; 20127 is used only if both checks fail.
        // Example: internet 1234 (unlisted) with message 1251 gives 1251, and with no message code
        // page gives 20127.
        value[0] = codePage;
        flag = !(MapiPropertyWriter.codePages.containsItem(Integer.valueOf(value[0])))
                && !tryGetPropertyInt32(1073545219L, value);
        codePage = value[0];

        if (flag) {
            codePage = 20127;
        }

        // 50932 is always returned as 50220.
        if (codePage == 50932) {
            codePage = 50220;
        }

        return codePage;
    }

    /**
     * When the exact tag is missing, one lookup under the other string type follows, e.g.
     * 0x0037001E falls back to 0x0037001F. That lookup uses getPropertyString, which does not fall
     * back again, so it cannot loop.
     */
    public final String tryGetPropertyString(long key, int codepage) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            // fall back to the other string type (0x1E ANSI, 0x1F Unicode)
            if ((key & 0xFFFFL) == 0x1EL) {
                return getPropertyString((key & 0xFFFF0000L) | 0x1FL, codepage);
            }
            if ((key & 0xFFFFL) == 0x1FL) {
                return getPropertyString((key & 0xFFFF0000L) | 0x1EL, codepage);
            }

            return null;
        }

        return property.getString(codepage);
    }

    /**
     * Same 0x1E/0x1F fallback as the string reader, returning raw stored bytes without decoding.
     */
    public final byte[] tryGetPropertyData(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            if ((key & 0xFFFFL) == 0x1EL) {
                return getPropertyBytes((key & 0xFFFF0000L) | 0x1FL);
            }
            if ((key & 0xFFFFL) == 0x1FL) {
                return getPropertyBytes((key & 0xFFFF0000L) | 0x1EL);
            }

            return null;
        }

        return property.getData();
    }

    /**
     * If the locale-derived code page is not positive, control falls through to the last line with
     * 65001.
     */
    public final String tryGetPropertyString(long key) {
        int codepage = getCodePage();

        // non-Unicode store marked as UTF-8: derive the code page from the locale
        if (!isStoreUnicodeOk() && codepage == 65001 && (getProperties().containsKey(1072758787L))) {
            int localeCodePage = MapiPropertyWriter.getCodePage(this);

            if (localeCodePage > 0) {
                return tryGetPropertyString(key, localeCodePage);
            }
        } else if (codepage == 20127) {
            // Under 20127 a fallback hit is decoded with the property's own default, not with
            // 20127; only a direct hit uses 20127.
            MapiProperty property = properties.get_Item(key);

            if (property == null) {
                if ((key & 0xFFFFL) == 0x1EL) {
                    return getPropertyString((key & 0xFFFF0000L) | 0x1FL);
                }
                if ((key & 0xFFFFL) == 0x1FL) {
                    return getPropertyString((key & 0xFFFF0000L) | 0x1EL);
                }

                return null;
            }

            return property.getString(codepage);
        }

        return tryGetPropertyString(key, codepage);
    }

    public final String getPropertyString(long key, int codepage) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getString(codepage);
    }

    public final String getPropertyString(long key) {
        MapiProperty property = properties.get_Item(key);
        if (property == null) {
            return null;
        }

        return property.getString();
    }

    public final byte[] getPropertyBytes(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getData();
    }

    /**
     * Data may be null only for a StreamProperty. When the tag already exists, a stream property
     * replaces the entry object, while any other property keeps the existing object and overwrites
     * only its data.
     */
    public void setProperty(MapiProperty value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder
                    .decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
        }

        StreamProperty streamProperty = TypeHelper.as(value, StreamProperty.class);

        if (streamProperty == null && value.getData() == null) {
            throw new ArgumentException(StringDecoder
                    .decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        if (!properties.containsKey(value.getTag())) {
            if (value.isNamed()) {
                MapiNamedProperty[] holder = { null };

                // In this class resolveNamedProperty always fails, so the value is stored under
                // its own tag. An override that succeeds stores the resolved attribute under its
                // tag instead of the value.
                boolean b = resolveNamedProperty(value, holder);
                MapiNamedProperty attribute = holder[0];

                if (attribute != null && b == true) {
                    properties.add(attribute.getTag(), attribute);

                    return;
                }
            }

            properties.add(value.getTag(), value);
        } else if (streamProperty != null) {
            properties.set_Item(value.getTag(), streamProperty);
        } else {
            properties.get_Item(value.getTag()).setValue(value.getData());
        }
    }

    /**
     * This and the next three getters return null only for a missing tag; conversion of a present
     * value is left to MapiProperty.
     */
    public final Integer getPropertyInt32(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getInt32();
    }

    public final Long getPropertyLong(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getLong();
    }

    public final Short getPropertyShort(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getShort();
    }

    public final Boolean getPropertyBoolean(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getBoolean();
    }

    /*
     * Low level method for getting the datetime property values.
     */
    public final Date getPropertyDateTime(long key) {
        return DateTimeConverter.toJavaDate(getDateTimeValue(key));
    }

    /**
     * Returns null when the tag is missing; getPropertyDateTime passes that result on to
     * DateTimeConverter unchanged.
     */
    DateTime getDateTimeValue(long key) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return null;
        }

        return property.getDateTime();
    }

    /*
     * Uses the store support mask when present, otherwise infers Unicode
     * support from the string property types.
     */
    public final boolean isStoreUnicodeOk() {
        // Only bit 0x00040000 of the support mask is tested. Without the mask, a scan in ascending
        // tag order sets true at each 0x1F property and false at each 0x1E, so the last string
        // property decides; no string properties yields false.
        final long STORE_UNICODE_OK = 0x00040000;

        long[] value = { 0 };
        // 0x340D0003: store support mask
        boolean flag = tryGetPropertyLong(873267203L,
                value);
        long supportMask = value[0];
        Boolean result = null;

        if (flag) {
            result = (supportMask & STORE_UNICODE_OK) == STORE_UNICODE_OK;
        } else {
            for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
                if (property.getDataType() == 31) {
                    if (result != null
                            && property.getDataType() == 30) {
                        throw new InvalidOperationException(StringDecoder
                                .decodeString(new byte[]{}));
                    }

                    result = true;
                }

                if (property.getDataType() == 30) {
                    if (result != null
                            && property.getDataType() == 31) {
                        throw new InvalidOperationException(StringDecoder
                                .decodeString(new byte[]{}));
                    }

                    result = false;
                }
            }
        }

        return result != null && result;
    }

    /**
     * Presence is checked on the exact tag, so the 0x1E/0x1F fallback of the two-argument reader
     * is never reached through this method.
     */
    public final boolean tryGetPropertyString(long key,
            String[] value, int codepage) {
        if (properties.get_Item(key) == null) {
            return false;
        }

        value[0] = tryGetPropertyString(key, codepage);
        return true;
    }

    /**
     * As above, but decoding uses the code page chosen by the one-argument tryGetPropertyString.
     */
    public final boolean tryGetPropertyString(long key, String[] value) {
        if (properties.get_Item(key) == null) {
            return false;
        }

        value[0] = tryGetPropertyString(key);
        return true;
    }

    public final boolean tryGetPropertyDateTime(long key, Date[] value) {
        DateTime[] holder = new DateTime[1];

        // value[0] is written only when the tag is present; otherwise the caller's array is left
        // unchanged.
        boolean result = tryReadDateTime(key, holder);
        if (result == true) {
            value[0] = DateTimeConverter.toJavaDate(holder[0]);
        }

        return result;
    }

    boolean tryReadDateTime(long key, DateTime[] value) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return false;
        }

        property.getDateTime().CloneTo(value[0]);
        return true;
    }

    /**
     * A missing tag leaves value[0] unchanged, so a caller can preload a default, as getCodePage
     * does.
     */
    public final boolean tryGetPropertyLong(long key, long[] value) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return false;
        }

        value[0] = property.getLong();

        return true;
    }

    public final boolean tryGetPropertyInt32(long key, int[] value) {
        MapiProperty property = properties.get_Item(key);

        if (property == null) {
            return false;
        }

        value[0] = property.getInt32();

        return true;
    }

    /**
     * Unicode stores always get Encoding.getUnicode. Otherwise the code page encoding is used,
     * passed through toMappedEncoding unless it is UTF-8. If getCodePage has no platform encoding,
     * the message code page, or failing that ASCII's code page, is tried; that second lookup is
     * not guarded.
     */
    final Encoding getEncoding() {
        if (isStoreUnicodeOk()) {
            return Encoding.getUnicode();
        }

        Encoding encoding = null;

        try {
            encoding = TextEncodingUtils.fromCodePage(getCodePage());

            if (!encoding.equals(Encoding.getUTF8())) {
                encoding = TextEncodingUtils.toMappedEncoding(encoding);
            }
        } catch (UnsupportedOperationException ex) {
            encoding = TextEncodingUtils.fromCodePage(getProperties().containsKey(1073545219L) ? getProperties().get_Item(1073545219L).getInt32() : Encoding.getASCII().getCodePage());
        }

        return encoding;
    }

    /**
     * Delegates entirely to the NodeFactory singleton and neither reads nor changes this
     * container's properties.
     */
    public MapiNode createMapiNode(String entryName) {
        return NodeFactory.getInstance().parseEntryName(entryName);
    }

    /**
     * Routing through setProperty updates an existing entry in place instead of replacing its
     * object.
     */
    final void setBytes(long key, byte[] value) {
        MapiProperty p = new MapiProperty(key);
        p.setData(value);

        setProperty(p);
    }

    /**
     * Only codepage 1 selects Unicode; any other value writes an 8-bit string using getEncoding.
     */
    final void setStringWithCodePage(long key, String value, int codepage) {
        setUnicodeString(key, value, codepage == 1);
    }

    final void setUnicodeString(long key, String value, boolean useUnicode) {
        setStringEncoded(key, value, useUnicode, getEncoding());
    }

    /**
     * The string type follows isStoreUnicodeOk, and the given encoding is used only when an 8-bit
     * string is written.
     */
    final void setStringWithEncoding(long key, String value, Encoding encoding) {
        Preconditions.requireNonNull(encoding,
                StringDecoder.decodeString(new byte[]{}));

        setStringEncoded(key, value, isStoreUnicodeOk(), encoding);
    }

    /**
     * The low 16 bits of key are replaced by the chosen string type, e.g. 0x0037001E with
     * useUnicode becomes 0x0037001F holding Encoding.getUnicode bytes. An entry stored under the
     * other string type is left in place.
     */
    private void setStringEncoded(long key, String value,
            boolean useUnicode, Encoding enc) {
        MapiProperty p = null;

        if (useUnicode) {
            p = new MapiProperty(0xFFFF0000L & key | 0x1FL);

            p.setData(Encoding.getUnicode().encode(value));
        } else {
            p = new MapiProperty(0xFFFF0000L & key | 0x1EL);

            p.setData(enc.encode(value));
        }

        setProperty(p);
    }

    /**
     * Combines both automatic choices: the string type from isStoreUnicodeOk and the 8-bit
     * encoding from getEncoding.
     */
    final void setString(long key, String value) {
        setStringWithEncoding(key, value, getEncoding());
    }

    final void setDateTime(long key, DateTime value) {
        // A value with zero ticks is stored unchanged; any other value is converted to universal
        // time first.
        setProperty(MapiProperty.createDateTimeProperty(key, value.getTicks() == 0 ? value
                .Clone()
                : value.toUniversalTime().Clone()));
    }

    final void setLongProperty(long key, long value) {
        setProperty(MapiProperty.createMapiPropertyFromLong(key, value));
    }

    /**
     * Always clears value[0] and reports failure, which sends setProperty down its
     * store-under-own-tag path.
     */
    boolean resolveNamedProperty(MapiProperty property,
            MapiNamedProperty[] value) {
        value[0] = null;
        return false;
    }
}
