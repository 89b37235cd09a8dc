package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegeneratingPatternBaseType")
@XmlSeeAlso({
    // The class is abstract, so JAXB cannot create it directly; these four registered subclasses
    // are the concrete types it binds to.
    YearlyRegeneratingPatternType.class,
    DailyRegeneratingPatternType.class,
    MonthlyRegeneratingPatternType.class,
    WeeklyRegeneratingPatternType.class
})
public abstract class RegeneratingPatternBaseType
    extends IntervalRecurrencePatternBaseType
{


}
