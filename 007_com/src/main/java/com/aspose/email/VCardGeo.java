package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Specifies the properties used to represent information related to the geographic
 global position of the object associated with the vCard.
*/
final public class VCardGeo
{
	
	/** 
	 Gets or sets the latitude.
	*/
	private float latitude;
	public final float getLatitude()
	{
		return latitude;
	}
	public final void setLatitude(float value)
	{
		latitude = value;
	}
	
	/** 
	 Gets or sets the longitude.
	*/
	private float longitude;
	public final float getLongitude()
	{
		return longitude;
	}

	public final void setLongitude(float value)
	{
		longitude = value;
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardGeo"/> class.
	*/
	public VCardGeo()
	{
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardGeo"/> class.
	 
	 @param property The vCard property that contains the geographic data.
	*/
	VCardGeo(VCardProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// Latitude and longitude are stored as semicolon-separated float values.
		String[] values = VCardProperty.splitSemicolonList(property.getDecodedValue());
		if (values.length > 0)
		{
			float[] tv = new float[]{latitude};
			FloatHelper.tryParse(values[0], 167, CultureInfo.getInvariantCulture(), tv);
			latitude = tv[0];
			if (values.length > 1)
			{
				tv = new float[]{longitude};
				FloatHelper.tryParse(values[1], 167, CultureInfo.getInvariantCulture(), tv);
				longitude = tv[0];
			}
		}
	}
	
	
	/** 
	 Converts this object into a vCard property.
	*/
	final VCardProperty toProperty()
	{
		String[] values = new String[]{FloatHelper.format(latitude, CultureInfo.getInvariantCulture()), FloatHelper.format(longitude, CultureInfo.getInvariantCulture())};

		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[]{}));
		property.setDecodedValue(VCardProperty.joinValues(values));

		return property;
	}
}
