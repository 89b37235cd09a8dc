package com.aspose.email;

/**
    <p>Photo of the entity associated with the vCard object.</p>
*/
public final class VCardPhoto 
{
	private String type;
	private VCardPhotoType photoType;
	private String uri;
	private byte[] data;
	private VCardValueLocation valueLocation;
	private static final com.aspose.email.private_.stringindex.StringIndex typeLookup = new com.aspose.email.private_.stringindex.StringIndex(new String[] {"GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT", "TIFF", "PS", "PDF", "JPEG", "MPEG", "MPEG2", "AVI", "QTIME"});

	/**
		Creates and initializes a new VCardPhoto instance.
	*/
	public VCardPhoto()
	{
		// -1 matches none of the defined values 0–15. It marks "no known type", so toProperty
		// falls back to the raw type text.
		this.photoType = (VCardPhotoType)VCardPhotoType.toEnum(-1, VCardPhotoType.class);

		this.valueLocation = new VCardValueLocation();
	}

	VCardPhoto(VCardProperty photo) 
	{
		this.photoType = (VCardPhotoType)VCardPhotoType.toEnum(-1, VCardPhotoType.class);

		this.valueLocation = new VCardValueLocation();
		if (photo == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("photo");
		}

		// Replaces the default location set above with the location from the property.
		this.valueLocation = photo.getValueLocation();
		if (photo.getValueLocation().equals(VCardValueLocation.INLINE))
		{
			// Inline values are turned into bytes with the default text encoding. toProperty
			// reverses this with getString from the same encoding.
			this.data = com.aspose.email.private_.encoding.TextEncoding.getDefault().getBytes(photo.getValue());
		}
		else
		{
			this.uri = photo.getValue();
		}
		if (photo.getParameters() == null)
		{
			return;
		}

		for (String param : photo.getParameters())
		{
			//taking only the first type parameter
			if (com.aspose.ms.System.StringHelper.startsWith2(param, "TYPE", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
			{
				int idxEquals;
				if ((idxEquals = param.indexOf('=')) >= 0)
				{
					// Keeps everything after the first '=', e.g. TYPE=JPEG gives JPEG.
					this.type = param.substring(idxEquals + 1);
					break;
				}
			}
		}

		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.type))
		{
			return;
		}

		// Upper-cased before the lookup so matching ignores case. The case numbers must follow the
		// order of typeLookup. An unknown name leaves photoType at -1 but keeps the raw text in
		// type.
		switch (typeLookup.indexOf(this.type.toUpperCase()))
		{
			case 0:
				this.photoType = VCardPhotoType.GIF;
				return;
			case 1:
				this.photoType = VCardPhotoType.CGM;
				return;
			case 2:
				this.photoType = VCardPhotoType.WMF;
				return;
			case 3:
				this.photoType = VCardPhotoType.BMP;
				return;
			case 4:
				this.photoType = VCardPhotoType.MET;
				return;
			case 5:
				this.photoType = VCardPhotoType.PMB;
				return;
			case 6:
				this.photoType = VCardPhotoType.DIB;
				return;
			case 7:
				this.photoType = VCardPhotoType.PICT;
				return;
			case 8:
				this.photoType = VCardPhotoType.TIFF;
				return;
			case 9:
				this.photoType = VCardPhotoType.PS;
				return;
			case 10:
				this.photoType = VCardPhotoType.PDF;
				return;
			case 11:
				this.photoType = VCardPhotoType.JPEG;
				return;
			case 12:
				this.photoType = VCardPhotoType.MPEG;
				return;
			case 13:
				this.photoType = VCardPhotoType.MPEG2;
				return;
			case 14:
				this.photoType = VCardPhotoType.AVI;
				return;
			case 15:
				this.photoType = VCardPhotoType.QTIME;
				return;
			default:
				break;
		}
	}

	/**
		<p>Type of photo associated with the entity.</p>
	*/
	public final VCardPhotoType getPhotoType()
	{
		return this.photoType;
	}
	/**
		<p>Type of photo associated with the entity.</p>
	*/
	public final void setPhotoType(VCardPhotoType value)
	{
		this.photoType = value;
	}

	/**
		<p>The data stream if the photo of the entity associated with the vCard object.</p>
	*/
	public final byte[] getData()
	{
		return this.data;
	}
	/**
		<p>The data stream if the photo of the entity associated with the vCard object.</p>
	*/
	public final void setData(byte[] value)
	{
		this.data = value;
	}

	/**
		<p>The URI pointing to the photo associated with the entity.</p>
	*/
	public final String getUri()
	{
		return this.uri;
	}
	/**
		<p>The URI pointing to the photo associated with the entity.</p>
	*/
	public final void setUri(String value)
	{
		this.uri = value;
	}

	/**
		Location of the value for the photo. 
	*/
	public final VCardValueLocation getValueLocation()
	{
		return valueLocation;
	}
	/**
		Location of the value for the photo. 
	*/
	public final void setValueLocation(VCardValueLocation value)
	{
		valueLocation = value;
	}

	final VCardProperty toProperty(String name)
	{
		VCardProperty photoProp = new VCardProperty();
		photoProp.setName(name);
		String typeParam;
		// Writes the enum's text when photoType is a defined value; otherwise writes the raw TYPE
		// text read from the input.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(typeParam = com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[] {(BaseEnum.isDefined(VCardPhotoType.class, this.photoType)).booleanValue() ? this.photoType.toString() : this.type})))
		{
			photoProp.setParameters(new String[] {typeParam});
		}

		photoProp.setValueLocation(this.valueLocation);
		// Inline photos write the data as text; any other location writes the URI.
		if (this.valueLocation.equals(VCardValueLocation.INLINE))
		{
			photoProp.setEncoding(1);
			photoProp.setValue(com.aspose.email.private_.encoding.TextEncoding.getDefault().getString(this.data));
		}
		else
		{
			photoProp.setValue(this.uri);
		}
		return photoProp;
	}

}
