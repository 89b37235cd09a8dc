/*
 * Enumeration of the four actions a conversation request can carry: Copy, Delete, Move and
 * SetReadState. JAXB maps each constant to its XmlEnumValue string, which value() also returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConversationActionTypeType")
@XmlEnum
public enum ConversationActionTypeType {

    @XmlEnumValue("Copy")
    COPY("Copy"),
    @XmlEnumValue("Delete")
    DELETE("Delete"),
    @XmlEnumValue("Move")
    MOVE("Move"),
    @XmlEnumValue("SetReadState")
    SET_READ_STATE("SetReadState");

    private final String value;

    ConversationActionTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
