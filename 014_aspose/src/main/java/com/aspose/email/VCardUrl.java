package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents the url vcard property.
*/
public final class VCardUrl
{
	/** Maps url type names to {@link VCardUrlType} values. */
	private IGenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();

	private int urlType = 0;
	/**
	 Gets the url type.
	 
	 @return The url type.
	*/
	public final int getUrlType()
	{
		return urlType;
	}
	/**
	 Sets the url type.
	 
	 @param value The url type.
	*/
	public final void setUrlType(int value)
	{
		urlType = value;
	}

	private String url;
	/**
	 Gets the url.
	 
	 @return The url.
	*/
	public final String getUrl()
	{
		return url;
	}
	/**
	 Sets the url.
	 
	 @param value The url.
	*/
	public final void setUrl(String value)
	{
		url = value;
	}


	/**
	 Detailed url type value
	*/
	private String urlTypeName;

	/**
	 Creates a new instance of {@link VCardUrl}.
	*/
	public VCardUrl()
	{
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardUrlType.HOME);
		this.typeMap.addItem(zbpi.a(new byte[]{}), VCardUrlType.WORK);
	}


	/**
	 Creates a new instance of {@link VCardUrl}.
	 
	 @param url The specified url vcard property.
	*/
	VCardUrl(VCardProperty url)
	{
		this();
		if (url == null)
			throw new ArgumentNullException(zbpi.a(new byte[]{}));

		this.url = url.getDecodedValue();
		this.urlTypeName = url.getCharset();
		readUrlType(url);
	}


	/**
	 Reads the url type from the specified property; the last known type wins.
	 
	 @param url The specified url property.
	*/
	private void readUrlType(VCardProperty url)
	{
		Iterable values = VCardParameterUtil.getParameterValues(url);
		if (values != null)
		{
			for (String value : (Iterable<String>) values)
			{
				if (!StringHelper.isNullOrEmpty(value) && this.typeMap.containsKey(StringHelper.toUpperInvariant(value)))
				{
					this.urlType = this.typeMap.get_Item(StringHelper.toUpperInvariant(value));
				}
			}
		}
	}

	/**
	 Converts the instance of {@link VCardUrl} to {@link VCardProperty}.
	 
	 @return The converted vcard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(zbpi.a(new byte[]{}));

		if ((com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardUrlType.class), this.urlType) && this.urlType != VCardUrlType.None) || (!StringHelper.isNullOrEmpty(this.urlTypeName)))
			property.setCharset((com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardUrlType.class), this.urlType) && this.urlType != VCardUrlType.None) ? EnumExtensions.toString(VCardUrlType.class, this.urlType) : this.urlTypeName);

		property.setDecodedValue(this.getUrl());
		return property;
	}
}
