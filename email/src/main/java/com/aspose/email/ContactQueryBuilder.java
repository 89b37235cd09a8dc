/*
 * Extends the mail query builder with two contact criteria, a date comparison on creation time and
 * a string comparison on display name. Each criterion is built once with this builder passed in,
 * and its getter always returns that same instance.
 */
package com.aspose.email;

/** 
 A general purpose query for contacts.
 Contains all fields of <see cref="MailQueryBuilder"/>.
 */
public final class ContactQueryBuilder extends MailQueryBuilder
{
    private final DateComparisonField contactCreationTime = new DateComparisonField(StringDecoder.decode(new byte[]{}), this);

    public DateComparisonField getContactCreationTime()
    {
        return contactCreationTime;
    }

    private final StringComparisonField contactDisplayName = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);

    public StringComparisonField getContactDisplayName()
    {
        return contactDisplayName;
    }
}
