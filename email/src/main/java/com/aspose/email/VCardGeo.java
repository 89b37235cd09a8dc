package com.aspose.email;

import com.aspose.email.internal.helpers.FloatUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the GEO type properties for vCards.
 * <p>
 */
public final class VCardGeo 
{

	/**
	 * Gets or sets the latitude (in degrees). Value must be  &gt;= -90 and &lt;= 90.
	 */
	public float getLatitude()
	{
		return latitude;
	}

	public void setLatitude(float value)
	{
		latitude = value;
	}

	private float latitude;

	/**
	 * Gets or sets the longitude (in degrees). Value must be  &gt;= -180 and &lt;= 180.
	 */
	public float getLongitude()
	{
		return longitude;
	}

	public void setLongitude(float value)
	{
		longitude = value;
	}

	private float longitude;

	/** 
	 Initializes a new instance of the VCardGeo class.
	*/
	public VCardGeo()
	{
	}

	/**
	 * A null property throws here, while VCardFullName returns an empty instance instead.
	 */
	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
		{
			throw new ArgumentNullException("geoProperty");
		}

		final String[] opt = VCardProperty.splitValues(geoProperty.getValue());

		if (opt.length <= 0)
		{
			return;
		}
		float[] tempRef__latitude = new float[]{ this.latitude };
		// The tryParse result is ignored, so a malformed component raises no error. The field
		// takes whatever is left in the array, which starts as the current value.
		FloatUtil.tryParse(opt[0], tempRef__latitude);
		this.latitude = tempRef__latitude[0];

		if (opt.length <= 1)
		{
			return;
		}
		float[] tempRef__longitude = new float[]{ this.longitude };
		FloatUtil.tryParse(opt[1], tempRef__longitude);
		this.longitude = tempRef__longitude[0];
	}

	VCardProperty toProperty()
	{
		// Latitude comes first and longitude second, matching the read order in the constructor.
		final String[] values = new String[]{FloatUtil.toString(latitude), FloatUtil.toString(longitude)};
		final VCardProperty property = new VCardProperty();
		property.setName("GEO");
		property.setValue(VCardProperty.joinValues(values));
		return property;
	}
}
