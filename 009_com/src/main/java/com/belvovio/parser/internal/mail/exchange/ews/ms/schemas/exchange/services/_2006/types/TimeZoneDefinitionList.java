package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTimeZoneDefinitionType", propOrder = {
    "timeZoneDefinition"
})
public class TimeZoneDefinitionList {

    @XmlElement(name = "TimeZoneDefinition")
    protected List<TimeZoneDefinition> timeZoneDefinition;

    // Absent TimeZoneDefinition elements leave the field null; an empty list is swapped in so
    // callers can iterate without a check.
    public List<TimeZoneDefinition> getTimeZoneDefinition() {
        if (timeZoneDefinition == null) {
            timeZoneDefinition = new ArrayList<TimeZoneDefinition>();
        }
        return this.timeZoneDefinition;
    }

}
