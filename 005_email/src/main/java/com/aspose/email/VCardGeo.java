package com.aspose.email;

import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents geographic position.
*/
public final class VCardGeo
{
	private float latitude;
	private float longitude;
	
	/**
	 Initializes a new instance of the VCardGeo class.
	*/
	public VCardGeo()
	{
	}
	
	VCardGeo(PropertyEntry geoProperty)
	{
		if (geoProperty == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
	
		String[] parts = PropertyEntry.splitSemicolons(geoProperty.getDecodedValue());
	
		if (parts.length > 0)
		{
			float[] tempOut_latitude = new float[1];
			// 167: number style for floating point values
			FloatHelper.tryParse(parts[0], 167, ConstantsProvider.getInvariantCulture(), tempOut_latitude);
			this.latitude = tempOut_latitude[0];
	
			if (parts.length > 1)
			{
				float[] tempOut_longitude = new float[1];
				FloatHelper.tryParse(parts[1], 167, ConstantsProvider.getInvariantCulture(), tempOut_longitude);
				this.longitude = tempOut_longitude[0];
			}
		}
	}
	
	/**
	 Gets the latitude on which this location stands.
	*/
	public final float getLatitude()
	{
		return latitude;
	}
	/**
	 Sets the latitude on which this location stands.
	*/
	public final void setLatitude(float value)
	{
		latitude = value;
	}
	
	/**
	 Gets longitude on which this location stands.
	*/
	public final float getLongitude()
	{
		return longitude;
	}
	/**
	 Sets longitude on which this location stands.
	*/
	public final void setLongitude(float value)
	{
		longitude = value;
	}
	
	/**
	 For internal use.
	
	 @return the vCard property for this position.
	*/
	final PropertyEntry toProperty()
	{
		String[] parts = new String[] {FloatHelper.format(this.getLatitude(), ConstantsProvider.getInvariantCulture()), FloatHelper.format(this.getLongitude(), ConstantsProvider.getInvariantCulture())};
	
		PropertyEntry property = new PropertyEntry();
		property.setValue(EncodedStrings.decode(new byte[]{}));
		property.setDecodedValue(PropertyEntry.joinSemicolons(parts));
		return property;
	}
}
