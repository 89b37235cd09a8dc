/*
 * Wraps a MapiPropertyCollection with typed reads and writes. Getters return a boxed null for an
 * absent tag, try-getters fill a one-element array and report whether the tag was found, and
 * setters build a MapiProperty and send it through setProperty. String handling rests on two
 * derived values: whether the store is Unicode, and a code page that getCodePage resolves and
 * keeps in cachedCodePage. String reads fall back between property types 30 and 31 by rewriting
 * the low 16 bits of the tag. setProperty offers named properties to tryMapNamedProperty first,
 * and in this class that hook always declines.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.Date;

public class MapiPropertyContainer {
    /**
     * getProperties returns this same instance, so changes made through it act on the container
     * directly.
     */
    MapiPropertyCollection properties = new MapiPropertyCollection();

    public MapiPropertyCollection getProperties() {
        return properties;
    }

    public MapiProperty getProperty(PropertyDescriptor descriptor) {
        return getProperties().getProperty(descriptor);
    }

    public void setProperty(PropertyDescriptor descriptor, Object value) {
        getProperties().setProperty(descriptor, value);
    }

    /**
     * The new collection shares the same property objects, limited to those whose isExportable is
     * true and keyed by their tags.
     */
    final MapiPropertyCollection getExportableProperties() {
        MapiPropertyCollection props = new MapiPropertyCollection();

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues()) {
            if (prop.isExportable()) {
                props.add(prop.getTag(), prop);
            }
        }

        return props;
    }

    MapiPropertyContainer() {
    }

    /**
     * Stores the copy() of each property from props, so this container does not hold props' own
     * objects; a null props leaves the container empty.
     */
    MapiPropertyContainer(MapiPropertyCollection props) {
        this();

        if (props != null) {
            props.copyPropertiesTo(this.properties);
        }
    }

    /**
     * Zero means the code page is not yet resolved. After getCodePage fills it, later calls return
     * it without rereading properties, and nothing here resets it when properties change.
     */
    int cachedCodePage;

    /**
     * Reads the code page property and uses 20127 if it is absent. If the value is 65001 or 65000
     * on a non-Unicode store, it is replaced in this order: by property 1073545219 when that code
     * page is supported; else by 1252 when property 1072758787 is 1031 or 1030; else by charset
     * detection on property 268435486, defaulting to 1252. A result of 1200 then becomes 1252. A
     * value outside MailMessageUtils.validCodePages is replaced by property 1073545219 or by
     * 20127, and 50932 becomes 50220.
     */
    public int getCodePage() {
        if (cachedCodePage != 0) {
            return cachedCodePage;
        }

        // Seeded with the current cache value, which is zero here; tryGetPropertyInt32 leaves it
        // unchanged on a miss, so 0 is stored before the 20127 fallback.
        int[] CP = new int[]{cachedCodePage};

        boolean res = true;
        if (tryGetPropertyInt32(1071513603L, CP) == false) {
            res = false;
        }
        cachedCodePage = CP[0];

        if (res == false) {
            cachedCodePage = 20127;
            return cachedCodePage;
        }

        if ((cachedCodePage == 65001) || (cachedCodePage == 65000)) {
            if (!isStoreUnicodeOk()) {
                int[] lcid = new int[]{0};
                boolean lcidres = tryGetPropertyInt32(1073545219L, lcid);

                int LCID = lcid[0];
                if (lcidres) {
                    try {
                        // Called only to test whether the code page is supported; an
                        // UnsupportedOperationException leaves the cached value as it was.
                        EncodingHelper.getEncodingByCodePage(LCID);
                        cachedCodePage = LCID;
                    } catch (UnsupportedOperationException e) {
                    }
                } else {
                    int[] msgLang = new int[]{0};
                    boolean langres = tryGetPropertyInt32(1072758787L, msgLang);
                    int natLang = msgLang[0];

                    if (langres) {
                        if ((natLang == 1031) || (natLang == 1030)) {
                            cachedCodePage = 1252;
                        }
                    } else {
                        MapiProperty mprop = getProperties().get_Item(268435486L);
                        if ((mprop != null) && (mprop.getData() != null)) {
                            Encodings enc = CharsetDetector.detectEncoding(mprop.getData());

                            cachedCodePage = (enc != null) ? enc.getCodePage() : 1252;
                        }
                    }
                }
                if (cachedCodePage == 1200) {
                    cachedCodePage = 1252;
                }
            }
        }

        // CP is reused as the out parameter. res is still true here because a false value returned
        // earlier, so only the read below can set it false.
        CP[0] = cachedCodePage;
        if (!MailMessageUtils.validCodePages.containsItem(CP[0])) {
            if (tryGetPropertyInt32(1073545219L, CP) == false) {
                res = false;
            }

            cachedCodePage = CP[0];
            if (res == false) {
                cachedCodePage = 20127;
            }
        }

        if (cachedCodePage == 50932)
        {
            cachedCodePage = 50220;
        }

        return cachedCodePage;
    }

    /**
     * An absent tag whose low word is 30 or 31 is retried once with the other type through
     * getPropertyString, which does not fall back again. Any other absent tag gives null. Example:
     * a missing 0x0037001E retries 0x0037001F with the same code page.
     */
    public final String tryGetPropertyString(long tag, int codepage) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            if ((tag & 0xFFFFL) == 30L) {
                tag = (tag & 0xFFFF0000L) | 31L;
                return getPropertyString(tag, codepage);
            } else if ((tag & 0xFFFFL) == 31L) {
                tag = (tag & 0xFFFF0000L) | 30L;
                return getPropertyString(tag, codepage);
            } else {
                return null;
            }
        }

        return p.getString(codepage);
    }

    /**
     * Uses the same 30/31 fallback as tryGetPropertyString(long, int) but returns raw bytes.
     */
    public final byte[] tryGetPropertyData(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            if ((tag & 0xFFFFL) == 30L) {
                tag = (tag & 0xFFFF0000L) | 31L;
                return getPropertyBytes(tag);
            } else if ((tag & 0xFFFFL) == 31L) {
                tag = (tag & 0xFFFF0000L) | 30L;
                return getPropertyBytes(tag);
            } else {
                return null;
            }
        }

        return p.getData();
    }

    /**
     * When the message code page is not positive, the first branch falls through to the final
     * call. Under code page 20127, a direct hit decodes with 20127, but the alternate tag is
     * decoded by the property's own getString().
     */
    public final String tryGetPropertyString(long tag) {
        int codepage = getCodePage();

        // UTF-8 code page on a non-Unicode store: take the code page from the message
        if (!isStoreUnicodeOk() && (codepage == 65001) && getProperties().containsKey(1072758787L)) {
            int msgCodePage = MailMessageUtils.getCodePage(this);

            if (msgCodePage > 0) {
                return tryGetPropertyString(tag, msgCodePage);
            }
        } else if (codepage == 20127) {
            MapiProperty p = properties.get_Item(tag);

            if (p == null) {
                if ((tag & 0xFFFFL) == 30L) {
                    tag = (tag & 0xFFFF0000L) | 31L;
                    return getPropertyString(tag);
                } else if ((tag & 0xFFFFL) == 31L) {
                    tag = (tag & 0xFFFF0000L) | 30L;
                    return getPropertyString(tag);
                } else {
                    return null;
                }
            }

            return p.getString(codepage);
        }

        return tryGetPropertyString(tag, codepage);
    }

    /**
     * Exact-tag lookup with no type fallback; returns null when the tag is absent.
     */
    public final String getPropertyString(long tag, int codepage) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getString(codepage);
    }

    public final String getPropertyString(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getString();
    }

    public final byte[] getPropertyBytes(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getData();
    }

    /**
     * For a new tag, a named property is first offered to tryMapNamedProperty, and a successful
     * mapping is stored under the mapped tag instead. Otherwise the given object is stored as is.
     * An existing tag keeps its object and only takes the new data.
     */
    public void setProperty(MapiProperty value) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (value.getData() == null) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (properties.containsKey(value.getTag()) == false) {
            if (value.isNamed()) {
                boolean res = true;

                MapiNamedProperty[] objArray = new MapiNamedProperty[]{null};
                if (tryMapNamedProperty(value, objArray) == false || (objArray[0] == null)) {
                    res = false;
                }
                MapiNamedProperty namedProperty = objArray[0];

                if (res) {
                    properties.add(namedProperty.getTag(), namedProperty);
                    return;
                }
            }
            properties.add(value.getTag(), value);
        } else {
            properties.get_Item(value.getTag()).replaceData(value.getData());
        }
    }

    /**
     * The boxed getters return null rather than a default value when the tag is missing, so
     * unboxing an unchecked result throws NullPointerException.
     */
    public final Integer getPropertyInt32(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getInt32();
    }

    public final Long getPropertyLong(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getLong();
    }

    public final Short getPropertyShort(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getShort();
    }

    public final Boolean getPropertyBoolean(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getBoolean();
    }

    /**
     * When the tag is absent, the null from getDateTimeValue is passed straight to
     * DateTimeConverter.
     */
    public final Date getPropertyDateTime(long key) {
        DateTime DateTime = getDateTimeValue(key);
        return DateTimeConverter.toJavaDate(DateTime);
    }

    DateTime getDateTimeValue(long tag) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return null;
        }

        return p.getDateTime();
    }

    /**
     * When property 873267203 exists, its bit 262144 (0x40000) decides: flags 0x40001 give true
     * and 0x1 give false. Otherwise the last string-typed property in key order decides, with type
     * 31 giving true and type 30 giving false. With no string property at all, the result is
     * false.
     */
    public final boolean isStoreUnicodeOk() {
        final long FLAG_STORE_UNICODE_OK = 262144L;

        Boolean checkResponse = null;

        long[] lng = new long[]{0};

        if (tryGetPropertyLong(873267203L, lng)) {

            long storeFlags = lng[0];
            checkResponse = (storeFlags & FLAG_STORE_UNICODE_OK) == FLAG_STORE_UNICODE_OK;

        } else {

            // no store flags: decide by the string property types present
            for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues()) {
                if (prop.getDataType() == 31) {
                    if (checkResponse != null && prop.getDataType() == 30) {
                        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    checkResponse = true;
                }

                if (prop.getDataType() == 30) {
                    if (checkResponse != null && prop.getDataType() == 31) {
                        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    checkResponse = false;
                }
            }
        }

        return (checkResponse != null) && checkResponse;
    }

    /**
     * Presence is checked on the exact tag first, so the 30/31 fallback inside the called overload
     * is never reached from here.
     */
    public final boolean tryGetPropertyString(long tag, String[] value, int codepage) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return false;
        }

        value[0] = tryGetPropertyString(tag, codepage);
        return true;
    }

    /**
     * value is left untouched and false is returned when the tag is absent.
     */
    public final boolean tryGetPropertyString(long tag, String[] value) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return false;
        }

        value[0] = tryGetPropertyString(tag);
        return true;
    }

    /**
     * result is written only when the lookup succeeds.
     */
    public final boolean tryGetPropertyDateTime(long tag, Date[] result) {

        DateTime[] ret = new DateTime[1];

        boolean flag = tryGetDateTimeInternal(tag, ret);

        if (flag == true) {
            result[0] = DateTimeConverter.toJavaDate(ret[0]);
        }
        return flag;
    }

    boolean tryGetDateTimeInternal(long tag, DateTime[] value) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return false;
        }

        p.getDateTime().CloneTo(value[0]);
        return true;
    }

    public final boolean tryGetPropertyLong(long tag, long[] value) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return false;
        }

        value[0] = p.getLong();
        return true;
    }

    /**
     * value[0] keeps its prior content on a miss, and getCodePage relies on that when it seeds the
     * array.
     */
    public final boolean tryGetPropertyInt32(long tag, int[] value) {
        MapiProperty p = properties.get_Item(tag);

        if (p == null) {
            return false;
        }

        value[0] = p.getInt32();
        return true;
    }

    /**
     * A Unicode store always gives the Unicode encoding. Otherwise the encoding for getCodePage is
     * looked up and, unless it equals the default, swapped for its equivalent. If that code page
     * is unsupported, the fallback takes property 1073545219 or the system default code page, and
     * that second lookup is not caught here.
     */
    final Encodings getEncoding() {
        if (isStoreUnicodeOk()) {
            return Encodings.getUnicode();
        }

        Encodings enc;
        try {
            enc = EncodingHelper.getEncodingByCodePage(getCodePage());
            if (!enc.equals(Encodings.getDefault())) {
                enc = EncodingHelper.getEquivalentEncoding(enc);
            }
        } catch (UnsupportedOperationException e) {
            int cp = 0;

            if (getProperties().containsKey(1073545219L)) {
                cp = getProperties().get_Item(1073545219L).getInt32();
            } else {
                cp = Encodings.getSystemDefault().getCodePage();
            }
            enc = EncodingHelper.getEncodingByCodePage(cp);
        }
        return enc;
    }

    public PropertyWriter createMapiNode(String name) {
        return PropertyFactory.getInstance().createForName(name);
    }

    /**
     * Subclass hook: here it clears the out slot and reports no mapping, so setProperty stores
     * named properties under their own tag.
     */
    boolean tryMapNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty) {
        namedProperty[0] = null;
        return false;
    }

    /**
     * The bytes are stored under the tag exactly as given, with its type bits unchanged.
     */
    final void setBytes(long tag, byte[] data) {
        MapiProperty p = new MapiProperty(tag);

        p.setData(data);
        setProperty(p);
    }

    final void setStream(long tag, Stream value) {
        setProperty(new MapiStreamProperty(tag, value));
    }

    /**
     * Only a flag of exactly 1 selects Unicode; any other value writes the 8-bit form.
     */
    final void setStringWithFlag(long tag, String value, int unicodeFlag) {
        setStringWithUnicodeFlag(tag, value, unicodeFlag == 1);
    }

    final void setStringWithUnicodeFlag(long tag, String value, boolean unicodeFlag) {
        setStringInternal(tag, value, unicodeFlag, getEncoding());
    }

    /**
     * Whether Unicode is used comes from the store flags, not from the caller; the given encoding
     * applies only on a non-Unicode store.
     */
    final void setStringWithEncoding(long tag, String value, Encodings encoding) {
        Checks.requireNonNull(encoding, ResourceStringDecoder.decode(new byte[]{}));

        setStringInternal(tag, value, isStoreUnicodeOk(), encoding);
    }

    /**
     * Rewrites the low 16 bits of the tag to the string type: 31 with Unicode bytes, or 30 with
     * bytes from the given encoding. Example: tag 0x0037001F with unicodeFlag false is stored as
     * 0x0037001E.
     */
    private void setStringInternal(long tag, String value, boolean unicodeFlag, Encodings encoding) {
        MapiProperty p;

        if (unicodeFlag) {
            p = new MapiProperty((tag & 0xFFFF0000L) | 31L);
            p.setData(Encodings.getUnicode().getBytes(value));
        } else {
            p = new MapiProperty((tag & 0xFFFF0000L) | 30L);
            p.setData(encoding.getBytes(value));
        }
        setProperty(p);
    }

    /**
     * getEncoding may run getCodePage and fill cachedCodePage as a side effect.
     */
    final void setStringDefault(long tag, String value) {
        setStringWithEncoding(tag, value, getEncoding());
    }

    /**
     * Creates datetime property with ticks, converting non-UTC to UTC
     */
    final void setDateTime(long tag, DateTime value) {
        // A value with zero ticks is cloned without calling toUniversalTime; every other value is
        // converted first.
        DateTime ticksDateTime = value.getTicks() == 0L ? value.Clone() : value.toUniversalTime().Clone();
        setProperty(MapiProperty.createMapiPropertyFromDateTime(tag, ticksDateTime));
    }

    /**
     * Goes through setProperty, so an existing tag keeps its object and receives the new data.
     */
    final void setLong(long tag, long value) {
        setProperty(MapiProperty.createMapiPropertyFromLong(tag, value));
    }
}
