package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfDeletedOccurrencesType", propOrder =
        {
                "deletedOccurrences"
        })
public class NonEmptyArrayOfDeletedOccurrencesType {

    @XmlElement(name = "DeletedOccurrence", required = true)
    protected List<DeletedOccurrenceInfoType> deletedOccurrences;

    // This never returns null: the first call creates an empty list, and entries added to it are
    // the ones marshalled.
    public List<DeletedOccurrenceInfoType> getDeletedOccurrences() {
        if (deletedOccurrences == null) {
            deletedOccurrences = new ArrayList<>();
        }
        return this.deletedOccurrences;
    }

}
