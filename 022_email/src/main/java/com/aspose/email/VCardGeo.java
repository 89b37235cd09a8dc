package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 **VCard Geolocation.
 *
 *
*/
public final class VCardGeo
{
	/**
	 * Geo Latitude.
	 */
	private float latitude;
	/**
	 * Geo Longitude.
	 */
	private float longitude;

	/**
	 **Initializes a new instance of the {@link VCardGeo} class.
	 *
	*/
	public VCardGeo()
	{
	}

	/**
	 **Initializes a new instance of the {@link VCardGeo} class with the specified vCard property.
	 *
	 * @param geoProperty vCard Geo property.
	*/
	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		String[] parameters = VCardProperty.splitValues(geoProperty.getDecodedValue());
		if (parameters.length > 0)
		{
			// 167: number style flags for floating point input
			float[] latitudeHolder = {this.latitude};
			FloatHelper.tryParse(parameters[0], 167, CultureInfo.getInvariantCulture(), latitudeHolder);
			this.latitude = latitudeHolder[0];

			if (parameters.length > 1)
			{
				float[] longitudeHolder = {this.longitude};
				FloatHelper.tryParse(parameters[1], 167, CultureInfo.getInvariantCulture(), longitudeHolder);
				this.longitude = longitudeHolder[0];
			}
		}
	}

	/**
	 **Gets the geographical latitude.
	 *
	*/
	public final float getLatitude()
	{
		return this.latitude;
	}

	/**
	 **Sets the geographical latitude.
	 *
	*/
	public final void setLatitude(float value)
	{
		this.latitude = value;
	}

	/**
	 **Gets the geographical longitude.
	 *
	*/
	public final float getLongitude()
	{
		return this.longitude;
	}

	/**
	 **Sets the geographical longitude.
	 *
	*/
	public final void setLongitude(float value)
	{
		this.longitude = value;
	}

	/**
	 **Gets a value indicating whether the {@link VCardGeo} instance is empty.
	 *
	*/
	final boolean isEmpty()
	{
		return this.latitude == 0 && this.longitude == 0;
	}

	/**
	 **A vCard Geo property with the Geo Position content.
	 *
	*/
	final VCardProperty toProperty()
	{
		String[] parameters = new String[] { FloatHelper.toString(this.latitude, CultureInfo.getInvariantCulture()), FloatHelper.toString(this.longitude, CultureInfo.getInvariantCulture()) };
		VCardProperty vp = new VCardProperty();
		vp.setGroup(StringDecoder.decode(new byte[] { }));
		vp.setEncodedValue(VCardProperty.joinSemicolons(parameters));

		return vp;
	}
}
