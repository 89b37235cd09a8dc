package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UploadItemsResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsResponseMessageType", propOrder = {
        "itemId"
})
public class er
        extends dq {

    // Optional element. bpM returns null when the response has no ItemId, so check before use.
    @XmlElement(name = "ItemId")
    protected com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ci cZj;


    /**
     * Gets the value of the itemId property.
     * 
     * @return
     *     possible object is
     *     {@link com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ci }
     *     
     */
    public com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ci bpM() {
        return cZj;
    }

}
