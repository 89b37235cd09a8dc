package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**

  class represents a mapi property container.

*/
public class MapiPropertyContainer
{

    MapiPropertyCollection m_properties = new MapiPropertyCollection();
    int m_cachedCodePage;
    /**

      Constructor for internal use.

    */
    MapiPropertyContainer()
    {
    }

    MapiPropertyContainer(MapiPropertyCollection mapiPropCol)
    {
        this();
        if (mapiPropCol != null)
        {
            mapiPropCol.copyPropertiesTo(m_properties);
        }
    }

    /**
     * Gets a list of MAPI properties of the object.
     * <p>Returns MapiPropertyCollection object, which represents the collection of MAPI-properties of this object. </p>
    */
    public MapiPropertyCollection getProperties()
    {
        return m_properties;
    }

    /**
      Gets the savable properties collection.

    */
    MapiPropertyCollection getSavableProperties()
    {
        MapiPropertyCollection savableCol = new MapiPropertyCollection();
        for (java.lang.Object __dummyForeachVar0 : m_properties.getValues())
        {
            MapiProperty oProp = (MapiProperty)__dummyForeachVar0;
            if (oProp.isSavable())
                savableCol.add(oProp.getTag(), oProp);
        }
        return savableCol;
    }
    /**
      Returns the codepage used to encode the string.

      <p> Returns the codepage used to encode the string. </p>
    */
    public int getCodePage()
    {
        if (m_cachedCodePage != 0)
        {
            return m_cachedCodePage;
        }

        int[] cp = {0};
        boolean setDefault = !tryGetPropertyInt32(0x3FDE0003L, cp);

        m_cachedCodePage = cp[0];

        if (setDefault)
        {
            m_cachedCodePage = 20127;
            return m_cachedCodePage;
        }

        if (m_cachedCodePage == 65001 || m_cachedCodePage == 65000)
        {
            if (!isStoreUnicodeOk())
            {
                int[] storeCodePage = {0};
                boolean hasStoreCodePage = tryGetPropertyInt32(0x3FFD0003L, storeCodePage);
                int storeCodePageValue = storeCodePage[0];
                int internetCodePageValue;
                int codePage;
                if (hasStoreCodePage)
                {
                    m_cachedCodePage = storeCodePageValue;
                }
                else
                {
                    int[] internetCodePage = {0};
                    boolean hasInternetCodePage = tryGetPropertyInt32(0x3FF10003L, internetCodePage);
                    internetCodePageValue = internetCodePage[0];

                    if (hasInternetCodePage)
                    {
                        if (internetCodePageValue == 1031)
                        {
                            codePage = 1252;
                            m_cachedCodePage = codePage;
                        }
                    }
                    else
                    {
                        MapiProperty bodyProp = getProperties().get_Item(0x1000001EL);
                        if (bodyProp != null && (bodyProp.getData() != null))
                        {
                            TextEncoding textEncoding = EncodingDetector.detect(bodyProp.getData());
                            codePage = ((textEncoding != null) ? textEncoding.getCodePage() : 1252);
                            m_cachedCodePage = codePage;
                        }
                    }
                }

                if (m_cachedCodePage == (int)1200)
                {
                    m_cachedCodePage = 1252;
                }
            }
        }

        if (m_cachedCodePage == 50000)
        {
            cp[0] = m_cachedCodePage;
            setDefault = !tryGetPropertyInt32(0x3FFD0003L, cp);
            m_cachedCodePage = cp[0];

            if (setDefault)
            {
                m_cachedCodePage = 20127;
            }
        }

        if (m_cachedCodePage == 50932)
        {
            m_cachedCodePage = 50220;
        }
        return m_cachedCodePage;
    }

