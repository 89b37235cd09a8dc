/*
 * Maps the NonEmptyArrayOfOccurrenceInfoType schema type to JAXB as a list of Occurrence elements,
 * created lazily on first access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
    "occurrences"
})
public class NonEmptyArrayOfOccurrenceInfoType {

    @XmlElement(name = "Occurrence", required = true)
    protected java.util.List<OccurrenceInfoType> occurrences;

    // Returns the live list, so callers add or remove occurrences through it, not a setter.
    public java.util.List<OccurrenceInfoType> getOccurrences() {
        // A fresh object yields an empty list here, never null.
        if (occurrences == null) {
            occurrences = new ArrayList<OccurrenceInfoType>();
        }
        return this.occurrences;
    }

}
