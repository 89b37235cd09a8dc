/*
 * Lists the eight call states that PhoneCallInformationType reads from its PhoneCallState element,
 * each tied by JAXB to its @XmlEnumValue text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneCallStateType")
@XmlEnum
public enum PhoneCallStateType {

    /**
     * Declaration order sets ordinal() and compareTo but not the XML, so reordering the constants
     * changes only those.
     */
    @XmlEnumValue("Idle")
    IDLE("Idle"),
    @XmlEnumValue("Connecting")
    CONNECTING("Connecting"),
    @XmlEnumValue("Alerted")
    ALERTED("Alerted"),
    @XmlEnumValue("Connected")
    CONNECTED("Connected"),
    @XmlEnumValue("Disconnected")
    DISCONNECTED("Disconnected"),
    @XmlEnumValue("Incoming")
    INCOMING("Incoming"),
    @XmlEnumValue("Transferring")
    TRANSFERRING("Transferring"),
    @XmlEnumValue("Forwarding")
    FORWARDING("Forwarding");

    private final String value;

    PhoneCallStateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