    /**
      Tries to return property as string using specified code page.

      @param propTag Property tag.
      @param codePage Codepage used to encode the string.

      @return returns one of parameters of this message.
    */
    public String tryGetPropertyString(long propTag, int codePage)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);

        if (oProp == null)
        {
            if ((((long)propTag & 0xffff)) == 30)
            {
                long newTag = ((long)propTag & 4294901760L) | (long)0x1f;
                return getPropertyString(newTag, codePage);
            }
            else if ((((long)propTag & 0xffff)) == 31)
            {
                long newTag = ((long)propTag & 4294901760L) | (long)0x1e;
                return getPropertyString(newTag, codePage);
            }

            return null;
        }
        else
        {
            return oProp.getString(codePage);
        }
    }

    /**
      Tries to return property as byte array.

      @param propTag Property tag.

      @return returns one of parameters of this message.
    */
    public byte[] tryGetPropertyData(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);

        if (oProp == null)
        {
            if ((((long)propTag & 0xffff)) == 30)
            {
                long newTag = ((long)propTag & 4294901760L) | (long)0x1f;
                return getPropertyBytes(newTag);
            }
            else if ((((long)propTag & 0xffff)) == 31)
            {
                long newTag = ((long)propTag & 4294901760L) | (long)0x1e;
                return getPropertyBytes(newTag);
            }

            return null;
        }
        else
        {
            return oProp.getData();
        }
    }

    /**
      Tries to return property as string using default code page.

      @param propTag Property tag.

      @return returns one of parameters of this message.
    */
    public String tryGetPropertyString(long propTag)
    {
        int codePage = getCodePage();
        if (codePage == 20127)
        {
            MapiProperty oProp = m_properties.get_Item(propTag);

            if (oProp == null)
            {
                if ((((long)propTag & 0xffff)) == 30)
                {
                    long newTag = ((long)propTag & 4294901760L) | (long)0x1f;
                    return getPropertyString(newTag);
                }
                else if ((((long)propTag & 0xffff)) == 31)
                {
                    long newTag = ((long)propTag & 4294901760L) | (long)0x1e;
                    return getPropertyString(newTag);
                }

                return null;
            }
            else
            {
                return oProp.getString(codePage);
            }
        }
        else
        {
            return tryGetPropertyString(propTag, codePage);
        }
    }

    /**
      Returns a MAPI property as string using the specified code page.

      @return returns one of parameters of this message.
    */
    public String getPropertyString(long propTag, int codePage)
    {

        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getString(codePage);
        }
    }

    /**
         Returns a MAPI property as string.

         @return returns one of parameters of this message.
    */
    public String getPropertyString(long propTag)
    {

        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getString();
        }
    }

    /**
      Returns a MAPI property as bytes.

      @param propTag Property tag.

      @return returns one of parameters of this message.
    */
    public byte[] getPropertyBytes(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getData();
        }
    }

    /**
      Sets a MAPI property for object

      @param value MAPI property
    */
    public void setProperty(MapiProperty value)
    {
        if ((value) == null)
        {
            throw new ArgumentNullException(beg.a(new byte[]{}),
                    beg.a(new byte[]{}));
        }

        if (value.getData() == null)
        {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        if (!m_properties.containsKey(value.getTag()))
        {
            m_properties.add(value.getTag(), value);
        }
        else
        {
            MapiProperty mp = m_properties.get_Item(value.getTag());
            mp.setData(value.getData());
        }
    }

    /**
      Returns a 32-bit integer MAPI property

      @return returns one of parameters of this message.
    */
    public Integer getPropertyInt32(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getInt32();
        }
    }

    /**
      Returns a 64-bit integer MAPI property

      @return returns one of parameters of this message.
    */
    public Long getPropertyLong(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getLong();
        }
    }

    /**
      Returns a 16-bit integer MAPI property

      @return returns one of parameters of this message.
    */
    public Short getPropertyShort(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getShort();
        }
    }

    /**
      Returns a logical MAPI property

      @return returns one of parameters of this message.
    */
    public Boolean getPropertyBoolean(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return null;
        }
        else
        {
            return oProp.getBoolean();
        }
    }

    /**
      Returns a MAPI property of type PT_SYSTIME

      @return returns one of parameters of this message.
    */
    DateTime getPropertyDateTimeValue(long propTag)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
            return null;
        else
            return oProp.getDateTime();
    }

    /**
      Gets a date MAPI property of the object.

      <p> Returns DateTime object, which represents the value of the required MAPI-property. </p>
    */
    public java.util.Date getPropertyDateTime(long propTag)
    {
        DateTime result = getPropertyDateTimeValue(propTag);

        return DateTimeConverter.toDate(result);
    }

    /**
      Returns True if the store supports Unicode encoding.

      @return returns True if the store supports Unicode encoding.
    */
    public boolean isStoreUnicodeOk()
    {
        Boolean result = null;

        long[] storeFlags = {0};
        boolean hasStoreFlags = tryGetPropertyLong(0x340D0003L, storeFlags);
        long storeFlagsValue = storeFlags[0];
        if (hasStoreFlags)
        {
            result = (storeFlagsValue & 0x00040000) == 0x00040000;
        }
        else
        {
            for (java.lang.Object __dummyForeachVar1 : m_properties.getValues())
            {
                MapiProperty oProperty = (MapiProperty)__dummyForeachVar1;
                if (oProperty.getDataType() == MapiPropertyType.PT_UNICODE)
                {
                    if (result != null && (oProperty.getDataType() == MapiPropertyType.PT_STRING8))
                    {
                        throw new InvalidOperationException(beg.a(new byte[]{}));
                    }

                    result = Boolean.TRUE;
                }

                if (oProperty.getDataType() == MapiPropertyType.PT_STRING8)
                {
                    if (result != null && (oProperty.getDataType() == MapiPropertyType.PT_UNICODE))
                    {
                        throw new InvalidOperationException(beg.a(new byte[]{}));
                    }

                    result = Boolean.FALSE;
                }
            }
        }

        if ((result) == null)
        {
            return false;
        }
        else
        {
            return (boolean)result;
        }
    }

    /**
      Tries to get property.

      @param propTag Property tag.
      @param value Out parameter to store retrieved value.
      @param codePage Codepage.

      @return Return true if propTag is retrieved.
    */
    public boolean tryGetPropertyString(long propTag, String[] value, int codePage)
    {
        MapiProperty prop = m_properties.get_Item(propTag);
        if (prop == null)
        {
            return false;
        }
        else
        {
            value[0] = tryGetPropertyString(propTag, codePage);
            return true;
        }
    }

    /**
      Tries to get property.

      @param propTag Property tag.
      @param value Out parameter to store retrieved value.

      @return Return true if propTag is retrieved.
    */
    public boolean tryGetPropertyString(long propTag, String[] value)
    {
        MapiProperty prop = m_properties.get_Item(propTag);
        if (prop == null)
        {
            return false;
        }
        else
        {
            value[0] = tryGetPropertyString(propTag);
            return true;
        }
    }

    /**
      Tries to return a MAPI property of type PT_SYSTIME

      @param propTag The property tag of the property.
      @param value Out parameter to hold the return value.
      @return If the call succeeds, returns true; otherwise false.
    */
    boolean tryGetPropertyDateTimeValue(long propTag, DateTime[] value)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
            return false;
        else
            value[0] = oProp.getDateTime().Clone();
        return true;
    }

    /**
      Tries to get date time property of the object.

      <p> Returns DateTime object, which represents the value of the required MAPI-property. </p>
    */
    public boolean tryGetPropertyDateTime(long propTag, java.util.Date[] value)
    {
        DateTime[] dateTime = new DateTime[1];
        boolean res = tryGetPropertyDateTimeValue(propTag, dateTime);
        if (res)
        {
            value[0] = DateTimeConverter.toDate(dateTime[0]);
        }

        return res;
    }

    /**
      tries to return a 64-bit integer MAPI property

      @param propTag The property tag of the property.
      @param value Stores the value of the property.
      @return Success or failure of the call.
    */
    public boolean tryGetPropertyLong(long propTag, long[] value)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
        {
            return false;
        }
        else
        {
            value[0] = oProp.getLong();
            return true;
        }
    }

    /**
      tries to return a 32-bit integer MAPI property

      @param propTag The property tag of the property.
      @param value Stores the value of the property.
      @return Success or failure of the call.
    */
    public boolean tryGetPropertyInt32(long propTag, int[] value)
    {
        MapiProperty oProp = m_properties.get_Item(propTag);
        if (oProp == null)
            return false;
        else
            value[0] = oProp.getInt32();
        return true;
    }

    TextEncoding getEncoding()
    {
        if (isStoreUnicodeOk())
        {
            return TextEncoding.getUnicode();
        }
        else
        {
            TextEncoding encoding = null;
            try
            {
                encoding = EncodingResolver.getEncoding(getCodePage());
                if (!encoding.equals(TextEncoding.getUtf8()))
                {
                    encoding = EncodingResolver.getCompatibleEncoding(encoding);
                }
            }
            catch (UnsupportedOperationException exception)
            {
                //Unsupported encoding
                int cp;
                if (getProperties().containsKey(0x3FFD0003L))
                {
                    cp = getProperties().get_Item(0x3FFD0003L).getInt32();
                }
                else
                {
                    cp = TextEncoding.getDefault().getCodePage();
                }

                encoding = EncodingResolver.getEncoding(cp);
            }

            return encoding;
        }
    }

    /**
         Creates a MapiNode for the given name.

         @return the created node.
    */
    public MapiNode createMapiNode(String name)
    {
        MapiNode root = ObjectParser.getInstance().parse(name);
        return root;
    }

    /**
      Sets a MAPI property that is a byte array.

      @param tag MAPI property tag.
      @param bytes MAPI property value.
    */
    void setPropertyBytes(long tag, byte[] bytes)
    {
        MapiProperty oProp = new MapiProperty(tag);
        oProp.initData(bytes);

        setProperty(oProp);
    }

    /**
      Sets a MAPI property that is a string.

      @param tag MAPI property tag.
      @param value MAPI property value.
      @param codePage 1 to store the string as unicode.
    */
    void setPropertyString(long tag, String value, int codePage)
    {
        setPropertyString(tag, value, codePage == 1);
    }

    /**
      Sets a MAPI property that is a unicode string.

      @param tag MAPI property tag.
      @param value MAPI property value.
      @param isUnicode if set to true [is unicode].
    */
    void setPropertyString(long tag, String value, boolean isUnicode)
    {
        setPropertyString(tag, value, isUnicode, getEncoding());
    }

    void setPropertyString(long tag, String value, TextEncoding encoding)
    {
        Checks.checkNotNull(encoding,
                beg.a(new byte[]{}));
        setPropertyString(tag, value, isStoreUnicodeOk(), encoding);
    }

    private void setPropertyString(long tag, String value, boolean isUnicode, TextEncoding encoding)
    {
        MapiProperty oProp;
        if (isUnicode)
        {
            oProp = new MapiProperty(((long)tag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE);
            oProp.initData(TextEncoding.getUnicode().getBytes(value));
        }
        else
        {
            oProp = new MapiProperty(((long)tag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8);
            oProp.initData(encoding.getBytes(value));
        }

        setProperty(oProp);
    }

    /**
      Sets a MAPI property that is a string.

      @param tag MAPI property tag.
      @param value MAPI property value.

      The string is encoded using the current encoding for this object.
    */
    void setPropertyString(long tag, String value)
    {
        setPropertyString(tag, value, getEncoding());
    }

    /**
      Sets a MAPI property as a date object.

      @param tag MAPI property tag.
      @param dt MAPI property value.
    */
    void setPropertyDateTime(long tag, DateTime dt)
    {
        DateTime mod_dt = dt.toUniversalTime().Clone();

        MapiProperty oProp = MapiProperty.createMapiPropertyFromDateTime(tag, mod_dt);
        setProperty(oProp);
    }

    /**
      Sets a MAPI property as a 64-bit integer.
    */
    void setPropertyLong(long tag, long val)
    {
        MapiProperty oProp = MapiProperty.createMapiPropertyFromLong(tag, val);
        setProperty(oProp);
    }
}
