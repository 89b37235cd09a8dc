package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class ExchangeAdvancedSyntaxQueryBuilder extends MailQueryBuilder {
    private final StringComparisonField attachmentField;
    private final StringComparisonField participantsField;
    private final StringComparisonField categoryField;
    private final StringComparisonField importanceField;
    private final EnumComparisonField kindField;
    private final BoolComparisonField hasAttachmentField;
    private final BoolComparisonField flaggedField;
    private final BoolComparisonField readField;
    private final IntComparisonField sizeField;

    public ExchangeAdvancedSyntaxQueryBuilder() {
        attachmentField = new StringComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        participantsField = new StringComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        categoryField = new StringComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        importanceField = new StringComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        kindField = new EnumComparisonField(TypeHelper.typeOf(SearchItemType.class), ResourceStringReader.decodeString(new byte[]{}), this);
        hasAttachmentField = new BoolComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        flaggedField = new BoolComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        readField = new BoolComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
        sizeField = new IntComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
    }

    /**
     * Creates a key for the e-mail's attachment.
     */
    public final StringComparisonField getAttachment() {
        return attachmentField;
    }

    /**
     * Creates a key for the mail participants.
     */
    public final StringComparisonField getParticipants() {
        return participantsField;
    }

    /**
     * Creates a key for the mail category.
     */
    public final StringComparisonField getCategory() {
        return categoryField;
    }

    /**
     * Creates a key for the importance of the mail.
     */
    public final StringComparisonField getImportance() {
        return importanceField;
    }

    /**
     * Creates a key for the mail kind.
     */
    public final EnumComparisonField getKind() {
        return kindField;
    }

    /**
     * Returns the key that checks if the mail has attachments.
     *
     * @return The ComparisonField.
     */
    public final BoolComparisonField hasAttachment() {
        return hasAttachmentField;
    }

    /**
     * Creates a key that checks if the mail is flagged.
     */
    public final BoolComparisonField getIsflagged() {
        return flaggedField;
    }

    /**
     * Returns the field that checks if the mail is already read.
     *
     * @return The ComparisonField.
     */
    public final BoolComparisonField isRead() {
        return readField;
    }

    /**
     * Returns the key that checks the size of the mail object.
     *
     * @return The ComparisonField.
     */
    public final IntComparisonField getSize() {
        return sizeField;
    }

    /**
     * Accepts two {@link MailQuery} objects and creates a new {@link MailQuery} object that matches
     * folder items satisfying the logical OR of the two criteria.
     *
     * @param query1 One of the two {@link MailQuery} objects that will be joined in the logical OR.
     * @param query2 One of the two {@link MailQuery} objects that will be joined in the logical OR.
     * @return A MailQuery which will join the user-defined mail query criteria.
     */
    @Override
    public final MailQuery or(MailQuery query1, MailQuery query2) {
        if (query1 == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (query2 == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        MailQuery o;
        ExchangeAdvancedSyntaxMailQuery q1 = TypeHelper.as(query1, ExchangeAdvancedSyntaxMailQuery.class);
        ExchangeAdvancedSyntaxMailQuery q2 = TypeHelper.as(query2, ExchangeAdvancedSyntaxMailQuery.class);
        if (q1 != null && q2 != null) {
            if (!StringHelper.startsWith(query1.getQueryString(), "(") || !StringHelper.endsWith(query1.getQueryString(), ")")) {
                query1.setQueryString(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{query1.getQueryString()}));
            }
            if (!StringHelper.startsWith(query2.getQueryString(), "(") || !StringHelper.endsWith(query2.getQueryString(), ")")) {
                query2.setQueryString(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{query2.getQueryString()}));
            }
            getQueries().removeItem(query1);
            getQueries().removeItem(query2);
            o = new ExchangeAdvancedSyntaxMailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{query1.getQueryString(), query2.getQueryString(), ""}));
        } else {
            if (q1 == null) {
                q1 = new ExchangeAdvancedSyntaxMailQuery(query1.getQueryString(), false);
            }
            if (q2 == null) {
                q2 = new ExchangeAdvancedSyntaxMailQuery(query2.getQueryString(), false);
            }
            getQueries().removeItem(query1);
            getQueries().removeItem(query2);
            o = or(q1, q2);
        }

        if (!getQueries().containsItem(o)) {
            getQueries().addItem(o);
        }

        return o;
    }

    @Override
    public final MailQuery getQuery() {
        if (getQueries() == null || getQueries().size() == 0) {
            throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
        }
        String queryString = StringHelper.Empty;
        String queryOp = StringHelper.Empty;
        if (getQueries().size() == 1) {
            return TypeHelper.isInstance(getQueries().get_Item(0), ExchangeAdvancedSyntaxMailQuery.class) ? (MailQuery) getQueries().get_Item(0) : new ExchangeAdvancedSyntaxMailQuery(((MailQuery) getQueries().get_Item(0)).getQueryString(), false);
        } else {
            for (MailQuery query : getQueries()) {
                if (!StringHelper.isNullOrEmpty(queryString)) {
                    queryOp = "&";
                }

                queryString = StringHelper.concat(queryString, StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{queryOp, query}));
            }
            queryString = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{queryString});
            return new ExchangeAdvancedSyntaxMailQuery(queryString, false);
        }
    }
}
