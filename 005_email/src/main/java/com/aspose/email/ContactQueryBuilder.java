/*
 * Adds two contact comparison fields to the mail query builder; each field is created once with
 * this builder passed in.
 */
package com.aspose.email;

public final class ContactQueryBuilder extends MailQueryBuilder {
    private final DateComparisonField contactCreationTime = new DateComparisonField(zbfi.a(new byte[]{}), this);
    private final StringComparisonField contactDisplayName = new StringComparisonField(zbfi.a(new byte[]{}), this);

    /**
     * Returns the same field instance on every call, so repeated calls work on one object.
     */
    public DateComparisonField getContactCreationTime() {
        return contactCreationTime;
    }

    public StringComparisonField getContactDisplayName() {
        return contactDisplayName;
    }
}
