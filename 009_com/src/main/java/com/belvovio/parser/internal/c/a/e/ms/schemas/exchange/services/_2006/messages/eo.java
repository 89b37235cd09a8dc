package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java类 UpdateItemType 的JavaBean
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType", propOrder = {
        "savedItemFolderId",
        "itemChanges"
})
public class eo
        extends B {

    @XmlElement(name = "ItemChanges", required = true)
    protected  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cY dpv;

    // Required in the schema, but null until the a(ay) overload sets it.
    @XmlAttribute(name = "ConflictResolution", required = true)
    protected  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ay dpw;
    // Optional attribute. Left null, it is omitted from the request.
    @XmlAttribute(name = "MessageDisposition")
    protected  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cz cYW;
    @XmlAttribute(name = "SendMeetingInvitationsOrCancellations")
    protected  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ap dpx;


    /**
     * Gets the value of the itemChanges property.
     *
     * @return
     *     possible object is
     *     {@link  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cY }
     *     
     */
    public  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cY bqT() {
        return dpv;
    }

    /**
     * Sets the value of the itemChanges property.
     *
     * @param value
     *     allowed object is
     *     {@link  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cY }
     *     
     */
    public void a( com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cY value) {
        // The a(...) overloads differ only by parameter type, so passing a bare null literal will
        // not compile without a cast. This one keeps the caller's cY reference, while a(ch[])
        // builds a new one.
        this.dpv = value;
    }
    /**
     * Sets the value of the conflictResolution property.
     * 
     * @param value
     *     allowed object is
     *     {@link  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ay }
     *     
     */
    public void a( com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ay value) {
        this.dpw = value;
    }

    /**
     * Sets the value of the messageDisposition property.
     * 
     * @param value
     *     allowed object is
     *     {@link  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cz }
     *     
     */
    public void a( com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cz value) {
        this.cYW = value;
    }

    /**
     * Sets the value of the sendMeetingInvitationsOrCancellations property.
     * 
     * @param value
     *     allowed object is
     *     {@link  com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ap }
     *     
     */
    public void a( com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ap value) {
        this.dpx = value;
    }

    /**
     * 设置itemchanges
     */
    public void a( com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ch[] itemChanges) {
        // Discards any earlier ItemChanges. Null changes are skipped. A null array throws
        // NullPointerException.
        this.dpv= new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cY();
        for ( com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ch itemChange:itemChanges) {
            if (itemChange != null){
                this.dpv.bvX().add(itemChange);
            }
        }
    }


}
