/*
 * A JAXB binding for two optional child elements, written in schema order: ReplyBody first, then
 * Duration. Each has a plain getter and setter with no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The out-of-office mail tip of a recipient: the reply text and the time it is set for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutOfOfficeMailTip", propOrder = {
    "replyBody",
    "duration"
})
public class OutOfOfficeMailTip {

    // Null leaves the ReplyBody element out when writing.
    @XmlElement(name = "ReplyBody")
    protected ReplyBody replyBody;

    // This is the package's own Duration type, not the javax.xml.datatype.Duration that PeriodType
    // uses.
    @XmlElement(name = "Duration")
    protected Duration duration;

    public ReplyBody getReplyBody() {
        return replyBody;
    }

    public void setReplyBody(ReplyBody value) {
        this.replyBody = value;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration value) {
        this.duration = value;
    }

}
