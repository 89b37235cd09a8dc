package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a builder utility for creating complex search queries for different mail protocols.
 */
public class MailQueryBuilder {

    private final Map<String, Object> parameters;
    private final List<MailQuery> conditions;
    private final List<MailQuery> orderings;

    private final StringComparisonField to;
    private final StringComparisonField text;
    private final StringComparisonField bcc;
    private final StringComparisonField body;
    private final StringComparisonField cc;
    private final StringComparisonField from;
    private final StringComparisonField subject;
    private final DateComparisonField internalDate;
    private final DateComparisonField sentDate;
    private final com.aspose.email.internal.text.TextEncoding defaultEncoding;


    /**
     * Initializes a new instance of the {@link MailQueryBuilder} class.
     */
    public MailQueryBuilder() {
        this((com.aspose.email.internal.text.TextEncoding) null);
    }

    /**
     * Initializes a new instance of the {@link MailQueryBuilder} class with specified default charset.
     *
     * @param defaultEncoding The default encoding.
     */
    public MailQueryBuilder(java.nio.charset.Charset defaultEncoding) {
        this(com.aspose.email.internal.text.TextEncoding.fromCharset(defaultEncoding));
    }

    /**
     * Initializes a new instance of the {@link MailQueryBuilder} class with specified default charset.
     *
     * @param defaultEncoding The default encoding.
     */
    MailQueryBuilder(com.aspose.email.internal.text.TextEncoding defaultEncoding) {
        this.parameters = new HashMap<String, Object>();
        this.conditions = new List<MailQuery>();
        this.orderings = new List<MailQuery>();
        this.to = new StringComparisonField("", this);
        this.text = new StringComparisonField(zbny.a(new byte[]{}), this);
        this.bcc = new StringComparisonField(zbny.a(new byte[]{}), this);
        this.body = new StringComparisonField(zbny.a(new byte[]{}), this);
        this.cc = new StringComparisonField("", this);
        this.from = new StringComparisonField(zbny.a(new byte[]{}), this);
        this.subject = new StringComparisonField(zbny.a(new byte[]{}), this);
        this.internalDate = new DateComparisonField(zbny.a(new byte[]{}), this);
        this.sentDate = new DateComparisonField(zbny.a(new byte[]{}), this);
        this.defaultEncoding = defaultEncoding;
    }

    /**
     * Gets the TO field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getTo() {
        return this.to;
    }

    /**
     * Gets the TEXT field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getText() {
        return this.text;
    }

    /**
     * Gets the BCC field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getBcc() {
        return this.bcc;
    }


    /**
     * Gets the BODY field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getBody() {
        return this.body;
    }


    /**
     * Gets the CC field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getCc() {
        return this.cc;
    }

    /**
     * Gets the FROM field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getFrom() {
        return this.from;
    }

    /**
     * Gets the SUBJECT field for a complicated search query.
     *
     * @return The string comparison field.
     */
    public final StringComparisonField getSubject() {
        return this.subject;
    }

    /**
     * Gets encoding used for query decoding. If property has not been set, the default system encoding is used.
     *
     * @return The encoding.
     */
    public final java.nio.charset.Charset getDefaultEncoding() {
            return CharsetResolver.resolveCharset(this.getEncodingOption());
    }

    com.aspose.email.internal.text.TextEncoding getEncodingOption() {
        return this.defaultEncoding;
    }


    /**
     * Gets the INTERNALDATE field for a complicated search query.
     *
     * @return The date comparison field.
     */
    public final DateComparisonField getInternalDate() {
        return this.internalDate;
    }

    /**
     * Gets the SENTDATE field for a complicated search query.
     *
     * @return The date comparison field.
     */
    public final DateComparisonField getSentDate() {
        return this.sentDate;
    }

    /**
     * Gets the list of nested queries for a complicated search query.
     *
     * @return The mail queries.
     */
    final List<MailQuery> getConditions() {
        return this.conditions;
    }

    /**
     * Gets the list of nested queries used for result ordering.
     *
     * @return The mail queries.
     */
    final List<MailQuery> getOrderings() {
        return this.orderings;
    }

    /**
     * Build a new {@link MailQuery} entity that is a result of boolean OR operation of two other mail queries.
     *
     * @param arg1 Operand 1.
     * @param arg2 Operand 2.
     * @return The mail query instance.
     */
    public MailQuery or(MailQuery arg1, MailQuery arg2) {
        if (arg1 == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (arg2 == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        this.getConditions().removeItem(arg1);
        this.getConditions().removeItem(arg2);

        MailQuery query = new MailQuery(StringExtensions.format(zbny.a(new byte[]{}), new Object[]{arg1, arg2, "|"}), false);
        this.getConditions().addItem(query);

        return query;
    }

    /**
     * Builds the {@link MailQuery} instance by the elements of the conditions list.
     *
     * @return The mail query.
     */
    public MailQuery getQuery() {
        return new MailQuery(this.buildFilterString(), this.buildOrderString(), this.parameters, false);
    }

    private String buildFilterString() {
        if (this.getConditions() == null || this.getConditions().size() == 0) {
            return null;
        }

        String sStr = StringExtensions.empty;
        String delimeter = StringExtensions.empty;
        if (this.getConditions().size() == 1) {
            if (this.getEncodingOption() != null) {
                return StringExtensions.format(
                    zbny.a(new byte[]{}),
                    new Object[]{
                    StringExtensions.normalizeCharsetName(
                        CodePages.getCodePageName(this.getEncodingOption())),
                    this.getConditions().get_Item(0).getFilter()});
            } else {
                return this.getConditions().get_Item(0).getFilter();
            }
        }

        for (MailQuery q : this.getConditions()) {
            if (StringExtensions.isNullOrEmpty(sStr) == false) {
                delimeter = "&";
            }

            sStr = StringExtensions.concat(
                sStr,
                StringExtensions.format(
                    zbny.a(new byte[]{}),
                    new Object[]{
                    delimeter,
                    q}));
        }

        return this.getEncodingOption() != null
            ? StringExtensions.format(
                zbny.a(new byte[]{}),
                new Object[]{
                StringExtensions.normalizeCharsetName(
                    CodePages.getCodePageName(
                        this.getEncodingOption())),
                sStr})
            : StringExtensions.format(
                zbny.a(new byte[]{}),
                new Object[]{sStr});
    }

    private String buildOrderString() {
        if (this.getOrderings() == null || this.getOrderings().size() == 0) {
            return null;
        }

        String sStr = StringExtensions.empty;
        String delimeter = StringExtensions.empty;
        if (this.getOrderings().size() == 1) {
            return this.getOrderings().get_Item(0).getOrderByString();
        }

        for (MailQuery q : this.getOrderings()) {
            if (StringExtensions.isNullOrEmpty(sStr) == false) {
                delimeter = "&";
            }

            sStr = StringExtensions.concat(
                sStr,
                StringExtensions.format(
                    zbny.a(new byte[]{}),
                    new Object[]{
                    delimeter,
                    q.getOrderByString()}));
        }

        return StringExtensions.format(
            zbny.a(new byte[]{}),
            new Object[]{sStr});
    }

    /**
     * Gets the internal search query parameters.
     *
     * @return The parameters.
     */
    Map<String, Object> getParameters() {
        return this.parameters;
    }
}
