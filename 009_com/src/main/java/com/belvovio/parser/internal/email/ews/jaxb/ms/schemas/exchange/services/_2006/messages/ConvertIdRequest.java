package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.AlternateId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NonEmptyArrayOfAlternateIds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConvertIdType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdType", propOrder = {
    "sourceIds"
})
public class ConvertIdRequest
    extends BaseRequest {

    /**
     * Gets the value of the sourceIds property.
     * 
     * @return
     *     possible object is
     *     {@link NonEmptyArrayOfAlternateIds }
     *     
     */
    public NonEmptyArrayOfAlternateIds getSourceIds() {
        return sourceIds;
    }

    /**
     * Sets the value of the destinationFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link AlternateIdFormat }
     *     
     */
    public void setDestinationFormat(AlternateIdFormat value) {
        this.destinationFormat = value;
    }

    // Replaces any previous source ids. Null entries are skipped. Every other entry is cast to
    // AlternateId, so any other AlternateIdBase subtype throws ClassCastException. A null array
    // throws NullPointerException.
    public void setSourceIds(AlternateIdBase[] applicableRecipients) {
        sourceIds = new NonEmptyArrayOfAlternateIds();
        for (AlternateIdBase item : applicableRecipients) {
            if (item != null)
                sourceIds.addAlternateId((AlternateId) item);
        }
    }

    @XmlElement(name = "SourceIds", required = true)
    protected NonEmptyArrayOfAlternateIds sourceIds;
    // Written as an XML attribute, not an element. Only a setter exists for it.
    @XmlAttribute(name = "DestinationFormat", required = true)
    protected AlternateIdFormat destinationFormat;
}
