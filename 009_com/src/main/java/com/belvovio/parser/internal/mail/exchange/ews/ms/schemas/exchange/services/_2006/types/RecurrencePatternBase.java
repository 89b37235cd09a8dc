package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
        AbsoluteYearlyRecurrencePattern.class,
        RelativeYearlyRecurrencePattern.class,
        IntervalRecurrencePatternBase.class
})
public abstract class RecurrencePatternBase {
}
