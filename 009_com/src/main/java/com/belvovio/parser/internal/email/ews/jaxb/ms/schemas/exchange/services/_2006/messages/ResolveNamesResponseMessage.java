package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResolutionList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of resolving one entry. resolutionSet is filled only by unmarshalling and stays null when
 * the response has no ResolutionSet element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType", propOrder = {
        "resolutionSet"
})
public class ResolveNamesResponseMessage extends ResponseMessage {
    @XmlElement(name = "ResolutionSet")
    protected ResolutionList resolutionSet;

    /**
     * Gets the value of the resolutionSet property.
     *
     * @return possible object is
     * {@link ResolutionList }
     */
    public ResolutionList getResolutionSet() {
        return resolutionSet;
    }
}
