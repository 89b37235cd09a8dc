/*
 * Gives the task status values that TaskType's status field carries. JAXB writes each constant as
 * its @XmlEnumValue string, and the constructor stores that same string for value().
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaskStatusType")
@XmlEnum
public enum TaskStatusType {

    @XmlEnumValue("NotStarted")
    NOT_STARTED("NotStarted"),
    @XmlEnumValue("InProgress")
    IN_PROGRESS("InProgress"),
    @XmlEnumValue("Completed")
    COMPLETED("Completed"),
    @XmlEnumValue("WaitingOnOthers")
    WAITING_ON_OTHERS("WaitingOnOthers"),
    @XmlEnumValue("Deferred")
    DEFERRED("Deferred");

    private final String value;

    TaskStatusType(String v) {
        value = v;
    }

    /**
     * Returns the XML text, such as InProgress for IN_PROGRESS.
     */
    public String value() {
        return value;
    }

}
