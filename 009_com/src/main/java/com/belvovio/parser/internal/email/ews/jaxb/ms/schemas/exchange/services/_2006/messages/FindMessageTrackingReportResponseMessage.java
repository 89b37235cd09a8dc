/*
 * Maps a FindMessageTrackingReport response element onto a JAXB class that adds one child, the
 * tracking search results, to what it inherits from ResponseMessage. JAXB fills the field during
 * unmarshalling, and callers read it through the getter.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB read and write the protected field directly, so binding does not depend
 * on a setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportResponseMessageType", propOrder = {
        "messageTrackingSearchResults"
})

/// 
/// The FindMessageTrackingReportResponseMessageType complex type contains the attributes and elements that can be present in a FindMessageTrackingReport response.
/// 
public class FindMessageTrackingReportResponseMessage extends ResponseMessage {
    // Binds the MessageTrackingSearchResults child element and stays null when the response omits
    // it.
    @XmlElement(name = "MessageTrackingSearchResults")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ArrayOfMessageTrackingSearchResults messageTrackingSearchResults;


    // Returns the bound wrapper as held, or null if no such element was present.
    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ArrayOfMessageTrackingSearchResults getMessageTrackingSearchResults() {
        return messageTrackingSearchResults;
    }

}
