package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.nio.charset.Charset;

/**
 * Represents a mail query builder. It lets you build a mail query easily.
 * 
 */
public class  MailQueryBuilder
{
    private final List conditions = new List();
    
    private final StringComparisonField to = new StringComparisonField("", this);

    private final StringComparisonField text = new StringComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final StringComparisonField bcc = new StringComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final StringComparisonField body = new StringComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final StringComparisonField cc = new StringComparisonField("", this);

    private final StringComparisonField from = new StringComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final StringComparisonField subject = new StringComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final DateComparisonField internalDate = new DateComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final DateComparisonField sentDate = new DateComparisonField(StringDecoder.decode(new byte[] { }), this);

    private final com.aspose.email.internal.text.EncodingHelper charset;

    /**
     * Initializes a new instance of the MailQueryBuilder class.
     *
     */
    public MailQueryBuilder()
    {
        this((com.aspose.email.internal.text.EncodingHelper) null);
    }

    /**
     * Initializes a new instance of the MailQueryBuilder class.
     *
     * @param defaultEncoding 
     *              If not null, then the default encoding used when
     *              searching string fields is explicitly specified in the search query. Otherwise default encoding specification is omitted
     */
    public MailQueryBuilder(Charset defaultEncoding)
    {
        this(com.aspose.email.internal.text.EncodingHelper.fromCharset(defaultEncoding));
    }

    MailQueryBuilder(com.aspose.email.internal.text.EncodingHelper defaultEncoding)
    {
        this.charset = defaultEncoding;
    }

    /**
     * Gets the To search field.
     *
     */
    public final StringComparisonField getTo()
    {
        return this.to;
    }

    /**
     * Gets the Text search field.
     *
     */
    public final StringComparisonField getText()
    {
        return this.text;
    }

    /**
     * Gets the Bcc search field.
     *
     */
    public final StringComparisonField getBcc()
    {
        return this.bcc;
    }

    /**
     * Gets the Body search field.
     *
     */
    public final StringComparisonField getBody()
    {
        return this.body;
    }

    /**
     * Gets the Cc search field.
     *
     */
    public final StringComparisonField getCc()
    {
        return this.cc;
    }

    /**
     * Gets the From search field.
     *
     */
    public final StringComparisonField getFrom()
    {
        return this.from;
    }

    /**
     * Gets the Subject search field.
     *
     */
    public final StringComparisonField getSubject()
    {
        return this.subject;
    }

    /**
     * Gets the default charset used for searching string fields
     *
     */
    public final Charset getDefaultEncoding()
    {
        return com.aspose.email.internal.text.EncodingHelper.toCharset(getCharset());
    }

    com.aspose.email.internal.text.EncodingHelper getCharset()
    {
        return this.charset;
    }

    /**
     * Gets the InternalDate search field.
     *
     */
    public final DateComparisonField getInternalDate()
    {
        return this.internalDate;
    }

    /**
     * Gets the SentDate search field.
     *
     */
    public final DateComparisonField getSentDate()
    {
        return this.sentDate;
    }

    final List getConditions()
    {
        return conditions;
    }

    /**
     * Combines two queries with a logical "or".
     * 
     * 
     * @param query1 First argument of "or" statement
     * 
     * @param query2 Second argument of "or" statement
     *  
     * @return The combined <see cref="MailQuery"/> instance.
     * 
     * @throws ArgumentNullException If either query is null
     */
    public final MailQuery or(MailQuery query1, MailQuery query2)
    {
        if (query1 == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }
        if (query2 == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }
        getConditions().removeItem(query1);
        getConditions().removeItem(query2);

        MailQuery or = new MailQuery(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { query1, query2, "|" }), false);
        getConditions().addItem(or);
        return or;
    }

    /**
     * Gets the <see cref="MailQuery"/> instance created from entered search fields.
     * 
     * 
     * @return The <see cref="MailQuery"/> instance created from entered search fields.
     * 
     * @throws InvalidOperationException If search query is empty
     */
    public final MailQuery getQuery()
    {
        if (getConditions() == null || getConditions().size() == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }

        MailQuery query;
        String line = com.aspose.email.internal.util.StringUtils.EMPTY;
        String op = com.aspose.email.internal.util.StringUtils.EMPTY;
        if (getConditions().size() == 1)
        {
            if (getCharset() != null)
            {
                query = (MailQuery)getConditions().get_Item(0);	
                query.setQueryString(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { com.aspose.email.internal.util.StringUtils.quote(EncodingUtils.getEncodingName(getCharset())), query.getQueryString() }));		
                return query;
            }

            return (MailQuery)getConditions().get_Item(0);
        }

        for (MailQuery q : (Iterable<MailQuery>) getConditions())
        {			
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line))
            {
                op = "&";
            }

            line = com.aspose.email.internal.util.StringUtils.concat(line, com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { op, q }));
        }

        String query_;
        if (getCharset() != null)
        {
            query_ = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { com.aspose.email.internal.util.StringUtils.quote(EncodingUtils.getEncodingName(getCharset())), line });		
        }
        else
        {
            query_ = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { line });
        }

        return new MailQuery(query_, false);
    }

}
