package com.aspose.email;

import com.aspose.email.private_.stringindex.StringIndex;

/** 
 Stores the Uniform Resource Locators (URLs) that pertain to the contact.
 
*/
public final class VCardUrl
{
	/** 
	 URL type, for example, HOME or WORK or custom, for example, USER
	*/
	private VCardUrlType urlType;
	/** 
	 Gets or sets URL type, for example, HOME or WORK or custom, for example, USER
	*/
	public final VCardUrlType getUrlType()
	{
		return urlType;
	}
	/** 
	 Gets or sets URL type, for example, HOME or WORK or custom, for example, USER
	*/
	public final void setUrlType(VCardUrlType value)
	{
		urlType = value;
	}
	/** 
	 The physical URL address.
	*/
	private String url;
	/** 
	 Gets or sets the physical URL address
	*/
	public final String getUrl()
	{
		return url;
	}
	/** 
	 Gets or sets the physical URL address
	*/
	public final void setUrl(String value)
	{
		url = value;
	}
	/** 
	 Property string to parse Type parameter and set UrlType property
	*/
	private String typeParameter;
	/**
	 * Only HOME and WORK are recognised. Any other type text is kept in typeParameter.
	 */
	private static final StringIndex urlTypeNames = new StringIndex(new String[] { "HOME", "WORK" });
	VCardUrl(VCardProperty url)
	{
		urlType = (VCardUrlType) VCardUrlType.toEnum(-1, VCardUrlType.class);
		if (url == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("url");
		}
		this.url = url.getText();

		if (url.getParameters() == null)
		{
			return;
		}

		for (String p : url.getParameters())
		{
			// Bare parameters such as HOME count as well as TYPE=HOME. The first recognised name
			// returns at once and clears typeParameter, so the enum name is written on save.
			if (p != null)
			{
				// A TYPE parameter with no '=' leaves this empty, so it matches nothing.
				String paramType = "";
				if (com.aspose.ms.System.StringHelper.startsWith(p, "TYPE", com.aspose.ms.System.StringComparison.OrdinalIgnoreCase))
				{
					int i = p.indexOf('=');
					if (i >= 0)
					{
						typeParameter = p.substring(i + 1);
						paramType = typeParameter;
					}
				}
				else
				{
					paramType = p;
				}

				switch (urlTypeNames.indexOf(paramType.toUpperCase()))
				{
					case 0:
						urlType = VCardUrlType.HOME;
						this.typeParameter = null;
						return;
					case 1:
						urlType = VCardUrlType.WORK;
						this.typeParameter = null;
						return;
				}
			}
		}

		// If an unrecognised type text was kept, urlType stays undefined (-1). Only when nothing
		// was kept does it become None.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(typeParameter))
		{
			urlType = VCardUrlType.None;
		}
	}

	/** 
	 Initializes a new instance of the <see cref="VCardUrl"/> class.
	*/
	public VCardUrl()
	{
		urlType = (VCardUrlType) VCardUrlType.toEnum(-1, VCardUrlType.class);
	}

	final VCardProperty toProperty()
	{
		VCardProperty urlProp = new VCardProperty();
		urlProp.setName("URL");

		// A defined type other than None is written by name. Otherwise the kept raw text is used,
		// and with neither, no TYPE parameter is written.
		if ((BaseEnum.isDefined(VCardUrlType.class, urlType) && !urlType.equals(VCardUrlType.None)) || !com.aspose.ms.System.StringHelper.isNullOrEmpty(typeParameter))
		{
			String propertyType = BaseEnum.isDefined(VCardUrlType.class, urlType) && !urlType.equals(VCardUrlType.None) ?
				urlType.toString() : typeParameter;
			urlProp.setParameters(new String[] { com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[] { propertyType }) });
		}

		urlProp.setText(getUrl());
		return urlProp;
	}
}
