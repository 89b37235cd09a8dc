/*
 * Holds a time zone as a TimeZoneName attribute and a BaseOffset child element. JAXB binds the
 * fields directly, and the accessors only read or replace them, with no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneType")
public class TimeZoneType {

    @XmlAttribute(name = "TimeZoneName")
    protected String timeZoneName;
    /**
     * Uses the xs:duration text form, for example PT1H30M for one hour thirty minutes. A null
     * value leaves the element out.
     */
    @XmlElement(name = "BaseOffset")
    protected javax.xml.datatype.Duration baseOffset;

    public javax.xml.datatype.Duration getBaseOffset() {
        return baseOffset;
    }

    public void setBaseOffset(javax.xml.datatype.Duration value) {
        this.baseOffset = value;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String value) {
        this.timeZoneName = value;
    }

}
