/*
 * Holds a contact's latitude and longitude and converts them to and from a vCard property whose
 * value is the two numbers separated by a semicolon. Both numbers are parsed and formatted with
 * the invariant culture, so the decimal separator does not depend on the machine's locale.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
* Global position of the contact.
*/
public final class VCardGeo
{
	/**
	 * Float Latitude.
	 */
    private float latitude;
    
    /**
	 * Float Longitude.
	 */
    private float longitude;

    public VCardGeo()
    {
    }

    VCardGeo(VCardProperty geoProperty) {
        if (geoProperty == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        // A value such as 12.5;-3.25 gives latitude 12.5 and longitude -3.25. With only one part,
        // the longitude stays at its default of 0.
        String[] ss = VCardProperty.splitSemicolons(geoProperty.getDecodedValue());
        if (ss.length > 0) {
            float[] latitudeHolder = { latitude };
            // The holder starts with the field's current value, and slot 0 is copied back into the
            // field after the call.
            FloatHelper.tryParse(ss[0], 167, CodePageSpec.getInvariantCulture(), latitudeHolder);
            latitude = latitudeHolder[0];
            if (ss.length > 1) {
                float[] longitudeHolder = { longitude };
                FloatHelper.tryParse(ss[1], 167, CodePageSpec.getInvariantCulture(), longitudeHolder);
                longitude = longitudeHolder[0];
            }
        }
    }

    /**
	 * Gets the Latitude value of the contact.
	 */
    public final float getLatitude()
    {
        return latitude;
    }

    /**
	 * Sets the Latitude value of the contact.
	 */
    public final void setLatitude(float value)
    {
        latitude = value;
    }

    /**
	 * Gets the Longitude value of the contact.
	 */
    public final float getLongitude()
    {
        return longitude;
    }

    /**
	 * Sets the Longitude value of the contact.
	 */
    public final void setLongitude(float value)
    {
        longitude = value;
    }

    final VCardProperty toProperty()
    {
    	// Always passes both numbers, even when they are still at their default of 0.
    	String[] vals={FloatHelper.format(latitude,CodePageSpec.getInvariantCulture()),FloatHelper.format(longitude,CodePageSpec.getInvariantCulture())};
        VCardProperty property = new VCardProperty();
        property.setValue(XorStringDecoder.decode(new byte[] {  }));
        property.setEncodedValue(VCardProperty.joinSemicolons(vals));
        return property;
    }
}
