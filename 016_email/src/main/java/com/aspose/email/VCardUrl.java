package com.aspose.email;

/** 
 A url within a VCard (URL).  If the url belongs to a supported type, it is 
 parsed into a raw URL and a {@link VCardUrlType}.  This structure is used in VCard 
 objects that support multiple URLs.
 
*/
public final class VCardUrl
{
	/**
	 Specifies type of this Url.
	 Allowed Values: VCardUrlType ({@link VCardUrlType#HOME}, {@link VCardUrlType#WORK}, {@link VCardUrlType#None})
	 
	*/
	public int getUrlType()
	{
		return this.urlType;
	}
	
	public void setUrlType(int value)
	{
		this.urlType = value;
	}
	
	/**
	 * Starts at -1, which is not a defined VCardUrlType, so a URL read with an unrecognised TYPE
	 * stays neither None nor a known type.
	 */
	private int urlType = -1;
	/**
	 A Uniform Resource Locator (URL) associated with this object.
	 
	*/
	public String getUrl()
	{
		return this.url;
	}
	
	public void setUrl(String value)
	{
		this.url = value;
	}
	
	private String url;
	private String typeName;
	
	/** 
	 Default Ctor.
	 
	*/
	public VCardUrl()
	{
	}

	/** 
	 Initializes a new instance from VCardProperty object.
	 
	 @param vcardProperty Source VCardProperty
	*/
	VCardUrl(VCardProperty vcardProperty)
	{
		if (vcardProperty == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("url");
		
		this.url = vcardProperty.getValue();
		if (vcardProperty.getParameters() == null)
			return;
		for (String param : vcardProperty.getParameters())
		{
			if (param == null)
				continue;
			
			String value = "";
			// A TYPE parameter without '=' leaves value empty, which matches neither HOME nor
			// WORK. Any other parameter is matched as a bare type name.
			if (com.aspose.ms.System.StringHelper.startsWith(param, "TYPE", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
			{
				int eqPos;
				if ((eqPos = param.indexOf('=')) >= 0)
				{
					this.typeName = param.substring(eqPos + 1);
					value = this.typeName;
				}
			}
			else
				value = param;
			
			// The first HOME or WORK found wins and clears any typeName stored earlier. A combined
			// value such as HOME,WORK does not match.
			switch (VCardUrl.typeNames.indexOf(value.toUpperCase()))
			{
				case 0 : urlType = VCardUrlType.HOME; typeName = null; return;
				case 1 : urlType = VCardUrlType.WORK; typeName = null; return;
			}
		}
		
		// When no type is recognised, an unrecognised TYPE name is kept so toProperty can write it
		// back.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.typeName))
		{
			this.urlType = VCardUrlType.None;
		}
	}
	
	/** 
	 Returns VCardProperty representing this VCardUrl
	 @return VCardProperty
	*/
	VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName("URL");
		if ((com.aspose.email.ms.java.Enum.isDefined(VCardUrlType.class, urlType) && urlType != VCardUrlType.None) || !com.aspose.ms.System.StringHelper.isNullOrEmpty(this.typeName))
		{
			String type = (com.aspose.email.ms.java.Enum.isDefined(VCardUrlType.class, urlType) && urlType != VCardUrlType.None) ? com.aspose.email.ms.java.Enum.getName(VCardUrlType.class, urlType) : this.typeName;
			property.setParameters(new String[]	{
				com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[] { type })});
		}

		property.setValue(this.getUrl());
		return property;
	}
	
	
	private static final com.aspose.email.private_.p.StringIndexMap typeNames = new com.aspose.email.private_.p.StringIndexMap("HOME","WORK");
	
}
