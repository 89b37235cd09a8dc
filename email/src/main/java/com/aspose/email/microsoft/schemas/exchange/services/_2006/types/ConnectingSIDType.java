package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConnectingSIDType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType", propOrder = {
        "principalName",
        "sid",
        "primarySmtpAddress",
        "smtpAddress"
})
public class ConnectingSIDType {

    // The four identifiers are separate optional elements, and nothing in this class requires any
    // of them to be set.
    @XmlElement(name = "PrincipalName")
    protected String principalName;
    @XmlElement(name = "SID")
    protected String sid;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "SmtpAddress")
    protected String smtpAddress;

    public void setPrincipalName(String value) {
        this.principalName = value;
    }

    public void setSid(String value) {
        this.sid = value;
    }

    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    // SmtpAddress is the only field with a getter; the others can be written but not read back
    // here.
    public String getSmtpAddress() {
        return smtpAddress;
    }

    public void setSmtpAddress(String value) {
        this.smtpAddress = value;
    }

    public void setSID(String value) {
        setSid(value);
    }

}
