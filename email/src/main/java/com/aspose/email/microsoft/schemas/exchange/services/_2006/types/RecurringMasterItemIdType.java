package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringMasterItemIdType")
public class RecurringMasterItemIdType
    extends BaseItemIdType
{
    /**
     * A required XML attribute rather than an element. With no setter, it is filled through the
     * protected field, normally by unmarshalling.
     */
    @XmlAttribute(name = "OccurrenceId", required = true)
    protected String occurrenceId;


    public String getOccurrenceId() {
        return occurrenceId;
    }


}
