/*
 * Holds a vCard URL with either a standard HOME/WORK type or a custom type string, and converts it
 * to and from a URL VCardProperty. The constructor scans the parameters until one names HOME or
 * WORK, either as "TYPE=..." or as a bare name. If none does, it keeps the text of the last TYPE
 * entry in typeName. toProperty writes TYPE from urlType when that is HOME or WORK, and otherwise
 * from typeName.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the Url type properties for vCards.
 * <p>
 */
public final class VCardUrl 
{
	/**
	 * -1 is not a registered VCardUrlType. An object built with the public constructor therefore
	 * gets no TYPE parameter from toProperty.
	 */
	private int urlType = -1;
	

	/**
	 * Gets or sets the address type.
	 */
	public int getUrlType()
	{
		return urlType;
	}

	public void setUrlType(int value)
	{
		urlType = value;
	}


	/**
	 * Gets or sets the Url for the vCard.
	 */
	public String getUrl()
	{
		return url;
	}

	public void setUrl(String value)
	{
		url = value;
	}

	private String url;



	/**
	 * The custom type string, if one is specified.
	 */
	private String typeName;

	private static final StringIndexMap urlTypes = new StringIndexMap("HOME", "WORK");

	/** 
	 Initializes a new instance of the VCardUrl class.
	*/
	public VCardUrl()
	{
	}

	VCardUrl(VCardProperty urlProperty)
	{
		if (urlProperty == null)
		{
			throw new ArgumentNullException("url");
		}

		this.url = urlProperty.getValue();

		if (urlProperty.getParameters() == null)
		{
			return;
		}

		for (String typeValue : urlProperty.getParameters())
		{
			if (typeValue == null)
			{
				continue;
			}

			String type = StringArrayUtil.EMPTY;
			if (StringArrayUtil.startsWith(typeValue, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				int idx;
				if (((idx = StringArrayUtil.indexOfChar(typeValue, '=')) >= 0))
				{
					// Each TYPE entry overwrites typeName, so after the loop it holds the last
					// non-standard TYPE text.
					typeName = StringArrayUtil.substring(typeValue, idx + 1);
					type = typeName;
				}
			}
			else
			{
				type = typeValue;
			}

			// For example, "type=work" or a bare "WORK" sets WORK, clears typeName and returns at
			// once, so any later parameters are ignored.
			switch (urlTypes.indexOf(StringArrayUtil.toUpper(type)))
			{
				case 0:
					this.urlType = VCardUrlType.HOME;
					this.typeName = null;
					return;
				case 1:
					this.urlType = VCardUrlType.WORK;
					this.typeName = null;
					return;
			}
		}

		// With no standard match and no custom text, urlType becomes None (0) instead of staying
		// -1, and toProperty then writes no TYPE.
		if (StringArrayUtil.isNullOrEmpty(this.typeName))
		{
			this.urlType = VCardUrlType.None;
		}
	}

	VCardProperty toProperty()
	{
		final VCardProperty property = new VCardProperty();
		property.setName("URL");
		if ((com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(VCardUrlType.class), urlType) && urlType != VCardUrlType.None) || !StringArrayUtil.isNullOrEmpty(typeName))
		{
			// A defined HOME or WORK value is preferred over typeName.
			String type = ((com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(VCardUrlType.class), urlType) && urlType != VCardUrlType.None) ? EnumExtensions.toString(VCardUrlType.class, urlType) : typeName);
			property.setParameters(new String[]{StringArrayUtil.format("TYPE={0}", new Object[]{type})});
		}
		property.setValue(this.getUrl());

		return property;
	}
}
