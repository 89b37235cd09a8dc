/*
 * A recurrence range that adds a NumberOfOccurrences element to whatever RecurrenceRangeBaseType
 * carries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberedRecurrenceRangeType", propOrder = {
        "numberOfOccurrences"
})
public class NumberedRecurrenceRangeType extends RecurrenceRangeBaseType {

    // Boxed Integer, so null leaves the element out. The setter does no range check, so zero or
    // negative counts pass through unchanged.
    @XmlElement(name = "NumberOfOccurrences")
    protected Integer numberOfOccurrences;

    public Integer getNumberOfOccurrences() {
        return numberOfOccurrences;
    }

    public void setNumberOfOccurrences(Integer value) {
        this.numberOfOccurrences = value;
    }

}
