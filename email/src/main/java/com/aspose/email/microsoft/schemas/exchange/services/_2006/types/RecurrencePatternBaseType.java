package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RecurrencePatternBaseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurrencePatternBaseType")
@XmlSeeAlso({
        // Registers the concrete pattern subclasses with JAXB. The class is abstract, so only
        // those subclasses are created.
        AbsoluteYearlyRecurrencePatternType.class,
        RelativeYearlyRecurrencePatternType.class,
        IntervalRecurrencePatternBaseType.class
})
public abstract class RecurrencePatternBaseType {
}
