package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for ExchangeImpersonationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeImpersonationType", propOrder = { "connectingSid" })
public class ExchangeImpersonationType {

	// The schema requires this element, but setConnectingSid still takes null without a check.
	@XmlElement(name = "ConnectingSID", required = true)
	protected ConnectingSIDType connectingSid;

	// This map collects attributes that no field maps, so unknown attributes are kept through
	// unmarshalling. It is created eagerly so JAXB can add to it directly.
	@XmlAnyAttribute
	private Map<QName, String> otherAttributes = new HashMap<QName, String>();

	/**
     * Gets the value of the connectingSid property.
     * 
     * @return
     *     possible object is
     *     {@link ConnectingSID }
     *     
     */
    public ConnectingSIDType getConnectingSid() {
        return this.connectingSid;
    }

    /**
     * Sets the value of the connectingSid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectingSID }
     *     
     */
    public void setConnectingSid(ConnectingSIDType value) {
    	this.connectingSid = value;
    }

    public ConnectingSIDType getConnectingSID() {
        return getConnectingSid();
    }

    public void setConnectingSID(ConnectingSIDType value) {
        setConnectingSid(value);
    }

}
