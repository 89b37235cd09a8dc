/*
 * Holds a latitude and longitude as floats. The package-private constructor reads them from the
 * components of a GEO property, and toProperty writes them back out as a GEO property.
 */
package com.aspose.email;

/**
    <p>GEO TYPE</p>
*/
public final class VCardGeo 
{
	private float latitude;
	private float longitude;

	/**
		Creates and initializes a new VCardGeo instance.
	*/
	public VCardGeo()
	{
	}

	VCardGeo(VCardProperty geoProperty) 
	{
		if (geoProperty == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("geoProperty");
		}
		String[] components;

		// A value with only one component sets only latitude, and longitude keeps its default of
		// zero.
		if ((components = VCardProperty.splitComponents(geoProperty.getValue())).length > 0)
		{
			// The one-element array carries the parsed result out of tryParse, and the field takes
			// whatever the array holds afterwards.
			float[] latitudeRef = new float[] {this.latitude};
			com.aspose.ms.System.FloatParser.tryParse(components[0], latitudeRef);
			this.latitude = latitudeRef[0];
			if (components.length > 1)
			{
				float[] longitudeRef = new float[] {this.longitude};
				com.aspose.ms.System.FloatParser.tryParse(components[1], longitudeRef);
				this.longitude = longitudeRef[0];
			}
		}
	}

	/**
		<p>Latitude.</p>
		<p> GEO TYPE</p>
	*/
	public final float getLatitude()
	{
		return this.latitude;
	}
	/**
		<p>Latitude.</p>
		<p> GEO TYPE</p>
	*/
	public final void setLatitude(float value)
	{
		this.latitude = value;
	}

	/**
		<p>Longitude.</p>
		<p> GEO TYPE</p>
	*/
	public final float getLongitude()
	{
		return this.longitude;
	}
	/**
		<p>Longitude.</p>
		<p> GEO TYPE</p>
	*/
	public final void setLongitude(float value)
	{
		this.longitude = value;
	}

	final VCardProperty toProperty()
	{
		// Both coordinates are always written, so an unset pair comes out as "0.0" and "0.0";
		// String.valueOf renders 51.5f as "51.5".
		String[] values = new String[] {java.lang.String.valueOf(this.latitude), java.lang.String.valueOf(this.longitude)};
		VCardProperty geoProp = new VCardProperty();
		geoProp.setName("GEO");
		geoProp.setText(VCardProperty.joinComponents(values));
		return geoProp;
	}

}
