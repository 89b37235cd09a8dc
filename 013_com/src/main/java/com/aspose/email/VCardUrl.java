/*
 * Holds a vCard URL entry and its HOME or WORK type, and converts it to and from a VCardField.
 * Parsing keeps the decoded value and the raw parameter text, then maps recognised categories to a
 * type. toProperty prefers the mapped type's name and falls back to the raw text.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.TypeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents the URL property for vCard's.
*/
public final class VCardUrl
{
	/**
	 * None means no category was recognised; toProperty then uses typeName, if there is one.
	 */
	private int urlType = VCardUrlType.None;
	/** 
	 Gets and Sets the URL Type
	*/
	public final int getUrlType()
	{
		return urlType;
	}
	public final void setUrlType(int value)
	{
		urlType = value;
	}

	private String url;
	/** 
	 Gets and Sets the URL
	*/
	public final String getUrl()
	{
		return url;
	}
	public final void setUrl(String value)
	{
		url = value;
	}

	private String typeName;
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();
	/** 
	 Initializes a new instance of 'VCard Url' class.
	*/
	public VCardUrl()
	{
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardUrlType.HOME);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardUrlType.WORK);
	}

	VCardUrl(VCardField urlField)
	{
		// Needed before applyParameters so that typeCodes holds its keys.
		this();

		if (urlField == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		this.url = urlField.getDecodedValue();
		typeName = urlField.getParameters();
		applyParameters(urlField);
	}

	private void applyParameters(VCardField field)
	{
		Iterable<String> types = VCardUtils.collectCategories(field);
		if (types != null)
		{
			for (String type : types)
			{
				if (!StringHelper.isNullOrEmpty(type))
				{
					if (typeCodes.containsKey(StringHelper.toUpperInvariant(type)))
						urlType = typeCodes.get_Item(StringHelper.toUpperInvariant(type));
				}
			}
		}
	}

	final VCardField toProperty()
	{
		VCardField property = new VCardField();
		property.setName(ResourceStringDecoder.decode(new byte[]{}));

		// Parameters are set only when urlType is a defined value other than None, or when
		// typeName is non-empty; for example, urlType None with typeName null leaves the
		// parameters unset.
		if ((com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardUrlType.class), urlType) && urlType != VCardUrlType.None) || !StringHelper.isNullOrEmpty(typeName))
			property.setParameters(com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardUrlType.class), urlType) && urlType != VCardUrlType.None ? EnumExtensions.toString(VCardUrlType.class, urlType) : typeName);

		property.setDecodedValue(this.getUrl());

		return property;
	}
}
