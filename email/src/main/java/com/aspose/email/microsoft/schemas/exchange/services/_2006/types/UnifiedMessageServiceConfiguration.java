package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a Unified Messaging configuration for a mailbox account.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnifiedMessageServiceConfiguration", propOrder = {
    "umEnabled",
    "playOnPhoneDialString",
    "playOnPhoneEnabled"
})
public class UnifiedMessageServiceConfiguration
    extends ServiceConfiguration
{

    // This is a primitive field, so an absent UmEnabled element reads as false, the same as an
    // explicit false.
    @XmlElement(name = "UmEnabled")
    protected boolean umEnabled;
    // There is no setter. With field access JAXB writes these fields directly, so outside
    // unmarshalling only code in this package or a subclass can change them.
    @XmlElement(name = "PlayOnPhoneDialString", required = true)
    protected String playOnPhoneDialString;
    // Like UmEnabled, a missing element leaves this false.
    @XmlElement(name = "PlayOnPhoneEnabled")
    protected boolean playOnPhoneEnabled;

    /**
     * Indicates whether Unified Message is enabled for the user.
     * 
     * @return
     *     possible object is
     *     {@link boolean }
     *     
     */
    public boolean getUmEnabled() {
        return umEnabled;
    }

    /**
     * Indicates the dial string to play on phone.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    /**
     * Indicates whether Play on Phone is enabled for the user.
     * 
     * @return
     *     possible object is
     *     {@link boolean }
     *     
     */
    public boolean getPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

    public boolean isUmEnabled() {
        return umEnabled;
    }

    public boolean isPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

}
