/*
 * Binds the UploadItemsType request, whose Items wrapper dh is set and read as one whole object.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UploadItemsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsType", propOrder = {
        "items"
})
public class et
        extends B {

    @XmlElement(name = "Items", required = true)
    protected com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dh dpy;

    /**
     * Gets the value of the items property.
     * 
     * @return
     *     possible object is
     *     {@link com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dh }
     *     
     */
    public com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dh bqU() {
        // Null until a(...) runs or an unmarshalled document supplies Items.
        return dpy;
    }

    /**
     * 设置Items值
     */
    public void a(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dh items){
        // Stores the reference given, so later changes to that dh object show in this request.
        this.dpy = items;
    }

}
