package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing user ID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserIdType", propOrder =
        {
                "sid",
                "primarySmtpAddress",
                "displayName",
                "distinguishedUser"
        })
public class UserIdType {
    // Each element is optional and left null when absent from the XML. Elements are written in
    // propOrder sequence.
    @XmlElement(name = "SID")
    protected String sid;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    // Only this property has an isSet check. For the string properties, callers must test for null
    // themselves.
    @XmlElement(name = "DistinguishedUser")
    protected DistinguishedUserType distinguishedUser;

    /**
     * Gets the value of the sid property.
     */
    public String getSID() {
        return sid;
    }

    /**
     * Sets the value of the sid property.
     */
    public void setSID(String value) {
        this.sid = value;
    }

    /**
     * Gets the value of the primarySmtpAddress property.
     */
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    /**
     * Sets the value of the primarySmtpAddress property.
     */
    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    /**
     * Gets the value of the displayName property.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the distinguishedUser property.
     */
    public DistinguishedUserType getDistinguishedUser() {
        return distinguishedUser;
    }

    /**
     * Sets the value of the distinguishedUser property.
     */
    public void setDistinguishedUser(DistinguishedUserType value) {
        // Passing null clears the distinguished user, and isSetDistinguishedUser then returns
        // false.
        this.distinguishedUser = value;
    }

    /**
     * Gets a value indicating whether this instance is set distinguished user.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetDistinguishedUser() {
        return (this.distinguishedUser != null);
    }

    public boolean getDistinguishedUserSpecified() {
        return distinguishedUser != null;
    }

}
