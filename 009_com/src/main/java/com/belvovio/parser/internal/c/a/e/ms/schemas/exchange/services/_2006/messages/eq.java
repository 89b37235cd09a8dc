package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fz;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java类 UpdateUserConfigurationType 的JavaBean
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateUserConfigurationType", propOrder = {
        "userConfiguration"
})
public class eq
        extends B {

    // Required in the schema, but only b(fz) sets it. A null leaves the element absent.
    @XmlElement(name = "UserConfiguration", required = true)
    protected fz cYY;


    /**
     * Sets the value of the userConfiguration property.
     * 
     * @param value
     *     allowed object is
     *     {@link fz }
     *     
     */
    public void b(fz value) {
        // Stores the caller's object itself, so later changes to it show in this request.
        this.cYY = value;
    }

}
