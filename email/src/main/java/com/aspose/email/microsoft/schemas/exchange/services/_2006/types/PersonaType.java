/*
 * Holds the name, company and e-mail details of one persona as JAXB fills them in from XML. The
 * class has only getters, so values arrive through unmarshalling or through subclass access to the
 * protected fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A person found by a FindPeople operation; only the name, company and e-mail elements are bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonaType", propOrder = {
        "displayName",
        "fileAs",
        "givenName",
        "middleName",
        "surname",
        "generation",
        "nickname",
        "department",
        "companyName",
        "emailAddress"
})
public class PersonaType {

    // JAXB reads and writes these fields directly through field access, in the propOrder sequence.
    // None is marked required, so any of them may be null when its element is missing.
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "FileAs")
    protected String fileAs;
    @XmlElement(name = "GivenName")
    protected String givenName;
    @XmlElement(name = "MiddleName")
    protected String middleName;
    @XmlElement(name = "Surname")
    protected String surname;
    @XmlElement(name = "Generation")
    protected String generation;
    @XmlElement(name = "Nickname")
    protected String nickname;
    @XmlElement(name = "Department")
    protected String department;
    @XmlElement(name = "CompanyName")
    protected String companyName;
    // A nested complex element rather than plain text, so it is read as its own object.
    @XmlElement(name = "EmailAddress")
    protected EmailAddressType emailAddress;

    // Like the other string getters, this returns the stored text as read, with no trimming and no
    // fallback to other name parts.
    public String getDisplayName() {
        return displayName;
    }

    public String getFileAs() {
        return fileAs;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getSurname() {
        return surname;
    }

    public String getGeneration() {
        return generation;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDepartment() {
        return department;
    }

    public String getCompanyName() {
        return companyName;
    }

    // Null when the persona carries no EmailAddress element.
    public EmailAddressType getEmailAddress() {
        return emailAddress;
    }

}
