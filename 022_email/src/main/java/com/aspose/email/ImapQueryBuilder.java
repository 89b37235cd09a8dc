package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * This class allows you to create a relatively complex search query that can be used together with MailQuery.
 */
public final class ImapQueryBuilder extends MailQueryBuilder {
    /**
     * Initializes new instance of this class
     * @param defaultEncoding Default encoding for strings used in the search query. Can be overriden by
     *                        providing custom encoding for subfields. Cannot be null.
     */
    public ImapQueryBuilder(Charset defaultEncoding) {
        this(TextEncoding.fromCharset(defaultEncoding));
    }

    ImapQueryBuilder(TextEncoding defaultEncoding) {
        super(defaultEncoding);
    }

    /**
     * Initializes new instance of this class
     */
    public ImapQueryBuilder()
    {
        this((TextEncoding)null);
    }
    
    private final IntComparisonField messageSize = new IntComparisonField(zbny.a(new byte[]{}), this);
    
    /**
     * Gets message size field of the query.
     */
    public final IntComparisonField getMessageSize() {
        return messageSize;
    }
    
    private final SequenceSetField uniqueId = new SequenceSetField(zbny.a(new byte[]{}), this);
    
    /**
     * Gets unique id field of the query.
     */
    public final SequenceSetField getUniqueId() {
        return uniqueId;
    }
    
    private ESearchOptions eSearchParameters;
    
    /**
     * Gets options for search
     */
    public final ESearchOptions getESearchParameters() {
        return eSearchParameters;
    }
    /**
     * Sets options for search
     */
    public final void setESearchParameters(ESearchOptions value) {
        eSearchParameters = value;
        eSearchParameters.createQuery(this);
    }
    
    /**
     * Gets search by modification sequence feature
     */
    private final ModificationSequenceField modSeq = new ModificationSequenceField(this);
    public final ModificationSequenceField getModSeq() {
        return modSeq;
    }
    
    /**
     * Add required flags to query
     */
    public final MailQuery hasFlags(ImapMessageFlags flags) {
        return buildFlagsQuery(flags, true);
    }
    
    /**
     * Add not required flags to query
     */
    public final MailQuery hasNoFlags(ImapMessageFlags flags) {
        return buildFlagsQuery(flags, false);
    }
    
    /**
     * Allows you to filter messages by any header field.
     * @param fieldName String representing required header name. Cannot be null.
     * @param fieldValue String representing searched header value that must be followed with header name.
     * @return MailQuery. Cannot be null.
     */
    public final MailQuery hasHeader(String fieldName, String fieldValue) {
        if (StringUtil.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        String query = StringUtil.format(zbny.a(new byte[]{}), new Object[]{fieldName, fieldValue, "="});
        
        MailQuery mailQuery = new MailQuery(query, false);
        getConditions().addItem(mailQuery);
        return mailQuery;
    }
    
    /**
     * Allows to add any other search condition to the query.
     */
    public final MailQuery customSearch(String fieldValue) {
        if (StringUtil.isNullOrEmpty(fieldValue)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        MailQuery mailQuery = new MailQuery(zbny.a(new byte[]{}), fieldValue, "=");
        getConditions().addItem(mailQuery);
        return mailQuery;
    }
    
    private MailQuery buildFlagsQuery(ImapMessageFlags flags, boolean required) {
        String query = StringUtil.EMPTY;
        
        int actualFlagCount = 0;
        for (ImapMessageFlags flag : flags.getSystemFlags()) {
            String flagsQuery = StringUtil.format(zbny.a(new byte[]{}), new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, flag), BoolBoxing.box(required), "="});
            getConditions().addItem(new MailQuery(flagsQuery, false));
            query = StringUtil.concat(query, StringUtil.isNullOrEmpty(query) ? flagsQuery : StringUtil.format(zbny.a(new byte[]{}), new Object[]{"&", flagsQuery}));
            ++actualFlagCount;
        }
        
        for (ImapMessageFlags flag : flags.getKeywordFlags()) {
            String flagsQuery = StringUtil.format(zbny.a(new byte[]{}), new Object[]{zbny.a(new byte[]{}), (required ? "=" : "!="), ImapMessageFlags.op_BitwiseAnd(flags, flag)});
            getConditions().addItem(new MailQuery(flagsQuery, false));
            query = StringUtil.concat(query, StringUtil.isNullOrEmpty(query) ? flagsQuery : StringUtil.format(zbny.a(new byte[]{}), new Object[]{"&", flagsQuery}));
            ++actualFlagCount;
        }
        
        if (actualFlagCount == 1) {
            return new MailQuery(query, false);
        } else {
            return new MailQuery(StringUtil.format(zbny.a(new byte[]{}), new Object[]{query}), false);
        }
    }
}
