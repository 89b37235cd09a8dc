/*
 * Lists the follow-up actions a flag can name as XML enum constants. Each constant passes to its
 * constructor the same string as its XmlEnumValue, so value() and the marshalled text always
 * agree.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlaggedForActionType")
@XmlEnum
public enum FlaggedForActionType {

    @XmlEnumValue("Any")
    ANY("Any"),
    @XmlEnumValue("Call")
    CALL("Call"),
    @XmlEnumValue("DoNotForward")
    DO_NOT_FORWARD("DoNotForward"),
    @XmlEnumValue("FollowUp")
    FOLLOW_UP("FollowUp"),
    @XmlEnumValue("FYI")
    FYI("FYI"),
    @XmlEnumValue("Forward")
    FORWARD("Forward"),
    @XmlEnumValue("NoResponseNecessary")
    NO_RESPONSE_NECESSARY("NoResponseNecessary"),
    @XmlEnumValue("Read")
    READ("Read"),
    @XmlEnumValue("Reply")
    REPLY("Reply"),
    @XmlEnumValue("ReplyToAll")
    REPLY_TO_ALL("ReplyToAll"),
    @XmlEnumValue("Review")
    REVIEW("Review");

    private final String value;

    FlaggedForActionType(String v) {
        value = v;
    }

    /**
     * This returns the string stored by the constructor, so DO_NOT_FORWARD.value() gives
     * "DoNotForward".
     */
    public String value() {
        return value;
    }

}
