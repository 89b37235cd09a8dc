/*
 * Holds a latitude and longitude as floats. They are parsed from the first two parts of a geo
 * entry's decoded value and written back as two joined parts, in both directions using the culture
 * from CultureInfoProvider.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FloatParser;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents coordinate on Earth.
 *
*/
public final class VCardGeo {
    public VCardGeo() {
    }

    /**
     * A null entry throws. A value with only one part sets just the latitude, and any parts beyond
     * the second are ignored.
     */
    VCardGeo(ContactPropertyEntry geoProperty) {
        if (geoProperty == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        String[] parts = ContactPropertyEntry.splitSemicolons(geoProperty.getDecodedValue());
        if (parts.length > 0) {
            // The one-element array, seeded with the current value, carries the parsed float back
            // from FloatParser.parse.
            float[] latitudeResult = {this.latitude};
            FloatParser.parse(parts[0], 167, CultureInfoProvider.getCulture(), latitudeResult);
            this.latitude = latitudeResult[0];
            if (parts.length > 1) {
                float[] longitudeResult = {this.longitude};
                FloatParser.parse(parts[1], 167, CultureInfoProvider.getCulture(), longitudeResult);
                this.longitude = longitudeResult[0];
            }
        }
    }

    private float latitude;

    /**
     * Gets a latitude.
     *
     * @return
     */
    public final float getLatitude() {
        return latitude;
    }

    /**
     * Sets a latitude.
     *
     * @param value
     */
    public final void setLatitude(float value) {
        this.latitude = value;
    }

    private float longitude;

    /**
     * Gets a longitude.
     *
     * @return
     */
    public final float getLongitude() {
        return longitude;
    }

    /**
     * Sets a longitude.
     *
     * @param value
     */
    public final void setLongitude(float value) {
        this.longitude = value;
    }

    final boolean isEmpty() {
        // Exact zero on both axes counts as empty, so a point at latitude 0 and longitude 0 cannot
        // be told apart from an unset one.
        return latitude == 0 && longitude == 0;
    }

    final ContactPropertyEntry toProperty() {
        // Both numbers are always written, even when they are zero.
        String[] parts = new String[] {FloatParser.format(latitude, CultureInfoProvider.getCulture()), FloatParser.format(longitude, CultureInfoProvider.getCulture())};
        ContactPropertyEntry entry = new ContactPropertyEntry();
        entry.setName(ByteStringHelper.decode(new byte[]{}));

        entry.setDecodedValue(ContactPropertyEntry.joinSemicolons(parts));
        return entry;
    }
}
