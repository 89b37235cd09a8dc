/*
 * Holds a collection of MAPI properties keyed by tag, with typed readers and writers over it.
 * Readers look up a tag and return null or false when it is absent. The string and byte readers
 * retry the other string type by swapping the low 16 type bits between PT_UNICODE and PT_STRING8.
 * Writers build a MapiProperty and pass it to setProperty, which adds it or replaces the data of
 * the one already stored. The choice between 16-bit and 8-bit text comes from isStoreUnicodeOk,
 * and the 8-bit encoding comes from getCodePage, which caches its result in codePage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

public class MapiPropertyContainer
{
	public MapiPropertyCollection getProperties()
	{
		return this.properties;
	}

	MapiPropertyContainer()
	{
		this.properties = new MapiPropertyCollection();
	}

	/**
	 * The given properties are copied into this container's own fresh collection rather than
	 * adopted, and a null argument leaves the container empty.
	 */
	MapiPropertyContainer(MapiPropertyCollection properties)
	{
		this();
		if (properties != null)
		{
			properties.copyPropertiesTo(this.properties);
		}
	}

	/** 
	 Gets all valid (persistable) properties in this object.
	*/
	final MapiPropertyCollection getPersistableProperties()
	{

		// Only properties whose isPersistable is true are added, keyed by tag; the same property
		// objects are placed in the new collection, not copies.
		MapiPropertyCollection persistableProperties = new MapiPropertyCollection();
		Iterator iterator = this.properties.getValues().iterator();

		while (iterator.hasNext())
		{
			MapiProperty property ;
			if ((property = (MapiProperty)iterator.next()).isPersistable())
			{
				persistableProperties.add(property.getTag(), property);
			}
		}

		return persistableProperties;
	}


	/**
	 * Zero means not yet resolved. Once getCodePage stores a non-zero value it returns that value,
	 * so later property changes no longer affect it.
	 */
	int codePage;
	MapiPropertyCollection properties;

	public int getCodePage()
	{
		if (this.codePage != 0)
			return this.codePage;

		// The array acts as an out parameter. tryGetPropertyInt32 writes it only on a hit, so on a
		// miss it keeps the zero copied from codePage.
		int[] codepage = new int[] { this.codePage };
		// 0x3FDE0003
		boolean useCustom = !tryGetPropertyInt32(0x3FDE0003L, codepage);
		this.codePage = codepage[0];


		// A missing code-page property caches 20127 and returns at once, skipping every adjustment
		// below.
		if (useCustom)
			return this.codePage = 20127; // US-ASCII


		// CP_utf-7 or CP_utf-8
		if ((this.codePage == 65001 || this.codePage == 65000) && !this.isStoreUnicodeOk())
		{
			// For UTF-7 or UTF-8 on a non-Unicode store, the 0x3FFD0003 value wins when present.
			// Otherwise a 0x3FF10003 value of 1031 gives 1252 and any other value keeps the code
			// page. If neither exists, the encoding is detected from the 0x1000001E data, with
			// 1252 when detection fails; without that data the code page stays unchanged.
			int lcidInternetCodePage = 0;
			// 0x3FFD0003
			int[] lcidIC = new int[] { 0 };
			boolean gotValue = tryGetPropertyInt32(0x3FFD0003L, lcidIC);
			lcidInternetCodePage = lcidIC[0];

			if (gotValue)
			{
				this.codePage = lcidInternetCodePage;
			}
			else
			{
				int lcidType = 0;
				// 0x3FF10003
				int[] lcid = new int[] { 0 };
				gotValue = tryGetPropertyInt32(0x3FF10003L, lcid);
				lcidType = lcid[0];

				if (gotValue)
				{
					if (lcidType == 1031 /* German */)
						this.codePage = 1252;
				}
				else
				{

					MapiProperty prop;
					if ((prop = getProperties().get_Item(0x1000001EL)) != null && prop.getData() != null)
					{
						EncodingHelper encoding = EncodingDetector.detectEncoding(prop.getData());
						if (encoding != null)
							this.codePage = encoding.getCodePage();
						else this.codePage = 1252;
					}

				}
			}

			// Whatever the fallback produced, 1200 is not kept and becomes 1252.
			if (this.codePage == 1200 /* UTF-16 Unicode */)
			{
				this.codePage = 1252; // Windows Western European
			}

		}

		// 50000 is replaced by the 0x3FFD0003 value, or by 20127 when that is absent. For example,
		// 50000 with 0x3FFD0003 holding 1252 returns 1252.
		if (this.codePage == 50000)
		{
			// 0x3FFD0003						
			int[] cp = new int[] { this.codePage };
			useCustom = !tryGetPropertyInt32(0x3FFD0003L, cp);
			this.codePage = cp[0];


			if (useCustom)
				this.codePage = 20127; // US-ASCII
		}

		if (this.codePage == 50932)
		{
			this.codePage = 50220; // CP_iso-2022-jp
		}

		return this.codePage;
	}

	/**
	 * On a miss for tag 0x1234001F, the lookup goes to 0x1234001E and the reverse. The retry uses
	 * getPropertyString, so it is tried only once and never bounces back.
	 */
	public final String tryGetPropertyString(long tag, int code)
	{
		MapiProperty prop ;

		if ((prop = (properties.get_Item(tag))) == null)
		{
			// If proptag type is PT_UNICODE and no property has tag with that type,
			// try the one with PT_STRING8 type.
			if ((tag & 0xffffL) == MapiPropertyType.PT_UNICODE)
				return getPropertyString((tag & 0xffff0000L) | MapiPropertyType.PT_STRING8, code);
			// And vice-versa.
			if ((tag & 0xffffL) == MapiPropertyType.PT_STRING8)
				return getPropertyString((tag & 0xffff0000L) | MapiPropertyType.PT_UNICODE, code);

			return null;
		}

		return prop.getString(code);
	}

	/**
	 * This uses the same one-step PT_UNICODE/PT_STRING8 retry as the string reader, but returns
	 * the raw stored bytes.
	 */
	public final byte[] tryGetPropertyData(long tag)
	{
		MapiProperty prop ;
		if ((prop = properties.get_Item(tag)) == null)
		{
			// If proptag type is PT_UNICODE and no property has tag with that type,
			// try the one with PT_STRING8 type.
			if ((tag & 0xffffL) == MapiPropertyType.PT_UNICODE)
				return getPropertyBytes((tag & 0xffff0000L) | MapiPropertyType.PT_STRING8);
			// And vice-versa.
			if ((tag & 0xffffL) == MapiPropertyType.PT_STRING8)
				return getPropertyBytes((tag & 0xffff0000L) | MapiPropertyType.PT_UNICODE);
			return null;
		}
		return prop.getData();
	}

	/**
	 * Resolving the code page first also fills the codePage cache. At 20127 a found property is
	 * decoded with 20127, but the fallback tag is decoded with getString() and no code page. Any
	 * other code page goes to tryGetPropertyString(tag, codepage).
	 */
	public final String tryGetPropertyString(long tag)
	{
		int codepage = getCodePage();
		MapiProperty prop ;
		return codepage == 20127 ? (prop = properties.get_Item(tag)) == null ? (tag & 0xffffL) == MapiPropertyType.PT_UNICODE ? getPropertyString((tag & 0xffff0000L) | MapiPropertyType.PT_STRING8) : (tag & 0xffffL) == MapiPropertyType.PT_STRING8 ? getPropertyString((tag & 0xffff0000L) | MapiPropertyType.PT_UNICODE) : null : prop.getString(codepage) : tryGetPropertyString(tag, codepage);
	}

	public final String getPropertyString(long tag, int code)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getString(code);
	}

	public final String getPropertyString(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getString();
	}

	public final byte[] getPropertyBytes(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getData();
	}

	/**
	 * When the tag already exists, the stored object is kept and only its data is replaced.
	 * Holders of that object see the new data, and o itself is not stored.
	 */
	public void setProperty(MapiProperty o)
	{
		if (o == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		else if (o.getData() == null)
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}


		if (!properties.containsKey(o.getTag()))
		{
			properties.add(o.getTag(), o);
			return;
		}

		MapiProperty property ;

		property = properties.get_Item(o.getTag());
		property.replaceData(o.getData());
	}

	/**
	 * This getter and the Long, Short and Boolean getters below return null only when the tag is
	 * absent, so callers must unbox with care.
	 */
	public final Integer getPropertyInt32(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getInt32();
	}

	public final Long getPropertyLong(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getLong();
	}

	public final Short getPropertyShort(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getShort();
	}

	public final Boolean getPropertyBoolean(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.getBoolean();
	}

	public final Date getPropertyDateTime(long tag)
	{
		return DateTimeConverter.toJavaDate(getDateTimeValue(tag));
	}

	DateTime getDateTimeValue(long tag)
	{
		MapiProperty prop ;
		return (prop = properties.get_Item(tag)) == null ? null : prop.toDateTime();
	}

	/**
	 * When 0x340D0003 exists, its 0x00040000 bit decides; for example, flags 0x00040001 give true.
	 * Otherwise every property is scanned, and the last one typed PT_UNICODE or PT_STRING8 sets
	 * the answer. With no such property the result is false.
	 */
	public final boolean isStoreUnicodeOk()
	{
		Boolean unicode = null;

		// 0x340D0003
		long[] flags = new long[] { 0L };
		if (this.tryGetPropertyLong(0x340D0003L, flags))
		{
			unicode = (flags[0] & 0x00040000L) == 0x00040000L;
		}
		else
		{
			Iterator iterator = this.properties.getValues().iterator();
			while (iterator.hasNext())
			{
				MapiProperty property ;
				property = (MapiProperty)iterator.next();

				if (property.getDataType() == MapiPropertyType.PT_UNICODE)
				{
					if (unicode != null && property.getDataType() == MapiPropertyType.PT_STRING8)
						throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));

					unicode = true;
				}

				if (property.getDataType() == MapiPropertyType.PT_STRING8)
				{
					if (unicode != null && property.getDataType() == MapiPropertyType.PT_UNICODE)
						throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));

					unicode = false;
				}
			}
		}
		if (unicode != null && unicode)
			return true;
		return false;
	}

	/**
	 * The presence check uses the exact tag, so no type fallback applies. On false, value[0] is
	 * left untouched.
	 */
	public final boolean tryGetPropertyString(long tag, String[] value, int code)
	{
		MapiProperty prop ;

		if ((prop = (properties.get_Item(tag))) == null)
		{
			return false;
		}

		value[0] = this.tryGetPropertyString(tag, code);
		return true;
	}

	public final boolean tryGetPropertyString(long tag, String[] value)
	{
		MapiProperty prop ;

		if ((prop = (properties.get_Item(tag))) == null)
		{
			return false;
		}

		value[0] = this.tryGetPropertyString(tag);
		return true;
	}

	/**
	 * outputValue is written only when the lookup succeeds.
	 */
	public final boolean tryGetPropertyDateTime(long tag, Date[] outputValue)
	{
		DateTime[] value = new DateTime[1];
		if (this.tryGetDateTimeInto(tag, value))
		{
			outputValue[0] = DateTimeConverter.toJavaDate(value[0]);
			return true;
		}
		return false;
	}

	boolean tryGetDateTimeInto(long tag, DateTime[] value)
	{
		MapiProperty prop ;
		if ((prop = properties.get_Item(tag)) == null)
			return false;

		value[0] = prop.toDateTime().Clone();
		return true;
	}

	/**
	 * value[0] is not written on a miss, so the caller's initial value survives. getCodePage
	 * relies on this behaviour in the Int32 variant below.
	 */
	public final boolean tryGetPropertyLong(long tag, long[] value)
	{
		MapiProperty prop ;
		if ((prop = properties.get_Item(tag)) == null)
		{
			return false;
		}
		value[0] = prop.getLong();
		return true;
	}

	public final boolean tryGetPropertyInt32(long tag, int[] value)
	{
		MapiProperty prop ;
		if ((prop = properties.get_Item(tag)) == null)
		{
			return false;
		}
		value[0] = prop.getInt32();
		return true;
	}

	/**
	 * A Unicode store always gets the UTF-16 helper. Otherwise the code page picks the encoding,
	 * and anything other than ISO-8859-1 is mapped through getEquivalentEncoding. If that lookup
	 * throws UnsupportedOperationException, the 0x3FFD0003 value or the platform default code page
	 * is used instead.
	 */
	final EncodingHelper getEncoding()
	{
		EncodingHelper encoding;

		if (this.isStoreUnicodeOk())
			return EncodingHelper.getUnicode();//Encoding.Unicode;

		try
		{
			if (!(encoding = (EncodingUtils.getEncodingById(getCodePage()))).equals(EncodingHelper.iso88591()/*Latin-1*/))
				encoding = EncodingUtils.getEquivalentEncoding(encoding);
		}
		catch (UnsupportedOperationException e)
		{
			int lcidCodePage = 0;
			if (properties.containsKey(0x3FFD0003L))
				lcidCodePage = properties.get_Item(0x3FFD0003L).getInt32();
			else
				lcidCodePage = EncodingHelper.getDefault().getCodePage(); //Encoding.Default.CodePage;

			encoding = EncodingUtils.getEncodingById(lcidCodePage);
		}
		return encoding;
	}


	public MapiPropertyWriter2 createMapiNode(String value)
	{
		return ValueFormatFactory.getInstance().parseValue(value);
	}

	/**
	 * The bytes go through setProperty, so an existing property with this tag keeps its object and
	 * receives the new data.
	 */
	final void setPropertyBytes(long tag, byte[] value)
	{
		MapiProperty prop = new MapiProperty(tag);
		prop.assignData(value);
		setProperty(prop);
	}

	/**
	 * Only code 1 selects Unicode; every other value stores an 8-bit string.
	 */
	final void setPropertyString(long tag, String value, int code)
	{
		setPropertyString(tag, value, code == 1);
	}

	final void setPropertyString(long tag, String value, boolean isUnicode)
	{
		this.setPropertyStringWithEncoding(tag, value, isUnicode, this.getEncoding());
	}

	/**
	 * Whether the text is Unicode is decided by the store, not by the caller. The given encoding
	 * is used only on the 8-bit path.
	 */
	final void setPropertyString(long tag, String value, EncodingHelper encoding)
	{
		ArgumentChecks.requireNonNull(encoding, EncodedStrings.decode(new byte[]{}));
		this.setPropertyStringWithEncoding(tag, value, this.isStoreUnicodeOk(), encoding);
	}

	/**
	 * The type bits of the tag are discarded and replaced. For example, 0x1234001E written as
	 * Unicode is stored under 0x1234001F, while an entry under the other string type is not
	 * touched.
	 */
	private void setPropertyStringWithEncoding(long tag, String value, boolean isUnicode, EncodingHelper encoding)
	{
		MapiProperty prop ;

		if (isUnicode)
		{
			prop = new MapiProperty(MapiPropertyType.PT_UNICODE | (tag & 0xffff0000L));
			prop.assignData(com.aspose.email.internal.text.EncodingHelper.getUnicode() /*Encoding.Unicode*/.getBytes(value));

		}
		else
		{
			prop = new MapiProperty(MapiPropertyType.PT_STRING8 | (tag & 0xffff0000L));
			prop.assignData(encoding.getBytes(value));
		}
		setProperty(prop);
	}

	/**
	 * getEncoding is called before the store check inside the overload. For a Unicode store that
	 * encoding is then ignored.
	 */
	final void setPropertyString(long tag, String value)
	{
		EncodingHelper encoding = getEncoding();
		setPropertyString(tag, value, encoding);
	}

	/**
	 * The value is converted to UTC before it is stored, so the property holds universal time
	 * whatever kind was passed in.
	 */
	final void setPropertyDateTime(long tag, DateTime value)
	{
		setProperty(MapiProperty.createMapiPropertyFromDateTime(tag, value.toUniversalTime().Clone()));
	}

	final void setPropertyLong(long tag, long value)
	{
		setProperty(MapiProperty.createMapiPropertyFromLong(tag, value));
	}

}
