/*
 * Holds the criteria for a contact listing as an immutable value that can only be made through the
 * nested Builder. The Builder keeps mutable copies of every field with defaults, and build()
 * checks the page size before the private constructor copies each field across. Criteria left
 * unset stay null, and the defaults are a page size of 50 and DISPLAY_NAME ascending.
 */
package com.aspose.email.services.bridge.common.filter;

/**
 * Filter for {@link com.aspose.email.services.bridge.common.service.IContactService#listContacts}.
 * Uses a builder pattern because every field is optional.
 */
public final class ContactQueryFilter {

    /**
     * Match on display name.
     */
    private final String displayNameContains;
    /**
     * Match on any e-mail address.
     */
    private final String emailContains;
    /**
     * Match on company / organisation field.
     */
    private final String companyContains;
    /**
     * Match on phone number.
     */
    private final String phoneContains;
    /**
     * Always at least 1, because build() rejects anything smaller.
     */
    private final int maxResults;
    /**
     * Stays null unless pageToken(...) was called, which is how a first page is requested.
     */
    private final String pageToken;
    /**
     * Typed with the SortField enum that mail filters share, so values such as SUBJECT can be set
     * here too, and build() does not restrict which one is chosen.
     */
    private final SortField sortBy;
    private final SortDirection sortDirection;

    /**
     * Copies each builder field once, so changing the Builder after build() has no effect on this
     * instance, and a later build() call yields a separate filter.
     */
    private ContactQueryFilter(Builder b) {
        this.displayNameContains = b.displayNameContains;
        this.emailContains = b.emailContains;
        this.companyContains = b.companyContains;
        this.phoneContains = b.phoneContains;
        this.maxResults = b.maxResults;
        this.pageToken = b.pageToken;
        this.sortBy = b.sortBy;
        this.sortDirection = b.sortDirection;
    }

    public String getDisplayNameContains() {
        return displayNameContains;
    }

    public String getEmailContains() {
        return emailContains;
    }

    public String getCompanyContains() {
        return companyContains;
    }

    public String getPhoneContains() {
        return phoneContains;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public String getPageToken() {
        return pageToken;
    }

    public SortField getSortBy() {
        return sortBy;
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String displayNameContains;
        private String emailContains;
        private String companyContains;
        private String phoneContains;
        /**
         * Default page size, and the value build() validates when maxResults(...) is never called.
         */
        private int maxResults = 50;
        private String pageToken;
        /**
         * Together with the ASC default below, this gives DISPLAY_NAME ascending when sortBy(...)
         * is never called.
         */
        private SortField sortBy = SortField.DISPLAY_NAME;
        private SortDirection sortDirection = SortDirection.ASC;

        /**
         * Match on display name.
         */
        public Builder displayNameContains(String displayNameContains) {
            this.displayNameContains = displayNameContains;
            return this;
        }

        /**
         * Match on any e-mail address.
         */
        public Builder emailContains(String emailContains) {
            this.emailContains = emailContains;
            return this;
        }

        /**
         * Match on company / organisation.
         */
        public Builder companyContains(String companyContains) {
            this.companyContains = companyContains;
            return this;
        }

        /**
         * Match on phone number.
         */
        public Builder phoneContains(String phoneContains) {
            this.phoneContains = phoneContains;
            return this;
        }

        /**
         * Maximum results per page (default: 50).
         */
        public Builder maxResults(int maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        /**
         * Opaque continuation token from the previous page.
         */
        public Builder pageToken(String pageToken) {
            this.pageToken = pageToken;
            return this;
        }

        /**
         * Sort field and direction (default: DISPLAY_NAME ASC).
         */
        public Builder sortBy(SortField sortBy, SortDirection sortDirection) {
            // Sets both values together, so a field can't be changed without restating the
            // direction, and build() does not reject null for either one.
            this.sortBy = sortBy;
            this.sortDirection = sortDirection;
            return this;
        }

        public ContactQueryFilter build() {
            // The page size is the only value checked, so maxResults(0) or maxResults(-5) throws
            // IllegalArgumentException, while empty or null strings pass through unchanged.
            if (maxResults < 1) throw new IllegalArgumentException("maxResults must be >= 1");
            return new ContactQueryFilter(this);
        }
    }
}
