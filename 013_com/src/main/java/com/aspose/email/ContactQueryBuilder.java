package com.aspose.email;

/** 
 Represents a class used to construct query for Contact object of type MAPI.
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
    private ExchangeQueryBuilder exchangeQueryBuilder;
    private DateComparisonField creationTime;
    private StringComparisonField displayName;

    ContactQueryBuilder(ExchangeQueryBuilder builder)
    {
        this.exchangeQueryBuilder = builder;
        this.creationTime = new DateComparisonField(ResourceStringDecoder.decode(new byte[]{}), builder);
        this.displayName = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), builder);
    }

    @Deprecated
    public ContactQueryBuilder()
    {
        this.contactCreationTime = new DateComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        this.contactDisplayName = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
    }

    /** 
     The creation time of the of contact.
    */
    public final DateComparisonField getCreationTime()
    {
        return this.creationTime;
    }

    /** 
     The Display Name.
    */

    public final StringComparisonField getDisplayName()
    {
        return this.displayName;
    }

    private StringComparisonField contactDisplayName;

    /** 
     The Display Name.
    */

    @Deprecated
    public StringComparisonField getContactDisplayName()
    {
        return this.contactDisplayName;
    }

    private DateComparisonField contactCreationTime;

    /** 
     The creation time of the contact.
    */

    @Deprecated
    public DateComparisonField getContactCreationTime()
    {
        return this.contactCreationTime;
    }

}
