/*
 * Response message that JAXB fills on unmarshalling with an optional ResolutionSet element beside
 * the fields inherited from ResponseMessageType. It only exposes that set through a getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfResolutionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType", propOrder = {
        "resolutionSet"
})
public class ResolveNamesResponseMessageType extends ResponseMessageType {
    // The element is not required and there is no setter, so this field is only set by
    // field-access unmarshalling.
    @XmlElement(name = "ResolutionSet")
    protected ArrayOfResolutionType resolutionSet;

    /**
     * Gets the value of the resolutionSet property.
     *
     * @return possible object is
     * {@link ResolutionList }
     */
    public ArrayOfResolutionType getResolutionSet() {
        // Null when the response carried no ResolutionSet element.
        return resolutionSet;
    }
}
