package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.BoolFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * Class to build email queries for IMAP protocol.
 */
public final class ImapQueryBuilder extends MailQueryBuilder {
    private final IntComparisonField messageSizeField = new IntComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final SequenceSetField uniqueIdField = new SequenceSetField(StringDecoder.decodeString(new byte[]{}), this);
    private final ModificationSequenceField modSeqField;
    private ESearchOptions eSearchParameters;


    /**
     * Initializes a new instance of the ImapQueryBuilder class.
     */
    public ImapQueryBuilder(final Charset defaultEncoding) {
        this(TextEncoding.fromCharset(defaultEncoding));
    }

    /**
     * Initializes a new instance of the ImapQueryBuilder class.
     */
    ImapQueryBuilder(final TextEncoding defaultEncoding) {
        super(defaultEncoding);
        modSeqField = new ModificationSequenceField(this);
    }

    /**
     * Initializes a new instance of the ImapQueryBuilder class.
     */
    public ImapQueryBuilder() {
        this((TextEncoding) null);
    }


    /**
     * Gets the size of the message(which includes header and body).
     *
     * @return com.aspose.email.IntComparisonField instance.
     */
    public final IntComparisonField getMessageSize() {
        return messageSizeField;
    }

    /**
     * Gets the uniqueId i.e. UID. This can be used to get a single message or group of messages.
     *
     * @return com.aspose.email.SequenceSetField instance.
     */
    public final SequenceSetField getUniqueId() {
        return uniqueIdField;
    }

    /**
     * Gets ESearch options.
     *
     * @return ESearchOptions ESearchOptions instance.
     */
    public final ESearchOptions getESearchParameters() {
        return eSearchParameters;
    }

    /**
     * Sets ESearch options.
     *
     * @param value ESearchOptions ESearchOptions instance.
     */
    public final void setESearchParameters(ESearchOptions value) {
        eSearchParameters = value;
        eSearchParameters.createQuery(this);
    }

    /**
     * Gets the modification sequence.
     *
     * @return com.aspose.email.ModificationSequenceField
     */
    public final ModificationSequenceField getModSeq() {
        return modSeqField;
    }


    /**
     * Adds the condition to get messages with specified flags to the query.
     *
     * @param flags The flags.
     * @return MailQuery  MailQuery instance.
     */
    public final MailQuery hasFlags(ImapMessageFlags flags) {
        return buildFlagQuery(flags, true);
    }

    /**
     * Adds the condition to get messages without specified flags to the query.
     *
     * @param flags The flags.
     * @return MailQuery  MailQuery instance.
     */
    public final MailQuery hasNoFlags(ImapMessageFlags flags) {
        return buildFlagQuery(flags, false);
    }

    /**
     * Adds the condition to get messages with specified headers to the query.
     *
     * @param fieldName Name of the header field to look for.
     * @param fieldValue Value for the field.
     * @return MailQuery  MailQuery instance.
     */
    public final MailQuery hasHeader(String fieldName, String fieldValue) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String query = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] {
                fieldName, fieldValue, "="});
        MailQuery result = new MailQuery(query, false);
        this.getQueries().addItem(result);
        return result;
    }

    /**
     * Adds the condition to get messages which satisfy the criteria provided by specified query string.
     *
     * @param fieldValue Custom string to search.
     * @return MailQuery  MailQuery instance.
     */
    public final MailQuery customSearch(String fieldValue) {
        if (StringHelper.isNullOrEmpty(fieldValue)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        MailQuery result = new MailQuery(StringDecoder.decodeString(new byte[]{}), fieldValue, "=");
        this.getQueries().addItem(result);
        return result;
    }

    private MailQuery buildFlagQuery(ImapMessageFlags flags, boolean raised) {
        // add system flags
        String query = StringHelper.Empty;
        int count = 0;
        for (ImapMessageFlags flag : flags.getSystemFlags()) {
            String sqField = StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, flag), BoolFormat.format(raised), "="});
            MailQuery condition = new MailQuery(sqField, false);
            getQueries().addItem(condition);
            // combine query
            query = StringHelper.concat(query, StringHelper.isNullOrEmpty(query)
                    ? sqField
                    : StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{"&", sqField}));
            count++;
        }
        // add keywords
        for (ImapMessageFlags k : flags.getKeywords()) {
            String sqField = StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{StringDecoder.decodeString(new byte[]{}), raised
                            ? "="
                            : "!=", ImapMessageFlags.op_BitwiseAnd(flags, k)});
            MailQuery condition = new MailQuery(sqField, false);
            getQueries().addItem(condition);
            // combine query
            query = StringHelper.concat(query, StringHelper.isNullOrEmpty(query)
                    ? sqField
                    : StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{"&", sqField}));
            count++;
        }

        // brackets
        if (count == 1) {
            return new MailQuery(query, false);
        }
        return new MailQuery(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                new Object[]{query}), false);
    }
}
