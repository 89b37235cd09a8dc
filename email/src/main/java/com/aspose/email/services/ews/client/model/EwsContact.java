package com.aspose.email.services.ews.client.model;

/**
 * A contact stored in a mailbox.
 *
 * <p>Instances are immutable and constructed via {@link Builder}.
 */
public final class EwsContact {
    /**
     * Every field may be null. The builder requires none of them, not even id or display name.
     */
    private final String id;
    private final String displayName;
    private final String givenName;
    private final String surname;
    private final String companyName;
    private final String jobTitle;
    private final String emailAddress;
    private final String businessPhone;
    private final String mobilePhone;

    /**
     * Plain field copy with no checks or defaults.
     */
    private EwsContact(Builder b) {
        this.id            = b.id;
        this.displayName   = b.displayName;
        this.givenName     = b.givenName;
        this.surname       = b.surname;
        this.companyName   = b.companyName;
        this.jobTitle      = b.jobTitle;
        this.emailAddress  = b.emailAddress;
        this.businessPhone = b.businessPhone;
        this.mobilePhone   = b.mobilePhone;
    }

    /** Item identifier. */
    public String getId() { return id; }
    /** Full display name. */
    public String getDisplayName() { return displayName; }
    /** Given (first) name, or {@code null}. */
    public String getGivenName() { return givenName; }
    /** Surname (last name), or {@code null}. */
    public String getSurname() { return surname; }
    /** Company name, or {@code null}. */
    public String getCompanyName() { return companyName; }
    /** Job title, or {@code null}. */
    public String getJobTitle() { return jobTitle; }
    /** Email address, or {@code null}. */
    public String getEmailAddress() { return emailAddress; }
    /** Business phone, or {@code null}. */
    public String getBusinessPhone() { return businessPhone; }
    /** Mobile phone, or {@code null}. */
    public String getMobilePhone() { return mobilePhone; }

    /**
     * Only display name and email are shown, and unset values print as "null".
     */
    @Override public String toString() {
        return "EwsContact{displayName='" + displayName + "', email='" + emailAddress + "'}";
    }

    /** Returns a new builder for {@link EwsContact}. */
    public static Builder builder() { return new Builder(); }

    /** Builder for {@link EwsContact}. */
    public static final class Builder {
        /**
         * All fields start null, so build() on a fresh builder yields a contact whose getters all
         * return null.
         */
        private String id, displayName, givenName, surname, companyName, jobTitle,
                       emailAddress, businessPhone, mobilePhone;

        /**
         * Each setter overwrites the previous value and returns the same builder, so calls chain
         * in any order.
         */
        public Builder id(String v)            { this.id = v; return this; }
        public Builder displayName(String v)   { this.displayName = v; return this; }
        public Builder givenName(String v)     { this.givenName = v; return this; }
        public Builder surname(String v)       { this.surname = v; return this; }
        public Builder companyName(String v)   { this.companyName = v; return this; }
        public Builder jobTitle(String v)      { this.jobTitle = v; return this; }
        public Builder emailAddress(String v)  { this.emailAddress = v; return this; }
        public Builder businessPhone(String v) { this.businessPhone = v; return this; }
        public Builder mobilePhone(String v)   { this.mobilePhone = v; return this; }

        /** Builds the immutable {@link EwsContact}. */
        public EwsContact build()              { return new EwsContact(this); }
    }
}
