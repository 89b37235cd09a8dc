/*
 * Names the two identifier formats as XML enum constants, for example EWS_ID, which is written as
 * "EwsId".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdFormatType")
@XmlEnum
public enum IdFormatType {

    @XmlEnumValue("EwsId")
    EWS_ID("EwsId"),
    @XmlEnumValue("HexEntryId")
    HEX_ENTRY_ID("HexEntryId");

    private final String value;

    IdFormatType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
