package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

public class MapiPropertyContainer 
{
	int codePage;

	MapiPropertyCollection properties = new MapiPropertyCollection();

	MapiPropertyContainer()
	{
	}

	MapiPropertyContainer(MapiPropertyCollection props) 
	{
		this();
		if (props != null)
			props.copyPropertiesTo(properties);
	}

	/** 
	 Gets collection of properties
	*/
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	final MapiPropertyCollection getChangedProperties()
	{
		MapiPropertyCollection ppl = new MapiPropertyCollection();
		for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			if (property.isChanged())
			{
				ppl.add(property.getTag(), property);
			}
		}
		return ppl;
	}

	/** 
	 Returns CodePage of mapi message.
	*/
	public int getCodePage()
	{
		if (codePage != 0)
			return codePage;

		int[] outCodePage = new int[]{ codePage };
		boolean b = !tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, outCodePage);
		codePage = outCodePage[0];
		
		if (b)
		{
			codePage = 20127;
			return codePage;
		}
		if ((codePage == 65001 || codePage == 65000) && !(isStoreUnicodeOk()))
		{
			outCodePage = new int[] { 0 };
			b = tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, outCodePage);
			int cp = outCodePage[0];
			if (b)
			{
				codePage = cp;
			}
			else
			{
				int[] outUILang = new int[] { 0 };
				// message locale id
				b = tryGetPropertyInt32(1072758787L, outUILang);
				int lang = outUILang[0];
				if (b)
				{
					if (lang == 0x0407)
					{
						codePage = 1252;
					}
				}
				else
				{
					// 8-bit body text
					MapiProperty v = getProperties().get_Item(268435486L);
					if (v == null || v.getData() == null)
					{
					}
					else
					{
						AsciiEncoder encoding = EncodingDetector.detectEncoding(v.getData());
						codePage = (encoding != null) ? encoding.getCodePage() : 1252;
					}
				}
			}
			if (codePage == 1200) codePage = 1252;
		}
		if (codePage == 50000)
		{
			outCodePage[0] = codePage;
			b = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, outCodePage);
			codePage = outCodePage[0];
			if (b)
			{
				codePage = 20127;
			}
		}
		if (codePage == 50932)
		{
			codePage = 50220;
		}
		return codePage;
	}

	/** 
	 Try to returns String property value if found.
	 
	 @param aTag The MAPI tag.
	 
	 @param codepage CodePage for conversion of String value from Property.
	 @return String property value in asked codepage if found otherwise null.
	*/
	public final String tryGetPropertyString(long aTag, int codepage)
	{
		MapiProperty mprop = (MapiProperty)properties.get_Item(aTag);

		if (mprop == null)
		{
			// Fall back to the tag with the other string type.
			if ((aTag & 0xFFFF) == 0x001E)
			{
				return getPropertyString((aTag & 0xFFFF0000L) | 0x001F, codepage);
			}
			else if ((aTag & 0xFFFF) == 0x001F)
			{
				return getPropertyString((aTag & 0xFFFF0000L) | 0x001E, codepage);
			}
			return null;
		}
		return mprop.getString(codepage);
	}

	/** 
	 Try to returns Data value if found.
	 
	 @param aTag The MAPI tag.
	 @return property value if found otherwise null.
	*/
	public final byte[] tryGetPropertyData(long aTag)
	{
		MapiProperty mprop = (MapiProperty)properties.get_Item(aTag);
		if (mprop == null)
		{
			// Fall back to the tag with the other string type.
			if ((aTag & 0xFFFF) == 0x001E)
			{
				return getPropertyBytes((aTag & 0xFFFF0000L) | 0x001F);
			}
			else if ((aTag & 0xFFFF) == 0x001F)
			{
				return getPropertyBytes((aTag & 0xFFFF0000L) | 0x001E);
			}
			return null;
		}

		return mprop.getData();
	}

	/** 
	 Try to returns String property value if found in container codepage or unicode.
	 
	 @param aTag The MAPI tag.
	 @return String property value in codepage is obtained using MapiPropertyContainer.getCodePage method if found otherwise null.
	*/
	public final String tryGetPropertyString(long aTag)
	{
		int cp = getCodePage();
		if (cp == 20127)
		{
			MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
			if (mnp == null)
			{
				// Fall back to the tag with the other string type.
				if ((aTag & 0xFFFF) == 0x001E)
				{
					return getPropertyString((aTag & 0xFFFF0000L) | 0x001F);
				}
				else if ((aTag & 0xFFFF) == 0x001F)
				{
					return getPropertyString((aTag & 0xFFFF0000L) | 0x001E);
				}
				return null;
			}
			return mnp.getString(cp);
		}

		return tryGetPropertyString(aTag, cp);
	}

	/** 
	 Returns String property value if found in asked codepage.
	 
	 @param aTag The MAPI tag.
	 
	 @param codepage CodePage for conversion of String value from Property.
	 @return String property value in asked codepage if found otherwise null.
	*/
	public final String getPropertyString(long aTag, int codepage)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getString(codepage);
	}

	/** 
	 Returns String property value if found.
	 
	 @param aTag The MAPI tag.
	 @return String property value if found otherwise null.
	*/
	public final String getPropertyString(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getString();
	}

	/** 
	 Returns Byte Array property value if found.
	 
	 @param aTag The MAPI tag.
	 @return Byte Array property value if found otherwise null.
	*/
	public final byte[] getPropertyBytes(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getData();
	}

	/** 
	 Adds or Updates MAPI property to in memory property collection.
	 
	 @param property The MAPI property value.
	*/
	public void setProperty(MapiProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		if (property.getData() == null)
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		if (!properties.containsKey(property.getTag()))
		{
			properties.add(property.getTag(), property);
		}
		else
		{
			properties.get_Item(property.getTag()).updateData(property.getData());
		}
	}

	/** 
	 Returns Int32 property value if found.
	 
	 @param aTag The MAPI tag.
	 @return Int32 property value if found and can be converted to Int32 format, otherwise null is returned.
	*/
	public final Integer getPropertyInt32(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getInt32();
	}

	/** 
	 Returns Int64 property value if found.
	 
	 @param aTag The MAPI tag.
	 @return Int64 property value if found and can be converted to Int64 format, otherwise null is returned.
	*/
	public final Long getPropertyLong(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getLong();
	}

	/** 
	 Returns Int16 property value if found.
	 
	 @param aTag The MAPI tag.
	 @return Int16 property value if found and can be converted to Int16 format, otherwise null is returned.
	*/
	public final Short getPropertyShort(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getShort();
	}

	/** 
	 Returns Boolean property value if found.
	 
	 @param aTag The MAPI tag.
	 @return Boolean property value if found and can be converted to Boolean format, otherwise null is returned.
	*/
	public final Boolean getPropertyBoolean(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return null;
		}
		return mnp.getBoolean();
	}

	/** 
	 Returns DateTime property value if found.
	 
	 @param aTag The MAPI tag.
	 @return DateTime property value if found, otherwise null is returned.
	*/
	public final Date getPropertyDateTime(long aTag)
	{
		return JavaDateConverter.toJavaDate(getRawDateTime(aTag));
	}

	DateTime getRawDateTime(long aTag)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
			return null;
		return mnp.getDateTimeValue();
	}

	/** 
	 Gets whether Store supports unicode
	 
	 @return True if unicode is supported.
	*/
	public final boolean isStoreUnicodeOk()
	{
		Boolean isOk = null;
		long[] out = new long[] { 0 };
		boolean b = tryGetPropertyLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, out);
		long storeSupportMask = out[0];
		if (b)
		{
			isOk = (Boolean)(Object)((storeSupportMask & 0x40000L) == 0x40000L ? true : false);
		}
		else
		{
			// Otherwise judge by the string type of the stored properties
			for (MapiProperty property : (IGenericCollection< MapiProperty>)properties.getValues())
			{
				if (property.getDataType() == 31)
				{
					if (isOk != null && property.getDataType() == 30)
						throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));

					isOk = true;
				}

				if (property.getDataType() == 30)
				{
					if (isOk != null && property.getDataType() == 31)
						throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));

					isOk = false;
				}
			}
		}


		if (isOk == null)
		{
			return false;
		}
		return(boolean)isOk;
	}

	/** 
	 Try to returns String property value if found.
	 
	 @param aTag The MAPI tag.
	 
	 @param outv The property value out put.
	 
	 @param codepage CodePage for conversion of String value from Property.
	 @return true if property found otherwise false
	*/
	public final boolean tryGetPropertyString(long aTag, String[] outv, int codepage)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return false;
		}

		outv[0] = tryGetPropertyString(aTag, codepage);
		return true;
	}

	/** 
	 Try to returns String property value if found.
	 
	 @param aTag The MAPI tag.
	 
	 @param outv The property value out put.
	 @return true if property found otherwise false
	*/
	public final boolean tryGetPropertyString(long aTag, String[] outv)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return false;
		}

		outv[0] = tryGetPropertyString(aTag);
		return true;
	}

	/** 
	 Try to returns DateTime property value if found.
	 
	 @param aTag The MAPI tag.
	 
	 @param outv The property value out put.
	 @return true if property found otherwise false
	*/
	public final boolean tryGetPropertyDateTime(long aTag, Date[] outv)
	{
		boolean b; DateTime[] dt = new DateTime[1];
		b = fillDateTime(aTag, dt);

		if (b)
		{
			outv[0] = JavaDateConverter.toJavaDate(dt[0]);
		}
		return b;
	}

	boolean fillDateTime(long aTag, DateTime[] dt)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return false;
		}
		((DateTime)mnp.getDateTimeValue()).CloneTo(dt[0]);
		return true;
	}

	/** 
	 Try to returns Int64 property value if found.
	 
	 @param aTag The MAPI tag.
	 
	 @param outv The property value out put.
	 @return true if property found otherwise false
	*/
	public final boolean tryGetPropertyLong(long aTag, long[] outv)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return false;
		}
		outv[0] = mnp.getLong();
		return true;
	}

	/** 
	 Try to returns Int32 property value if found.
	 
	 @param aTag The MAPI tag.
	 
	 @param outv The property value out put.
	 @return true if property found otherwise false
	*/
	public final boolean tryGetPropertyInt32(long aTag, int[] outv)
	{
		MapiProperty mnp = (MapiProperty)properties.get_Item(aTag);
		if (mnp == null)
		{
			return false;
		}
		outv[0] = mnp.getInt32();
		return true;
	}

	final AsciiEncoder getEncoding()
	{
		if (isStoreUnicodeOk())
		{
			return AsciiEncoder.getUnicode();
		}
		try
		{
			AsciiEncoder encoding = EncodingUtils.getEncodingByCodePage(getCodePage());
			if (!encoding.equals(AsciiEncoder.getPreservedEncoding()))
			{
				encoding = EncodingUtils.getEquivalentEncoding(encoding);
			}
			return encoding;
		}
		catch (UnsupportedOperationException unsupportedException)
		{
		}

		return EncodingUtils
				.getEncodingByCodePage(getProperties().containsKey(MapiPropertyTag.PR_MESSAGE_CODEPAGE) ? getProperties()
						.get_Item(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getInt32() : AsciiEncoder.getDefault().getCodePage());
	}

	public MapiPropertySerializer createMapiNode(String streamName) 
	{
		return PropertyHandlerFactory.getInstance().createHandler(streamName);
	}
	
	final void setPropertyData(long aTag, byte[] data)
	{
		MapiProperty property = new MapiProperty(aTag);
		property.initData(data);
		setProperty(property);
	}

	final void setPropertyStringCodePage(long aTag, String value, int codepage)
	{
		setPropertyStringUnicode(aTag, value, codepage == 1);
	}

	final void setPropertyStringUnicode(long aTag, String value, boolean unicode)
	{
		writeStringProperty(aTag, value, unicode, getEncoding());
	}

	final void setPropertyStringEncoded(long aTag, String value, AsciiEncoder encoding)
	{
		MessageValidator.requireNonNull(encoding, EncodedStrings.decode(new byte[]{}));

		writeStringProperty(aTag, value, isStoreUnicodeOk(), encoding);
	}

	private void writeStringProperty(long aTag, String value, boolean unicode, AsciiEncoder encoding)
	{
		MapiProperty property;
		if (unicode)
		{
			property = new MapiProperty(aTag & 0xFFFF0000L | 0x1FL);
			property.initData(AsciiEncoder.getUnicode().getBytes(value));
		}
		else
		{
			property = new MapiProperty(aTag & 0xFFFF0000L | 0x1EL);
			property.initData(encoding.getBytes(value));
		}
		setProperty(property);
	}

	final void setPropertyString(long aTag, String value)
	{
		setPropertyStringEncoded(aTag, value, getEncoding());
	}

	final void setPropertyDateTime(long aTag, DateTime value) 
	{
		setProperty(MapiProperty.createMapiPropertyFromDateTime(aTag, value.getTicks() == 0 ? ((DateTime)value).Clone() : ((DateTime)value).toUniversalTime().Clone()));
	}

	final void setPropertyLong(long aTag, long value)
	{
		setProperty(MapiProperty.createMapiPropertyFromLong(aTag, value));
	}
}
