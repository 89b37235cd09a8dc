package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound as GetServerTimeZonesType. With FIELD access JAXB reads and writes the fields directly, so
 * the accessors play no part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesType", propOrder = {
        "ids"
})
public class GetServerTimeZonesType
        extends BaseRequestType {

    @XmlElement(name = "Ids")
    protected NonEmptyArrayOfTimeZoneIdType ids;
    // A Boolean rather than a boolean, so null leaves the ReturnFullTimeZoneData attribute out of
    // the XML instead of writing false.
    @XmlAttribute(name = "ReturnFullTimeZoneData")
    protected Boolean returnFullTimeZoneData;

    /**
     * Gets the value of the ids property.
     *
     * @return possible object is
     * {@link TimeZoneIdArray }
     */
    public NonEmptyArrayOfTimeZoneIdType getIds() {
        return ids;
    }

    /**
     * Sets the value of the ids property.
     *
     * @param value allowed object is
     *              {@link TimeZoneIdArray }
     */
    public void setIds(NonEmptyArrayOfTimeZoneIdType value) {
        this.ids = value;
    }

    /**
     * Sets the value of the returnFullTimeZoneData property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setReturnFullTimeZoneData(Boolean value) {
        this.returnFullTimeZoneData = value;
    }

}
