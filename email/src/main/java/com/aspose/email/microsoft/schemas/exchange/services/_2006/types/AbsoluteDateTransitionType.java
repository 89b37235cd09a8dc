/*
 * JAXB binding for a one-time transition. It extends TransitionType with a single required
 * DateTime element, stored as an XMLGregorianCalendar and exposed through a plain getter and
 * setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A time zone transition that happens once, at a fixed date and time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbsoluteDateTransitionType", propOrder = {
    "dateTime"
})
public class AbsoluteDateTransitionType extends TransitionType {

    // The schema requires this element, but the setter accepts null without a check.
    @XmlElement(name = "DateTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTime;

    public XMLGregorianCalendar getDateTime() {
        return dateTime;
    }

    public void setDateTime(XMLGregorianCalendar value) {
        this.dateTime = value;
    }

}
