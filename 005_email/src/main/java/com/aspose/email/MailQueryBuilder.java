package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.nio.charset.Charset;

/**
 * Builds mail queries
 */
public class MailQueryBuilder {

    private final List<MailQuery> queries;

    public MailQueryBuilder() {
        this((AsciiEncoder) null);
    }

    /**
     * Creates new instance of {@link MailQueryBuilder} with specified
     * {@link Charset}
     * 
     * @param defaultEncoding {@link Charset} to be used for strings.
     */

    public MailQueryBuilder(Charset defaultEncoding) {
        this(AsciiEncoder.fromCharset(defaultEncoding));
    }

    /**
     * Creates new instance of {@link MailQueryBuilder} with specified {@link AsciiEncoder}
     * 
     * @param encoding {@link AsciiEncoder} to be used for strings, <code>null</code>
     * by default.
     */

    MailQueryBuilder(AsciiEncoder encoding) {
        this.queries = new List<MailQuery>();
        this.to = new StringComparisonField("", this);
        this.text = new StringComparisonField(EncodedStrings.decode(new byte[]{}), this);
        this.bcc = new StringComparisonField(EncodedStrings.decode(new byte[]{}), this);
        this.body = new StringComparisonField(EncodedStrings.decode(new byte[]{}),
                this);
        this.cc = new StringComparisonField("", this);
        this.from = new StringComparisonField(EncodedStrings.decode(new byte[]{}), this);
        this.subject = new StringComparisonField(EncodedStrings.decode(new byte[]{}),
                this);
        this.internalDate = new DateComparisonField(EncodedStrings.decode(new byte[]{}),
                this);
        this.sentDate = new DateComparisonField(EncodedStrings.decode(new byte[]{}), this);
        this.encoding = encoding;
    }

    private final StringComparisonField to;

    /**
     * Gets field wrapper for To string comparison
     * 
     * @return Field wrapper for To string comparison
     */

    public final StringComparisonField getTo() {
        return this.to;
    }

    private final StringComparisonField text;

    /**
     * Gets field wrapper for Text string comparison
     * 
     * @return Field wrapper for Text string comparison
     */

    public final StringComparisonField getText() {
        return this.text;
    }

    private final StringComparisonField bcc;

    /**
     * Gets field wrapper for BCC string comparison
     * 
     * @return Field wrapper for BCC string comparison
     */

    public final StringComparisonField getBcc() {
        return this.bcc;
    }

    private final StringComparisonField body;

    /**
     * Gets field wrapper for Body string comparison
     * 
     * @return Field wrapper for Body string comparison
     */

    public final StringComparisonField getBody() {
        return this.body;
    }

    private final StringComparisonField cc;

    /**
     * Gets field wrapper for CC string comparison
     * 
     * @return Field wrapper for CC string comparison
     */

    public final StringComparisonField getCc() {
        return this.cc;
    }

    private final StringComparisonField from;

    /**
     * Gets field wrapper for From string comparison
     * 
     * @return Field wrapper for From string comparison
     */

    public final StringComparisonField getFrom() {
        return this.from;
    }

    private final StringComparisonField subject;

    /**
     * Gets field wrapper for Subject string comparison
     * 
     * @return Field wrapper for Subject comparison
     */

    public final StringComparisonField getSubject() {
        return this.subject;
    }

    private final AsciiEncoder encoding;

    /**
     * Gets {@link Charset} that used for to compose strings
     * 
     * @return Encoding that used for to compose strings
     */

    public final Charset getDefaultEncoding() {
        return AsciiEncoder.toCharset(this.getEncoding());
    }

    AsciiEncoder getEncoding() {
        return this.encoding;
    }

    private final DateComparisonField internalDate;

    /**
     * Gets field wrapper for internal date comparison
     * 
     * @return Field wrapper for internal date comparison
     */

    public final DateComparisonField getInternalDate() {
        return this.internalDate;
    }

    private final DateComparisonField sentDate;

    /**
     * Gets field wrapper for sent date comparison
     * 
     * @return Field wrapper for sent date comparison
     */

    public final DateComparisonField getSentDate() {
        return this.sentDate;
    }

    final List<MailQuery> getQueries() {
        return this.queries;
    }

    /**
     * Constructs logical OR operation for specified queries
     * 
     * @param query1 Left query for ORing
     * @param query2 Right query for ORing
     * @return Query result of left query OR right query
     */

    public final MailQuery or(MailQuery query1, MailQuery query2) {
        if (query1 == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else if (query2 == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        this.getQueries().removeItem(query1);
        this.getQueries().removeItem(query2);
        MailQuery or = new MailQuery(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{query1,
            query2, "|"}), false);
        this.getQueries().addItem(or);
        return or;
    }

    /**
     * Gets query that composed by this builder
     * 
     * @return Query that composed by this builder
     */

    public final MailQuery getQuery() {
        if (this.getQueries() == null || this.getQueries().size() == 0) {
            throw new InvalidOperationException(
                    EncodedStrings.decode(new byte[]{}));
        } else {
            String query = StringHelper.EMPTY;
            String operand = StringHelper.EMPTY;
            if (this.getQueries().size() == 1) {
                if (this.getEncoding() != null) {
                    {
                        MailQuery q = this.getQueries().get_Item(0);
                        q.setQueryString(StringHelper.format(
                            EncodedStrings.decode(new byte[]{}),
                            new Object[]{StringHelper.toUpper(EncodingUtils.getWebName(this.getEncoding())), q.getQueryString()}));
                        return q;
                    }
                } else {
                    return this.getQueries().get_Item(0);
                }
            } else {
                {
                    for (MailQuery q : this.getQueries()) {
                        if (!StringHelper.isNullOrEmpty(query)) {
                            operand = "&";//$NON-NLS-1$
                        }

                        query = StringHelper.concat(query, StringHelper.format(
                            EncodedStrings.decode(new byte[]{}), new Object[]{operand,
                            q}));
                    }

                }

                query = this.getEncoding() != null
                        ? StringHelper.format(EncodedStrings.decode(new byte[]{}),
                            new Object[]{StringHelper.toUpper(EncodingUtils.getWebName(this.getEncoding())),
                            query})
                        : StringHelper.format(EncodedStrings.decode(new byte[]{}),
                            new Object[]{query});
                return new MailQuery(query, false);
            }
        }
    }
}
