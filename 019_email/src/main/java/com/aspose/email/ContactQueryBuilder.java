/*
 * Holds comparison fields for contact creation time and display name, used to build query
 * criteria. The package-private constructor binds its pair of fields to a given
 * ExchangeQueryBuilder. The deprecated public one binds a separate, contact-prefixed pair to this
 * builder itself. Each constructor fills only one pair, so the getters for the other pair return
 * null.
 */
package com.aspose.email;

/** Allows to define query criteria on the list of contacts.
 */
public final class ContactQueryBuilder extends MailQueryBuilder
{
    private ExchangeQueryBuilder exchangeQueryBuilder;

    private DateComparisonField creationTime;
    private StringComparisonField displayName;

    ContactQueryBuilder(ExchangeQueryBuilder exchangeQueryBuilder)
    {
        this.exchangeQueryBuilder = exchangeQueryBuilder;
        creationTime = new DateComparisonField(zblm.a(new byte[]{}), exchangeQueryBuilder);
        displayName = new StringComparisonField(zblm.a(new byte[]{}), exchangeQueryBuilder);
    }

    @Deprecated
    public ContactQueryBuilder()
    {
        // Passing this makes the builder itself the owner of the criteria; getCreationTime and
        // getDisplayName return null for objects built here.
        contactCreationTime = new DateComparisonField(zblm.a(new byte[]{}), this);
        contactDisplayName = new StringComparisonField(zblm.a(new byte[]{}), this);
    }

    public final DateComparisonField getCreationTime()
    {
        return creationTime;
    }

    public final StringComparisonField getDisplayName()
    {
        return displayName;
    }

    private DateComparisonField contactCreationTime;

    @Deprecated
    public DateComparisonField getContactCreationTime()
    {
        return contactCreationTime;
    }

    private StringComparisonField contactDisplayName;

    @Deprecated
    public StringComparisonField getContactDisplayName()
    {
        return contactDisplayName;
    }
}
