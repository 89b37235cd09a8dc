package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactItemType", propOrder = {
        "fileAs",
        "fileAsMapping",
        "displayName",
        "givenName",
        "initials",
        "middleName",
        "nickname",
        "completeName",
        "companyName",
        "emailAddresses",
        "physicalAddresses",
        "phoneNumbers",
        "assistantName",
        "birthday",
        "businessHomePage",
        "children",
        "department",
        "generation",
        "imAddresses",
        "jobTitle",
        "manager",
        "officeLocation",
        "postalAddressIndex",
        "profession",
        "spouseName",
        "surname",
        "weddingAnniversary",
        "alias"
})
public class ContactItemType extends ItemType {

    @XmlElement(name = "FileAs")
    protected String fileAs;
    @XmlElement(name = "FileAsMapping")
    protected FileAsMappingType fileAsMapping;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "GivenName")
    protected String givenName;
    @XmlElement(name = "Initials")
    protected String initials;
    @XmlElement(name = "MiddleName")
    protected String middleName;
    @XmlElement(name = "Nickname")
    protected String nickname;
    @XmlElement(name = "CompleteName")
    protected CompleteNameType completeName;
    @XmlElement(name = "CompanyName")
    protected String companyName;
    @XmlElement(name = "EmailAddresses")
    protected EmailAddressDictionaryType emailAddresses;
    @XmlElement(name = "PhysicalAddresses")
    protected PhysicalAddressDictionaryType physicalAddresses;
    @XmlElement(name = "PhoneNumbers")
    protected PhoneNumberDictionaryType phoneNumbers;
    @XmlElement(name = "AssistantName")
    protected String assistantName;
    @XmlElement(name = "Birthday")
    protected XMLGregorianCalendar birthday;
    @XmlElement(name = "BusinessHomePage")
    protected String businessHomePage;
    @XmlElement(name = "Children")
    protected ArrayOfStringsType children;
    @XmlElement(name = "Department")
    protected String department;
    @XmlElement(name = "Generation")
    protected String generation;
    @XmlElement(name = "ImAddresses")
    protected ImAddressDictionaryType imAddresses;
    @XmlElement(name = "JobTitle")
    protected String jobTitle;
    @XmlElement(name = "Manager")
    protected String manager;
    @XmlElement(name = "OfficeLocation")
    protected String officeLocation;
    @XmlElement(name = "PostalAddressIndex")
    protected PhysicalAddressIndexType postalAddressIndex;
    @XmlElement(name = "Profession")
    protected String profession;
    @XmlElement(name = "SpouseName")
    protected String spouseName;
    @XmlElement(name = "Surname")
    protected String surname;
    @XmlElement(name = "WeddingAnniversary")
    protected XMLGregorianCalendar weddingAnniversary;
    @XmlElement(name = "Alias")
    protected String alias;

    public String getFileAs() {
        return fileAs;
    }

    public void setFileAs(String value) {
        this.fileAs = value;
    }

    public FileAsMappingType getFileAsMapping() {
        return fileAsMapping;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        this.givenName = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String value) {
        this.initials = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        this.nickname = value;
    }

    public CompleteNameType getCompleteName() {
        return completeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

    public EmailAddressDictionaryType getEmailAddresses() {
        return emailAddresses;
    }

    public void setEmailAddresses(EmailAddressDictionaryType value) {
        this.emailAddresses = value;
    }

    public PhysicalAddressDictionaryType getPhysicalAddresses() {
        return physicalAddresses;
    }

    public void setPhysicalAddresses(PhysicalAddressDictionaryType value) {
        this.physicalAddresses = value;
    }

    public PhoneNumberDictionaryType getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(PhoneNumberDictionaryType value) {
        this.phoneNumbers = value;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String value) {
        this.assistantName = value;
    }

    public XMLGregorianCalendar getBirthday() {
        return birthday;
    }

    public String getBusinessHomePage() {
        return businessHomePage;
    }

    public void setBusinessHomePage(String value) {
        this.businessHomePage = value;
    }

    public ArrayOfStringsType getChildren() {
        return children;
    }

    public void setChildren(ArrayOfStringsType value) {
        this.children = value;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String value) {
        this.department = value;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String value) {
        this.generation = value;
    }

    public ImAddressDictionaryType getImAddresses() {
        return imAddresses;
    }

    public void setImAddresses(ImAddressDictionaryType value) {
        this.imAddresses = value;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String value) {
        this.jobTitle = value;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String value) {
        this.manager = value;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String value) {
        this.officeLocation = value;
    }

    public PhysicalAddressIndexType getPostalAddressIndex() {
        return postalAddressIndex;
    }

    public void setPostalAddressIndex(PhysicalAddressIndexType value) {
        this.postalAddressIndex = value;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String value) {
        this.profession = value;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String value) {
        this.spouseName = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

    public XMLGregorianCalendar getWeddingAnniversary() {
        return weddingAnniversary;
    }

    public String getAlias() {
        return alias;
    }

    public void setEmailAddresses(EmailAddressDictionaryEntryType[] value) {
        this.emailAddresses = new EmailAddressDictionaryType();
        for (EmailAddressDictionaryEntryType entry : value) {
            this.emailAddresses.getEntries().add(entry);
        }
    }

    public void setImAddresses(ImAddressDictionaryEntryType[] value) {
        this.imAddresses = new ImAddressDictionaryType();
        for (ImAddressDictionaryEntryType entry : value) {
            this.imAddresses.getEntry().add(entry);
        }
    }

    public void setPhoneNumbers(PhoneNumberDictionaryEntryType[] value) {
        this.phoneNumbers = new PhoneNumberDictionaryType();
        for (PhoneNumberDictionaryEntryType entry : value) {
            this.phoneNumbers.getEntries().add(entry);
        }
    }

    public void setPhysicalAddresses(PhysicalAddressDictionaryEntryType[] value) {
        this.physicalAddresses = new PhysicalAddressDictionaryType();
        for (PhysicalAddressDictionaryEntryType entry : value) {
            this.physicalAddresses.getEntries().add(entry);
        }
    }

}
