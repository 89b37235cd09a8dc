package com.aspose.email.services.ews.client.model;

/**
 * Fluent builder used to compose a new contact.
 *
 * <p>All setters return {@code this} for chaining.
 */
public final class EwsContactDraft {
    /**
     * All fields start null and are independent. Setting given name and surname does not fill in
     * the display name.
     */
    private String givenName;
    private String surname;
    private String displayName;
    private String companyName;
    private String jobTitle;
    /**
     * Stored as given. No format check is made on the email address or the phone numbers, and an
     * empty string stays empty rather than becoming null.
     */
    private String emailAddress;
    private String businessPhone;
    private String mobilePhone;

    /** Sets the given (first) name. */
    public EwsContactDraft givenName(String v)     { this.givenName = v; return this; }
    /** Sets the surname (last name). */
    public EwsContactDraft surname(String v)       { this.surname = v; return this; }
    /** Sets the full display name. */
    public EwsContactDraft displayName(String v)   { this.displayName = v; return this; }
    /** Sets the company name. */
    public EwsContactDraft companyName(String v)   { this.companyName = v; return this; }
    /** Sets the job title. */
    public EwsContactDraft jobTitle(String v)      { this.jobTitle = v; return this; }
    /** Sets the email address. */
    public EwsContactDraft emailAddress(String v)  { this.emailAddress = v; return this; }
    /** Sets the business phone number. */
    public EwsContactDraft businessPhone(String v) { this.businessPhone = v; return this; }
    /** Sets the mobile phone number. */
    public EwsContactDraft mobilePhone(String v)   { this.mobilePhone = v; return this; }

    /** Given (first) name, or {@code null} when unset. */
    public String getGivenName()     { return givenName; }
    /** Surname (last name), or {@code null} when unset. */
    public String getSurname()       { return surname; }
    /** Display name, or {@code null} when unset. */
    public String getDisplayName()   { return displayName; }
    /** Company name, or {@code null} when unset. */
    public String getCompanyName()   { return companyName; }
    /** Job title, or {@code null} when unset. */
    public String getJobTitle()      { return jobTitle; }
    /** Email address, or {@code null} when unset. */
    public String getEmailAddress()  { return emailAddress; }
    /** Business phone, or {@code null} when unset. */
    public String getBusinessPhone() { return businessPhone; }
    /** Mobile phone, or {@code null} when unset. */
    public String getMobilePhone()   { return mobilePhone; }
}
