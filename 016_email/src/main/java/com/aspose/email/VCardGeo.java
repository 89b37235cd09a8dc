package com.aspose.email;

import com.aspose.email.ms.System.FloatParser;
import com.aspose.email.ms.System.IllegalArgumentException;

/**
*Represents the geographical location associated with vCard.
*/
public final class VCardGeo
{
	/**
	*Gets the latitude of the vCard.
	*/
	public float getLatitude()
	{
		return latitude;
	}
	/**
	Sets the latitude of the vCard.
	*/
	public void setLatitude(float value)
	{
		latitude = value;
	}
	private float latitude;
	/**
	 Gets the longitude of the vCard.
	*/
	public float getLongitude()
	{
		return longitude;
	}
	/**
	 Sets the longitude of the vCard.
	*/
	public void setLongitude(float value)
	{
		longitude = value;
	}
	private float longitude;
	/**
	 Initializes a new instance of this class.
	*/
	public VCardGeo()
	{
	}
	
	/**
	 * A null property throws. A value with one component sets only latitude, and components past
	 * the second are ignored.
	 */
	VCardGeo(VCardProperty p)
	{
		if (p == null)
		{
			throw new IllegalArgumentException("geoProperty");
		}
		
		String[] parts = VCardProperty.splitValues(p.getValue());
		
		if (parts.length > 0)
		{
			// The one-element array carries the parsed value out, seeded with the field's current
			// value. The parser's return value is ignored, so whatever it leaves in the array is
			// stored.
			float[] tryOutVal = new float[] { latitude };
			FloatParser.tryParseFloat(parts[0], tryOutVal);
			latitude = tryOutVal[0];
						
			if (parts.length > 1)
			{
				float[] tryOutVal1 = new float[] { longitude };
				FloatParser.tryParseFloat(parts[1], tryOutVal1);
				longitude = tryOutVal1[0];
			}
		}
	}
	
	VCardProperty toProperty()
	{
		// Latitude first, then longitude: the same order the constructor reads.
		String[] values = new String[] {
			FloatParser.floatToString(latitude),
			FloatParser.floatToString(longitude),
			};
		
		VCardProperty result = new VCardProperty();
		result.setName("GEO");
		result.setValue(VCardProperty.joinValues(values));
		return result;
	}
}
