/*
 * Describes a time zone for XML exchange as a base bias plus a standard-time rule and a
 * daylight-time rule, each a SerializableTimeZoneTime. JAXB binds the fields directly, in the
 * order bias, standard, daylight.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZone", propOrder = {
    "bias",
    "standardTime",
    "daylightTime"
})
public class SerializableTimeZone
{

    // Bias is a primitive int, so an absent element leaves it at 0 rather than null, and it has a
    // getter but no setter.
    @XmlElement(name = "Bias")
    protected int bias;
    @XmlElement(name = "StandardTime", required = true)
    protected SerializableTimeZoneTime standardTime;
    @XmlElement(name = "DaylightTime", required = true)
    protected SerializableTimeZoneTime daylightTime;

    public int getBias()
    {
        return bias;
    }

    public SerializableTimeZoneTime getStandardTime()
    {
        return standardTime;
    }

    public void setStandardTime(SerializableTimeZoneTime value)
    {
        this.standardTime = value;
    }

    public SerializableTimeZoneTime getDaylightTime()
    {
        return daylightTime;
    }

    public void setDaylightTime(SerializableTimeZoneTime value)
    {
        this.daylightTime = value;
    }

}
