package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RecurrenceRangeBaseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurrenceRangeBaseType", propOrder = {
    "startDate"
})
@XmlSeeAlso({
        // Registers the concrete range subclasses so JAXB can resolve them from this base type.
        NoEndRecurrenceRangeType.class,
        NumberedRecurrenceRangeType.class,
        EndDateRecurrenceRangeType.class
})
public abstract class RecurrenceRangeBaseType {

    // xs:date carries a date with no time of day. The element is required.
    @XmlElement(name = "StartDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startDate;

    public void setStartDate(XMLGregorianCalendar _value) {
        startDate = _value;
    }

}
