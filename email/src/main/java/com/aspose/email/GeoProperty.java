/*
 * A GEO property that keeps latitude and longitude as BigDecimal values and converts between them
 * and the text form "latitude;longitude".
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.math._BigDecimal;

import java.math.BigDecimal;

final class GeoProperty extends CalendarProperty
{
    private BigDecimal latitude;
    private BigDecimal longitude;

    public GeoProperty()
    {
        super("GEO");
        // Both coordinates start at zero, so getValue returns "0;0".
        latitude = new BigDecimal(_BigDecimal.convertConstructorArguments(0));
        longitude = new BigDecimal(_BigDecimal.convertConstructorArguments(0));
    }

    public GeoProperty(AddressAttributes parameters, String value)
    {
        super("GEO", parameters);
        setValue(value);
    }

    protected void setValue(String rawLatLong)
    {
        // Split the string into latitude and longitude, assumes that they are separated by ';'
        latitude = new BigDecimal(rawLatLong.substring(0, 0 + rawLatLong.indexOf(';')));
        longitude = new BigDecimal(rawLatLong.substring(rawLatLong.indexOf(';') + 1));

    }

    protected String getValue()
    {
        StringBuffer str = new StringBuffer();
        // BigDecimal keeps its scale, so "1.50;2" is written back as "1.50;2".
        str.append(this.latitude.toString()).append(";");
        str.append(this.longitude.toString());

        return str.toString();

    }
}
