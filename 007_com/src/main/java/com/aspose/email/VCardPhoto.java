/*
 * Holds a vCard photo as either inline bytes or a URI, depending on valueLocation, together with a
 * photo type. The package-private constructor reads a VCardProperty, takes a type name from one of
 * its parameter values and maps it through typeLookup to a VCardPhotoType constant. createProperty
 * builds a property back from the same fields. The raw type name is kept, so a name that maps to
 * no constant can still be written out.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains information associated with contact photo.
 *
 *             
 */
public final class VCardPhoto
{
	/**
	 * -1 is none of the VCardPhotoType constants, which run from 0 to 15, so createProperty falls
	 * back to the parsed typeName.
	 */
	private int photoType = -1;
	private byte[] data;
	private String uri;
	private int valueLocation;
	
	/** Gets or sets photo type. */
	public final int getPhotoType() {
		return photoType;
	}
	public final void setPhotoType(int value) {
		photoType = value;
	}
	
	/** Gets or sets photo data. */
	public final byte[]  getData() {
		return data;
	}
	public final void setData(byte[] value) {
		data = value;
	}
	
	/** Gets or sets URI that points to image file. */
	public final String getUri() {
		return uri;
	}
	public final void setUri(String value) {
		uri = value;
	}

	/** Gets or sets value location. */
	public final int getValueLocation() {
		return valueLocation;
	}
	public final void setValueLocation(int value) {
		valueLocation = value;
	}
        
	private String typeName;

	/**
	 * The order of the entries must match the constructor's switch: position 0 maps to GIF and
	 * position 15 to QTIME.
	 */
	private static final KeywordLookup typeLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			"", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public VCardPhoto()
	{
	}
	
	VCardPhoto(VCardProperty property)
	{
		if (property == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	
		// A value location of 0 keeps the raw bytes; any other value keeps the decoded text as a
		// URI.
		valueLocation = property.getValueLocation();
		if (property.getValueLocation() == 0)
		{
			data = property.getValueBytes();
		}
		else
		{
			uri = property.getDecodedValue();
		}
	
		if (property.getValues() == null)
			return;
	
		// the type name is the text after '=' of the first matching parameter
		for (String value : property.getValues())
		{
			// A value that passes the prefix test but has no '=' is skipped, and the search goes
			// on to the next value.
			if (StringHelper.startsWith(value, StringDecoder.decode(new byte[]{}), (short) 5))
			{
				int index=StringHelper.indexOf(value, '=');
				if (index >= 0)
				{
					typeName = StringHelper.substring(value, index + 1);
					break;
				}
			}
		}
		
		if (StringHelper.isNullOrEmpty(typeName))
			return;
		
		// The name is lowercased before the lookup. A name not found matches no case, so photoType
		// stays -1 while typeName keeps the raw text.
		switch (typeLookup.indexOf(StringHelper.toLower(typeName)))
		{
			case 0:
				photoType = VCardPhotoType.GIF;
				break;
			case 1:
				photoType = VCardPhotoType.CGM;
				break;
			case 2:
				photoType = VCardPhotoType.WMF;
				break;
			case 3:
				photoType = VCardPhotoType.BMP;
				break;
			case 4:
				photoType = VCardPhotoType.MET;
				break;
			case 5:
				photoType = VCardPhotoType.PMB;
				break;
			case 6:
				photoType = VCardPhotoType.DIB;
				break;
			case 7:
				photoType = VCardPhotoType.PICT;
				break;
			case 8:
				photoType = VCardPhotoType.TIFF;
				break;
			case 9:
				photoType = VCardPhotoType.PS;
				break;
			case 10:
				photoType = VCardPhotoType.PDF;
				break;
			case 11:
				photoType = VCardPhotoType.JPEG;
				break;
			case 12:
				photoType = VCardPhotoType.MPEG;
				break;
			case 13:
				photoType = VCardPhotoType.MPEG2;
				break;
			case 14:
				photoType = VCardPhotoType.AVI;
				break;
			case 15:
				photoType = VCardPhotoType.QTIME;
				break;
		}
	}
	
	final VCardProperty createProperty(String name)
	{
		VCardProperty property = new VCardProperty();
		property.setName(name);
		
		// A defined photoType is written by its constant name; otherwise the raw name parsed on
		// read is used, and that may be null.
		String typeName = com.aspose.email.system.Enum.isDefined(TypeResolver.resolve(VCardPhotoType.class), photoType) ? EnumExtensions.toString(VCardPhotoType.class, photoType) : this.typeName;
		
		String value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { typeName });
		if (!StringHelper.isNullOrEmpty(value))
			property.setValues(new String[] { value });
		
		property.setValueLocation(valueLocation);
		// When the value location is 0, the bytes are written with encoding type 1; otherwise the
		// URI is written as the decoded value, mirroring the constructor.
		if (valueLocation == 0)
		{
			property.setEncodingType(1);
			property.setValueBytes(data);
		}
		else
		{
			property.setDecodedValue(uri);
		}
		
		return property;
	}
}
