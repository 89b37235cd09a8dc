package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PhoneCallInformationType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallInformationType", propOrder = {"phoneCallState", "connectionFailureCause", "sipResponseText", "sipResponseCode"})
public class PhoneCallInformationType {

    // PhoneCallState and ConnectionFailureCause are required elements. The SIP fields are optional
    // and stay null when absent.
    @XmlElement(name = "PhoneCallState", required = true)
    protected PhoneCallStateType phoneCallState;
    @XmlElement(name = "ConnectionFailureCause", required = true)
    protected ConnectionFailureCauseType connectionFailureCause;
    @XmlElement(name = "SIPResponseText")
    protected String sipResponseText;
    // Integer rather than int, so a missing code reads as null and is not confused with 0.
    @XmlElement(name = "SIPResponseCode")
    protected Integer sipResponseCode;

    /**
     * Gets the value of the phoneCallState property.
     *
     * @return possible object is {@link PhoneCallState }
     */
    public PhoneCallStateType getPhoneCallState() {
        // The getters are read-only; values are set only by unmarshalling.
        return phoneCallState;
    }

    /**
     * Gets the value of the connectionFailureCause property.
     *
     * @return possible object is {@link ConnectionFailureCause }
     */
    public ConnectionFailureCauseType getConnectionFailureCause() {
        return connectionFailureCause;
    }

    /**
     * Gets the value of the sipResponseText property.
     *
     * @return possible object is {@link String }
     */
    public String getSipResponseText() {
        return sipResponseText;
    }

    /**
     * Gets the value of the sipResponseCode property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getSipResponseCode() {
        return sipResponseCode;
    }

    public Integer getSIPResponseCode() {
        return sipResponseCode;
    }

    public String getSIPResponseText() {
        return sipResponseText;
    }

}
