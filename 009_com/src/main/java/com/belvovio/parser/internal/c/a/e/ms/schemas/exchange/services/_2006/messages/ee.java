/*
 * Binds the UpdateDelegateType request. The delegate users sit in one w wrapper: a(...) builds
 * that wrapper from an array, and bpl reads it back as an array through the wrapper's bre() list.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java类 UpdateDelegateType 的JavaBean
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDelegateType", propOrder = {
        "delegateUsers",
        "deliverMeetingRequests"
})
public class ee
        extends y {

    @XmlElement(name = "DelegateUsers")
    protected com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.w cYx;


    /**
     * 获取delegateUsers属性的值。
     * @return possible object is {@link com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.w }
     */
    public com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.w bpk() {
        return cYx;
    }

    /**
     * 设置delegateUsers属性的值
     */
    public void a(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aY[] delegateUsers) {
        // Each call replaces any earlier wrapper, so users from an earlier call are dropped rather
        // than appended; a null array throws NullPointerException in the loop.
        this.cYx = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.w();
        for (com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aY delegateUser : delegateUsers){
            if (delegateUser != null){
                // Null entries are skipped, so [u1, null, u2] stores two users.
                this.cYx.b(delegateUser);
            }

        }
    }

    /**
     * 获取delegateUsers属性的数组值。
     */
    public com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aY[] bpl(){
        // cYx must already be set by a(...) or by unmarshalling, otherwise this throws
        // NullPointerException; toArray with a zero-length array returns a new array sized to the
        // list.
        return  this.cYx.bre().toArray(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aY[0]);
    }

}
