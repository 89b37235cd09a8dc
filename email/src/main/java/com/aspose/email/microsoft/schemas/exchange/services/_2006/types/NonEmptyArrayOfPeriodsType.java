/*
 * Holds a list of PeriodType entries that JAXB writes as repeated Period elements. getPeriod
 * creates the list on first use and returns the live list, so callers add entries through it and
 * never get null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPeriodsType", propOrder = {
        "period"
})
public class NonEmptyArrayOfPeriodsType {

    @XmlElement(name = "Period")
    protected List<PeriodType> period;

    public List<PeriodType> getPeriod() {
        if (period == null) {
            period = new ArrayList<PeriodType>();
        }
        return period;
    }

}
