package com.aspose.email;

import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Geographic coordinates of a vCard contact
/// </summary>
public final class VCardGeo {
    /// <summary>
    /// Creates an empty object of Vcard Geo.
    /// </summary>
    public VCardGeo()
    {
    }

   
    /// <summary>
    ///  Creates a new instance of Vcard Geo from given geo property.
    /// </summary>
    VCardGeo(VCardProperty geoProperty)
    {
        if (geoProperty == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        String[] fields = VCardProperty.splitSemicolon(geoProperty.getValue());
        if (fields.length > 0)
        {
            float[] newLatitude = new float[] {latitude };
            FloatHelper.tryParse(fields[0], 167, CultureHelper.getInvariantCulture(), newLatitude);
		    latitude = newLatitude[0];
            if ((fields.length) > 1)
            {
               	float[] newLongitude = new float[] {longitude };
            	FloatHelper.tryParse(fields[1], 167, CultureHelper.getInvariantCulture(), newLongitude);
		    	longitude = newLongitude[0];
            }
        }
    }

    /// <summary>
    /// Latitude of the vCard contact's location
    /// </summary>
    private float latitude ;
    public final float getLatitude() {
        return latitude;
    }
    public final void setLatitude(float value) {
        latitude = value;
    }

    /// <summary>
    /// Longitude of the vCard contact's location
    /// </summary>
    private float longitude ;
    public final float getLongitude() {
        return longitude;
    }
    public final void setLongitude(float value) {
        longitude = value;
    }

    final VCardProperty toProperty()
    {
        String[] fields = new String[]{FloatHelper.format(latitude,CultureHelper.getInvariantCulture()),
            FloatHelper.format(longitude,CultureHelper.getInvariantCulture())};

        VCardProperty property = new VCardProperty();
        property.setName(StringDecoder.decode(new byte[]{}));
        property.setValue(VCardProperty.joinSemicolon(fields));

        return property;
    }
}
