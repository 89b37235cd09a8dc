/*
 * Binds the UpdateInboxRulesRequestType request: an optional mailbox address, an optional Boolean
 * flag and the Operations wrapper J. a(ey[]) builds that wrapper from an array, and bqR returns
 * it.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateInboxRulesRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesRequestType", propOrder = {
        "mailboxSmtpAddress",
        "removeOutlookRuleBlob",
        "operations"
})
public class eh
        extends B {

    @XmlElement(name = "MailboxSmtpAddress")
    protected String cZU;
    // Boxed Boolean, so leaving it null lets JAXB omit the element rather than write false.
    @XmlElement(name = "RemoveOutlookRuleBlob")
    protected Boolean dps;
    @XmlElement(name = "Operations", required = true)
    protected  com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.J dpt;


    /**
     * Sets the value of the mailboxSmtpAddress property.
     *
     * @param   value
     *     allowed object is
     *     {@link String }
     *
     */
    public void mu(String value) {
        this.cZU = value;
    }


    /**
     * Sets the value of the removeOutlookRuleBlob property.
     *
     */
    public void G(Boolean value) {
        this.dps = value;
    }

    public  com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.J bqR() {
        return dpt;
    }


    public void a(ey[] ruleOperations) {
        // Each call replaces any earlier operations; a null array throws NullPointerException.
        this.dpt = new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.J();
        for (ey ruleOperation:ruleOperations){
            if (ruleOperation != null){
                // Null operations are skipped, so [op1, null] stores one.
                this.dpt.a(ruleOperation);
            }

        }

    }

}
