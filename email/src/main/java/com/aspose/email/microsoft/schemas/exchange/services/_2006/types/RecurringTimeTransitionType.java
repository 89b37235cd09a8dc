package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringTimeTransitionType", propOrder = {"timeOffset", "month"})
@XmlSeeAlso({
    RecurringDayTransitionType.class,
    RecurringDayTransitionGroup.class
})
public abstract class RecurringTimeTransitionType
    extends TransitionType
{

    // Uses javax.xml.datatype.Duration, written in XML duration form, such as PT2H for two hours.
    @XmlElement(name = "TimeOffset", required = true)
    protected Duration timeOffset;
    // Primitive int: it reads 0 when never set and is always written as a Month element, whereas a
    // null Integer would be omitted.
    @XmlElement(name = "Month")
    protected int month;

    public void setTimeOffset(Duration timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
