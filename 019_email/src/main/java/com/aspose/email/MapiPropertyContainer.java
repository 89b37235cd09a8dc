/*
 * Wraps a property collection with typed getters and setters that convert between stored bytes and
 * strings, numbers and dates. String reads and writes depend on two derived facts. The first is
 * whether the store is Unicode, taken from a flags property or from the string types present. The
 * second is which code page applies, computed once by getCodePage and cached in codePageCache.
 * Writes funnel through setProperty, which merges into an existing entry by copying data and lets
 * named properties be remapped through tryMapNamedProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.Date;

public class MapiPropertyContainer
{
	/**
	 * Lazily computed code page; 0 means not yet computed. Any nonzero value is returned unchanged
	 * by later getCodePage calls, even after the properties change.
	 */
	int codePageCache;
	/**
	 * Owned collection; getProperties returns this live instance.
	 */
	MapiPropertyCollection properties = new MapiPropertyCollection();

	MapiPropertyContainer()
	{
	}

	/**
	 * Fills the new container through copyPropertiesTo, which stores each source property's copy()
	 * rather than the source object; a null source leaves the container empty.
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
	 * Gets collection of associated Mapi Properties.
	 */
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	public MapiProperty getProperty(PropertyDescriptor pd)
	{
		return getProperties().getProperty(pd);
	}

	public void setProperty(PropertyDescriptor pd, Object value)
	{
		getProperties().setProperty(pd, value);
	}

	/**
	 * Returns a new collection that holds the same objects for every variable-length property,
	 * under their tags; fixed-length properties are left out.
	 */
	final MapiPropertyCollection getFilteredProperties()
	{
		MapiPropertyCollection filtered = new MapiPropertyCollection();
		for(MapiProperty p : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			if (p.isVariableLength())
			{
				filtered.add(p.getTag(), p);
			}
		}
		return filtered;
	}

	/**
	 * Resolves and caches the code page in stages. A missing 0x3FDE0003 property yields 20127 at
	 * once. A Unicode value (65001 or 65000) in a non-Unicode store is replaced using other
	 * properties, and a 1200 produced by that step becomes 1252. A value not listed in
	 * CodePageResolver.codePageIds is then replaced by the 0x3FFD0003 value when present, or by
	 * 20127. Finally, 50932 maps to 50220.
	 */
	public int getCodePage()
	{
		if (codePageCache != 0)
			return codePageCache;

		int[] tempRef_codePageCache = new int[] { codePageCache };
		// When the property is found, the out array receives its value, so from here on
		// codePageCache holds the stored number.
		boolean result = (!tryGetPropertyInt32(0x3FDE0003L, tempRef_codePageCache));
		codePageCache = tempRef_codePageCache[0];
		if (result)
		{
			codePageCache = 20127;
			return codePageCache;
		}

		// Unicode code page in a non-Unicode store: derive the code page from other properties
		if ((codePageCache == 65001 || codePageCache == 65000)
				&& !isStoreUnicodeOk())
		{
			int[] tempRef_storedCodePage = new int[] { 0 };
			// First choice is the 0x3FFD0003 value, adopted only if EncodingHelper can build an
			// encoding for it; otherwise the Unicode value is kept.
			boolean hasTag = tryGetPropertyInt32(0x3FFD0003L, tempRef_storedCodePage);
			int storedCodePage = tempRef_storedCodePage[0];
			if (hasTag)
			{
				try
				{
					EncodingHelper.encodingForCodePage(storedCodePage);
					codePageCache = storedCodePage;
				}
				catch (UnsupportedOperationException ex) {}
			}
			else
			{
				int[] tempRef_languageCode = new int[] { 0 };
				hasTag = tryGetPropertyInt32(0x3FF10003L, tempRef_languageCode);
				int languageCode = tempRef_languageCode[0];

				if (hasTag)
				{
					// Only language codes 1031 and 1030 force 1252; any other code leaves the
					// Unicode value in place.
					switch (languageCode)
					{
						case 1031:
						case 1030:
							codePageCache = 1252;
							break;
					}
				}
				else
				{
					MapiProperty p = getProperties().get_Item(0x1000001e);
					if (p != null && p.getData() != null)
					{

						// Last resort: detect the encoding from the bytes of the 0x1000001E
						// property, using 1252 when detection returns null. If that property is
						// missing, the Unicode value stays.
						TextEncoding encoding = EncodingDetector.detectEncoding(p.getData());

						codePageCache = ((encoding != null) ? encoding.getCodePage() : 1252);
					}
				}
			}

			if (codePageCache == 1200)
			{
				codePageCache = 1252;
			}
		}

		tempRef_codePageCache[0] = codePageCache;
		// Short-circuit evaluation matters here: the lookup of 0x3FFD0003 runs only for an
		// unlisted code page, and when the tag is found its value overwrites the cache through the
		// out array. Example: an unlisted 1234 with 0x3FFD0003 = 1252 gives 1252, which is not
		// checked against the list again; with that tag absent it gives 20127.
		result = ((!CodePageResolver.codePageIds.containsItem(Integer.valueOf(tempRef_codePageCache[0]))) && (!tryGetPropertyInt32(0x3FFD0003L, tempRef_codePageCache)));
		codePageCache = tempRef_codePageCache[0];

		if (result)
		{
			codePageCache = 20127;
		}

		if (codePageCache == 50932)
		{
			codePageCache = 50220;
		}

		return codePageCache;
	}

	/**
	 * On a miss, an 8-bit string tag (type 0x1E) is retried as the Unicode type 0x1F with the same
	 * id, and the reverse: 0x0037001E falls back to 0x0037001F. The retry uses getPropertyString,
	 * which does not fall back again. Other types return null.
	 */
	public final String tryGetPropertyString(long tag, int codepage)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			if ((tag & 0xFFFF) == 0x1e)
			{
				return getPropertyString((tag & 0xFFFF0000L) | 0x1f, codepage);
			}
			else if ((tag & 0xFFFF) == 0x1f)
			{
				return getPropertyString((tag & 0xFFFF0000L) | 0x1e, codepage);
			}
			return null;
		}

		return p.getString(codepage);
	}

	/**
	 * Same cross-type fallback as the string reader, but it returns raw bytes.
	 */
	public final byte[] tryGetPropertyData(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			if ((tag & 0xFFFF) == 0x1e)
			{
				return getPropertyBytes((tag & 0xFFFF0000L) | 0x1f);
			}
			else if ((tag & 0xFFFF) == 0x1f)
			{
				return getPropertyBytes((tag & 0xFFFF0000L) | 0x1e);
			}
			return null;
		}

		return p.getData();
	}

	/**
	 * Picks the code page for decoding. In a non-Unicode store that reports 65001 and has a
	 * 0x3FF10003 property, CodePageResolver supplies the code page when it returns a positive
	 * value; otherwise the cached code page is used.
	 */
	public final String tryGetPropertyString(long tag)
	{
		int codePage = this.getCodePage();
		if (!isStoreUnicodeOk() && codePage == 65001 && getProperties().containsKey(0x3FF10003L))
		{
			int resolvedCodePage = CodePageResolver.getCodePage(this);
			if (resolvedCodePage > 0)
			{
				return tryGetPropertyString(tag, resolvedCodePage);
			}
		}
		else if (codePage == 20127)
		{
			// For 20127, the fallback branch decodes with the property's own getString() instead
			// of the code page.
			MapiProperty p = properties.get_Item(tag);
			if (p == null)
			{
				if ((tag & 0xFFFF) == 0x1e)
				{
					return getPropertyString((tag & 0xFFFF0000L) | 0x1f);
				}
				else if ((tag & 0xFFFF) == 0x1f)
				{
					return getPropertyString((tag & 0xFFFF0000L) | 0x1e);
				}
				return null;
			}

			return p.getString(codePage);
		}

		return tryGetPropertyString(tag, codePage);
	}

	/**
	 * Unlike the try variants, this does not fall back to the other string type.
	 */
	public final String getPropertyString(long tag, int codepage)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getString(codepage);
	}

	public final String getPropertyString(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getString();
	}

	public final byte[] getPropertyBytes(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getData();
	}

	/**
	 * Merges a property in two ways. A new named property is first offered to tryMapNamedProperty
	 * and, when mapped, is stored under the mapped tag instead of its own. An existing tag keeps
	 * its object and receives a copy of the new data. Null values and null data are rejected
	 * first.
	 */
	public void setProperty(MapiProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}
		if (value.getData() == null)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		if (!properties.containsKey(value.getTag()))
		{

			if (value.isNamed())
			{

				MapiNamedProperty[] tempRef_mappedProperty = new MapiNamedProperty[] { null };
				boolean result = tryMapNamedProperty(value, tempRef_mappedProperty) && (tempRef_mappedProperty[0] != null);

				MapiNamedProperty mappedProperty = tempRef_mappedProperty[0];

				if (result)
				{
					properties.add(mappedProperty.getTag(), mappedProperty);
					return;
				}
			}

			properties.add(value.getTag(), value);
		}
		else
		{
			properties.get_Item(value.getTag()).setDataCopy(value.getData());
		}

	}

	/**
	 * The getters from here on return null for a missing tag, so boxed results must be checked for
	 * null before unboxing.
	 */
	public final Integer getPropertyInt32(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getInt32();
	}

	public final Long getPropertyLong(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getLong();
	}

	public final Short getPropertyShort(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getShort();
	}

	public final Boolean getPropertyBoolean(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;

		}
		return p.getBoolean();
	}

	public final Date getPropertyDateTime(long key)
	{
		DateTime date = getDateTimeValue(key);
		return JavaDateConverter.toJavaDate(date);
	}

	DateTime getDateTimeValue(long tag)
	{
		MapiProperty p = properties.get_Item(tag);
		if (p == null)
		{
			return null;
		}

		return p.getFileTime();
	}

	/**
	 * When the flags property at 0x340D0003 is present, it decides: bit 0x40000 set means Unicode.
	 * Otherwise the values are scanned in tag order and the last string property wins, with type
	 * 0x1F meaning true and 0x1E meaning false. With no string properties the result is false.
	 */
	public final boolean isStoreUnicodeOk()
	{
		Boolean result=null;
		long[] tempRef_flags = new long[] { 0 };
		boolean hasFlags = tryGetPropertyLong(0x340D0003L, tempRef_flags);
		long flags = tempRef_flags[0];
		if (hasFlags)
		{
			result = (flags & 0x40000) == 0x40000;
		}
		else
		{
			for(MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
			{
				if (property.getDataType() == 0x1f)
				{
					if (result != null && property.getDataType() == 0x1e)
					{
						throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
					}
					result=true;
				}

				if (property.getDataType() == 0x1E)
				{
					if (result != null && property.getDataType() == 0x1f)
					{
						throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
					}
					result=false;
				}
			}
		}

		return (result != null) && result;
	}
    /**
     * Returns false only when this exact tag is absent; when it is present, value[0] is filled
     * through the reader that can fall back to the other string type.
     */
    public final boolean tryGetPropertyString(long tag, String[] value, int codepage)
	{
		MapiProperty tempRef_value = properties.get_Item(tag);
		if (tempRef_value == null)
		{
			return false;
		}

		value[0] = tryGetPropertyString(tag, codepage);
		return true;
	}
	public final boolean tryGetPropertyString(long tag, String[] value)
	{
		MapiProperty tempRef_value = properties.get_Item(tag);
		if (tempRef_value == null)
		{
			return false;
		}

		value[0] = tryGetPropertyString(tag);
		return true;
	}

	public final boolean tryGetPropertyDateTime(long tag, Date[] value)
	{
		boolean result;
		DateTime[] propertyDate = new DateTime[] { null };
		// The assignment sits inside the condition: result is the lookup outcome, and value[0] is
		// set only on success.
		if (result = tryGetDateTimeInto(tag, propertyDate))
		{
			value[0] = JavaDateConverter.toJavaDate(propertyDate[0]);
		}

		return result;
	}

	boolean tryGetDateTimeInto(long tag, DateTime[] propertyDate)
	{
		MapiProperty property;

		if ((property = properties.get_Item(tag)) == null)
		{
			return false;
		}

		property.getFileTime().CloneTo(propertyDate[0]);

		return true;
	}

	/**
	 * Leaves value[0] untouched on a miss, so it keeps whatever the caller stored;
	 * tryGetPropertyInt32 behaves the same, and getCodePage relies on this to keep its current
	 * value when a tag is absent.
	 */
	public final boolean tryGetPropertyLong(long tag, long[] value)
	{
		MapiProperty tempRef_value = properties.get_Item(tag);
		if (tempRef_value == null)
		{
			return false;
		}

		value[0] = tempRef_value.getLong();
		return true;
	}


	public final boolean tryGetPropertyInt32(long tag, int[] value)
	{
		MapiProperty tempRef_value = properties.get_Item(tag);
		if (tempRef_value == null)
		{
			return false;
		}

		value[0] = tempRef_value.getInt32();
		return true;
	}

	/**
	 * A Unicode store gives the Unicode encoding; otherwise the encoding for getCodePage is used,
	 * normalized unless it is ASCII.
	 */
	final TextEncoding getCurrentEncoding()
	{
		if (isStoreUnicodeOk())
		{
			return TextEncoding.getUnicode();
		}
		else
		{
			TextEncoding encoding;

			try
			{
				encoding = EncodingHelper.encodingForCodePage(getCodePage());

				if (!encoding.equals(TextEncoding.getAscii()))
				{
					encoding = EncodingHelper.normalizeEncoding(encoding);
				}
			}
			catch (UnsupportedOperationException ex)
			{
				// Unsupported code page: use the stored message code page or the default encoding
				encoding = EncodingHelper.encodingForCodePage(properties.containsKey(0x3FFD0003L) ? properties.get_Item(0x3FFD0003L).getInt32() : TextEncoding.getDefault().getCodePage());
			}

			return encoding;
		}
	}

	/**
	 * Delegates to the shared MapiNodeFactory instance and neither reads nor changes this
	 * container.
	 */
	public MapiPropertyWriter createMapiNode(String key)
	{
			return MapiNodeFactory.getInstance().parseProperty(key);
	}

	/**
	 * Goes through setProperty, so an existing tag keeps its object and receives these bytes.
	 */
	final void setPropertyBytes(long tag, byte[] data)
	{
		MapiProperty property = new MapiProperty(tag);
		property.setData(data);
		this.setProperty(property);
	}

	final void setPropertyStream(long tag, Stream stream)
	{
		this.setProperty(new MapiStreamProperty(tag, stream));
	}

	/**
	 * Only flag value 1 selects Unicode; 0 or any other value stores an 8-bit string.
	 */
	final void setPropertyStringUnicodeFlag(long tag, String value, int unicodeFlag)
	{
		this.setPropertyStringUnicode(tag, value, unicodeFlag == 1);
	}

	final void setPropertyStringUnicode(long tag, String value, boolean isUnicode)
	{
		setPropertyStringInternal(tag, value, isUnicode, getCurrentEncoding());
	}

	/**
	 * Whether the string is Unicode or 8-bit follows the store flag, and the supplied encoding is
	 * used only for the 8-bit case. A null encoding is rejected even when it would not be used.
	 */
	final void setPropertyStringCodePage(long tag, String value, TextEncoding encoding)
	{
		ArgumentValidator.requireNonNull(encoding,XorStringDecoder.decode(new byte[]{}));
			setPropertyStringInternal(tag, value, isStoreUnicodeOk(), encoding);
	}

	/**
	 * Replaces the low 16 bits with the chosen string type: tag 0x0037001E with isUnicode true is
	 * stored as 0x0037001F with Unicode bytes. An entry under the other string type of the same id
	 * is not removed.
	 */
	private void setPropertyStringInternal(long tag, String value, boolean isUnicode, TextEncoding encoding){
			MapiProperty property;
			if (isUnicode)
			{
				property = new MapiProperty((tag & 0xFFFF0000L) | 0x1f);
				property.setData(TextEncoding.getUnicode().getBytes(value));

			}
			else
			{
				property = new MapiProperty((tag & 0xFFFF0000L) | 0x1e);
				property.setData(encoding.getBytes(value));
			}
			this.setProperty(property);
	}
	final void setPropertyString(long tag, String value)
	{
		setPropertyStringCodePage(tag, value, getCurrentEncoding());
	}

	/**
	 * A value with zero ticks is stored as it is; any other value is converted to universal time
	 * before it is encoded.
	 */
	final void setPropertyDateTime(long key, DateTime value)
	{
		DateTime dd = value.getTicks() == 0L ? value.Clone() : value.toUniversalTime().Clone();
		this.setProperty(MapiProperty.createFromDateTime(key, dd));
	}

	final void setPropertyLong(long tag, long value)
	{
		this.setProperty(MapiProperty.createMapiPropertyFromLong(tag, value));
	}
	/**
	 * Base behavior clears the out slot and reports no mapping, so setProperty stores named
	 * properties under their own tag unless this method is overridden.
	 */
	boolean tryMapNamedProperty(MapiProperty property,MapiNamedProperty[] mappedProperty)
	{
		mappedProperty[0] = null;
		return false;
	}
}
