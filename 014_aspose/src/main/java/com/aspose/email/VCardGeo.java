package com.aspose.email;

import com.aspose.email.internal.b.FloatFormat;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Provides methods and properties for managing geographic information.
*/
public final class VCardGeo
{
	/** 
	 Initializes a new instance of the 
	 <see cref="VCardGeo"/>
	  class.
	*/
	public VCardGeo()
	{
	}

	/** 
	 Creates 
	 <see cref="VCardGeo"/>
	  instance with information from specified property.
	 
	 @param geoProperty Property that encapsulates the geographic information.
	*/
	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		String[] ss = VCardProperty.splitValues(geoProperty.getDecodedValue());
		if (ss.length > 0)
		{
			float[] v = new float[] { this.latitude };
			FloatFormat.tryParse(ss[0], 167, CodePageRecordInfo.getInvariant(), v);
			this.latitude = v[0];
			if (ss.length > 1)
			{
				float[] v1 = new float[] { this.longitude };
				FloatFormat.tryParse(ss[1], 167, CodePageRecordInfo.getInvariant(), v1);
				this.longitude = v1[0];
			}
		}
	}

	/** 
	 Latitude in degrees.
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
	 Longitude in degrees.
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

	final boolean isEmpty()
	{
		return this.latitude == 0.0 && this.longitude == 0.0;
	}

	final VCardProperty toProperty()
	{
		String[] values = new String[] { FloatFormat.format(this.latitude, CodePageRecordInfo.getInvariant()), FloatFormat.format(this.longitude, CodePageRecordInfo.getInvariant()) };
		VCardProperty p = new VCardProperty();
		p.setName(ResourceStringReader.decode(new byte[] {}));
		p.setDecodedValue(VCardProperty.joinValues(values));
		return p;
	}
}
