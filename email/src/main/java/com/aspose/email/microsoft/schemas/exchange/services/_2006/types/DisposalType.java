/*
 * Enumeration of three deletion modes, HardDelete, MoveToDeletedItems and SoftDelete, used for
 * example by the DeleteType element of ConversationActionType. value() returns each constant's XML
 * text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DisposalType")
@XmlEnum
public enum DisposalType {

    @XmlEnumValue("HardDelete")
    HARD_DELETE("HardDelete"),
    @XmlEnumValue("MoveToDeletedItems")
    MOVE_TO_DELETED_ITEMS("MoveToDeletedItems"),
    @XmlEnumValue("SoftDelete")
    SOFT_DELETE("SoftDelete");

    private final String value;

    DisposalType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
