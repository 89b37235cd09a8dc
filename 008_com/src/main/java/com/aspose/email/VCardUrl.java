/*
 * Models one vCard URL entry: the address, a HOME/WORK type and a free-text description. The
 * package constructor copies the property value as the url and its parameter list as the
 * description, then sets the type from the type values it recognises. toProperty rebuilds a
 * property and prefers the type name over the description for the parameter list. typeCodes is
 * filled per instance by the no-argument constructor, which the property constructor calls first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Provides contact urls for VCard.
*/
public final class VCardUrl
{
	/**
	 * Type of the url (ex,HOME,WORK)
	 */
	private int urlType = VCardUrlType.None;
	/**
		The url for the contact
	*/
	private String url;
	/**
	 * Description of the url
	 */
	private String description;
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	/**
	Initializes new instance of VCardUrl class.
	*/
	public VCardUrl()
	{
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardUrlType.HOME);
		typeCodes.addItem(zbfb.a(new byte[]{}), (Integer)(int)VCardUrlType.WORK);
	}

	/** 
	 Initializes new instance from a url property.

	*/
	VCardUrl(VCardProperty url)
	{
		this();
		if (url == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		this.url = url.getValue();
		this.description = url.getParameterList();

		//parse urlType
		parseUrlType(url);
	}

	private void parseUrlType(VCardProperty property)
	{
		Iterable values = VCardPropertyValues.getValues(property);
		if (values != null)
		{
			for (String type : (Iterable<String>)values)
			{
				// Lookups use lower-cased text, so only keys stored in lower case can match; other
				// values are ignored and leave urlType unchanged.
				if (!StringHelper.isNullOrEmpty(type) && typeCodes.containsKey(StringHelper.toLower(type)))
				{
					// This is plain assignment, not OR, so when several recognised types appear
					// the last one wins; HOME then WORK gives 2.
					urlType = typeCodes.get_Item(StringHelper.toLower(type));
				}
			}
		}
	}

	/** 
	 The type of the url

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
	 the url

	*/
	public final String getUrl()
	{
		return url;
	}
	public final void setUrl(String value)
	{
		url = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(zbfb.a(new byte[]{}));

		// The type name wins whenever urlType is a registered value other than None; otherwise a
		// non-empty description is used, and with neither no parameter list is set. For example,
		// urlType 3 is not registered, so the description is written instead.
		if ((com.aspose.email.system.Enum.isDefined(TypeResolver.getType(VCardUrlType.class), urlType) &&  urlType != VCardUrlType.None) || !StringHelper.isNullOrEmpty(description))
		{
			property.setParameterList((com.aspose.email.system.Enum.isDefined(TypeResolver.getType(VCardUrlType.class), urlType) &&  urlType != VCardUrlType.None) ? EnumExtensions.toString(VCardUrlType.class, urlType) : description);
		}

		property.setValue(getUrl());
		return property;
	}
}
