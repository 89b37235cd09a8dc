package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDLExpansionType;

/**
 * <p>Java class for ExpandDLResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLResponseMessageType", propOrder = {
    "dlExpansion"
})
public class ExpandDLResponseMessageType
    extends ResponseMessageType
{

    // Optional element that stays null when the response has no DLExpansion.
    @XmlElement(name = "DLExpansion")
    protected ArrayOfDLExpansionType dlExpansion;

    /**
     * Gets the value of the dlExpansion property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfMailboxes }
     *     
     */
    public ArrayOfDLExpansionType getDlExpansion() {
        // Returns the stored object itself, or null, so callers must check before reading
        // mailboxes.
        return dlExpansion;
    }

    public ArrayOfDLExpansionType getDLExpansion() {
        return getDlExpansion();
    }

}
