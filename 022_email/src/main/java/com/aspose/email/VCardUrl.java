package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Contains information about URL for vCard.

*/
public final class VCardUrl
{
	private int urlType = 0;

	/** 
	 Gets or sets  the URL.
	 
	*/
	private String url;

	/** 
	 Gets or sets  the name of the URL type.
	 
	*/
	private String urlTypeName;

	private IGenericDictionary<String, Integer> typeByName = new Dictionary<String, Integer>();

	public VCardUrl()
	{
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardUrlType.HOME);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardUrlType.WORK);
	}

	/** 
	 Inititializes a new instance of the  class from the specified 
	 
	 @param url The  property.
	*/
	VCardUrl(VCardProperty url)
	{
		this();
		if (url == null)
		{
			throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
		}

		this.url = url.getDecodedValue();

		urlTypeName = url.getTypes();
		loadUrlType(url);
	}

	private void loadUrlType(VCardProperty property)
	{
		String type;
		Iterable typeList = VCardTypeHelper.getTypes(property);
		if (typeList != null)
		{
			for (Object tempVar : typeList)
			{
				{
					type = (String) tempVar;
				}
				if (StringUtil.isNullOrEmpty(type))
				{
					continue;
				}

				if (typeByName.containsKey(StringUtil.toUpper(type)))
				{
					urlType = typeByName.get_Item(StringUtil.toUpper(type));
				}
			}
		}
	}

	/** 
	 Gets or sets  the type of the URL.
	 
	*/
	public final int getUrlType()
	{
		return urlType;
	}
	public final void setUrlType(int value)
	{
		urlType = value;
	}

	/** 
	 Gets or sets  the URL.
	 
	*/
	public final String getUrl()
	{
		return url;
	}
	public final void setUrl(String value)
	{
		url = value;
	}

	/** 
	 Converts values to the Url property.
	 
	 @return Url property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setGroup(StringDecoder.charset(new byte[]{}));

		if ((com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeCaster.toType(VCardUrlType.class), urlType) && urlType != VCardUrlType.None) || !StringUtil.isNullOrEmpty(urlTypeName))
		{
			property.setTypes((String)((com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeCaster.toType(VCardUrlType.class), urlType) && urlType != VCardUrlType.None) ?  (String)EnumExtensions.toString(VCardUrlType.class, urlType) :  urlTypeName));
		}

		property.setEncodedValue(getUrl());

		return property;
	}
}
