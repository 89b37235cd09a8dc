package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SendItemType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendItemType", propOrder = {
        "itemIds",
        "savedItemFolderId"
})
public class dx
        extends B {

    @XmlElement(name = "ItemIds", required = true)
    protected com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cQ cYA;
    @XmlElement(name = "SavedItemFolderId")
    protected fd cYU;
    // Primitive boolean, so it defaults to false and is always written out even if hm is never
    // called.
    @XmlAttribute(name = "SaveItemToFolder", required = true)
    protected boolean dpg;

    /**
     * Gets the value of the itemIds property.
     * 
     * @return
     *     possible object is
     *     {@link com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cQ }
     *     
     */
    public com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cQ bpo() {
        return cYA;
    }

    /**
     * Gets the value of the savedItemFolderId property.
     * 
     * @return
     *     possible object is
     *     {@link fd }
     *     
     */
    public fd bpG() {
        return cYU;
    }

    /**
     * Sets the value of the savedItemFolderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link fd }
     *     
     */
    public void d(fd value) {
        this.cYU = value;
    }


    /**
     * Sets the value of the saveItemToFolder property.
     * 
     */
    public void hm(boolean value) {
        this.dpg = value;
    }

    /**
     * 设置ItemIds
     */
    public void b(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aa[] baseItemIds) {
        // Each call builds a new list, dropping any ids set before. Null entries are skipped. A
        // null array throws NullPointerException. Every entry is cast to ci, so an aa that is not
        // a ci throws ClassCastException.
        this.cYA = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cQ();
        for (com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aa baseItemId :baseItemIds){
            if (baseItemId != null){
               this.cYA.f((com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ci)baseItemId);
            }
        }

    }
}
