/*
 * Request for converting identifiers, bound to XML through its fields as a required SourceIds
 * element and a required DestinationFormat attribute. Callers fill both through setSourceIds and
 * setDestinationFormat before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAlternateIdsType;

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
public class ConvertIdType
    extends BaseRequestType {

    /**
     * Gets the value of the sourceIds property.
     * 
     * @return
     *     possible object is
     *     {@link NonEmptyArrayOfAlternateIds }
     *     
     */
    public NonEmptyArrayOfAlternateIdsType getSourceIds() {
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
    public void setDestinationFormat(IdFormatType value) {
        this.destinationFormat = value;
    }

    // Replaces any earlier ids with a fresh container, so repeated calls do not accumulate; null
    // entries are skipped, so {a, null, b} adds two ids. A null array throws as the loop starts.
    public void setSourceIds(AlternateIdBaseType[] applicableRecipients) {
        sourceIds = new NonEmptyArrayOfAlternateIdsType();
        for (AlternateIdBaseType item : applicableRecipients) {
            // Each non-null entry must be an AlternateIdType at run time; any other subtype of
            // AlternateIdBaseType fails with a ClassCastException.
            if (item != null)
                sourceIds.addAlternateId((AlternateIdType) item);
        }
    }

    // With field access, JAXB reads and writes these fields directly, so marshalling does not go
    // through the setters.
    @XmlElement(name = "SourceIds", required = true)
    protected NonEmptyArrayOfAlternateIdsType sourceIds;
    @XmlAttribute(name = "DestinationFormat", required = true)
    protected IdFormatType destinationFormat;
}
