package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NonEmptyArrayOfOccurrenceInfoType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfOccurrenceInfoType", propOrder = {
    "occurrence"
})
public class OccurrenceInfoList {

    @XmlElement(name = "Occurrence", required = true)
    protected java.util.List<OccurrenceInfo> occurrences;

    // Never returns null. Changes to the returned list affect what is marshalled.
    public java.util.List<OccurrenceInfo> getOccurrences() {
        if (occurrences == null) {
            occurrences = new ArrayList<OccurrenceInfo>();
        }
        return this.occurrences;
    }

}
