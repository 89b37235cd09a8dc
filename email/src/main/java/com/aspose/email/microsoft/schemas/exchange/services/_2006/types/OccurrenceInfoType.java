/*
 * Binds one occurrence: its item id plus its start, end and original start times as
 * XMLGregorianCalendar values. The class declares field access, so JAXB reads and fills the fields
 * directly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OccurrenceInfoType", propOrder = {
        "itemId",
        "start",
        "end",
        "originalStart"
})
public class OccurrenceInfoType {

    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    // Each of these three times is optional, and null leaves its element out.
    @XmlElement(name = "Start")
    protected XMLGregorianCalendar start;
    @XmlElement(name = "End")
    protected XMLGregorianCalendar end;
    @XmlElement(name = "OriginalStart")
    protected XMLGregorianCalendar originalStart;

}
