/*
 * Builds filter expressions for querying personal storage folders and messages, on top of the
 * MailQueryBuilder it extends. Each comparison field is created with a decoded key string and this
 * builder as its second argument. The query methods format a filter text, wrap it in a MailQuery,
 * add it to the list returned by getQueries() and return it. The combined flag query is the
 * exception: only its single-flag parts are added to that list. Flag queries are split into one
 * equality test per matching flag bit, and the tests are then joined.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
    /**
     * Set where it is declared, like messageSize and importance; the other final fields are
     * assigned exactly once in the constructor, and every field passes this builder as its owner
     * argument.
     */
    private final StringComparisonField messageClass =
            new StringComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);

    /** 
     Gets the container class.
     
    */
    private final StringComparisonField containerClass;

    public final StringComparisonField getContainerClass()
    {
        return containerClass;
    }

    /** 
     Gets the name of the folder.
     
    */
    private final StringComparisonField folderName;

    public final StringComparisonField getFolderName()
    {
        return folderName;
    }

    /** 
     Gets the contents count.
     
    */
    private final IntComparisonField contentsCount;

    public final IntComparisonField getContentsCount()
    {
        return contentsCount;
    }

    /** 
     Gets the unread contents count.
     
    */
    private final IntComparisonField unreadContentsCount;

    public final IntComparisonField getUnreadContentsCount()
    {
        return unreadContentsCount;
    }

    /** 
     Gets the message size.
     
    */
    private final IntComparisonField messageSize =
            new IntComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);

    public final IntComparisonField getMessageSize()
    {
        return messageSize;
    }

    /** 
     Gets importance
     
    */
    private final IntComparisonField importance = new IntComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);

    public final IntComparisonField getImportance()
    {
        return importance;
    }


    /** 
     Gets the message id.
     
    */
    private final StringComparisonField messageId;

    public final StringComparisonField getMessageId()
    {
        return messageId;
    }

    private final BoolComparisonField onlyFoldersCreatedByUser;

    public final BoolComparisonField getOnlyFoldersCreatedByUser()
    {
        return onlyFoldersCreatedByUser;
    }

    public final StringComparisonField getMessageClass()
    {
        return messageClass;
    }

    /**
     Initializes a new instance of the {@link PersonalStorageQueryBuilder} class.
     
    */
    public PersonalStorageQueryBuilder()
    {
        // Each final field without an initializer must be assigned here exactly once, and each
        // gets this builder as its second argument, as the fields set at declaration do.
        containerClass = new StringComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
        folderName
                = new StringComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
        contentsCount = new IntComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
        unreadContentsCount = new IntComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
        messageId = new StringComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
        onlyFoldersCreatedByUser = new BoolComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
    }

    /** 
     Finds the conversation thread.
     
     @param relatedMessage The related message.
     @return Returns thread query
    */
    public final MailQuery findConversationThread(MessageInfo relatedMessage)
    {
        // A null message fails here, before any property is looked up.
        ArgumentChecks.requireNonNull(relatedMessage, ResourceStringReader.decodeString(new byte[] {}));

        // A thread query can be built only when property 7405826 is present along with at least
        // one of 7340063 or 7340062. Otherwise null is returned and nothing is added to the query
        // list.
        if (relatedMessage.getProperties().containsKey(7405826L)
                && (relatedMessage.getProperties().containsKey(7340063L) || relatedMessage.getProperties().containsKey(
                7340062L)))
        {
            // Uses the value under 7340063 when it is present and falls back to 7340062, which the
            // guard above guarantees exists in that case.
            String conversationValue = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString() : relatedMessage.getProperties().get_Item(7340062L).getString();
            String threadQuery = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {
        ResourceStringReader.decodeString(new byte[] {}) , conversationValue ,StringConstants.stringTwo});

            // ConversationHelper derives the identifier from the same property collection, and the
            // second filter compares it with "=".
            String id = ConversationHelper.getId(relatedMessage.getProperties());
            String ancestorFilter = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {ResourceStringReader.decodeString(new byte[] {}), id, "="});
            // The thread filter and the ancestor filter are joined with "&", so a match must
            // satisfy both. The combined query is added to getQueries() before it is returned.
            MailQuery query = new MailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {threadQuery, "&", ancestorFilter}), false);
            this.getQueries().addItem(query);
            return query;
        }

        return null;
    }


    /** 
     Builds a query for items that have the given flags.
     
     @param flag The flags.
     @return Returns the {@link MailQuery} object.
    */
    public final MailQuery hasFlags(long flag)
    {
        // Delegates with value true, so each matched flag bit becomes an equality test against
        // true.
        return buildFlagsQuery(flag, true);
    }

    /** 
     Builds a query for items that have none of the given flags.
     
     @param flag The flags.
     @return Returns the {@link MailQuery} object.
    */
    public final MailQuery hasNoFlags(long flag)
    {
        // Same splitting as hasFlags, but each flag property is compared with false.
        return buildFlagsQuery(flag, false);
    }

    /** 
     Folder has sub folders .
     
     @return The query.
    */
    public final MailQuery hasSubfolders()
    {
        // Boolean true is formatted into the filter with "=". The query is added to getQueries()
        // and also returned.
        MailQuery query = new MailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {ResourceStringReader.decodeString(new byte[] {}), true, "="}), false);
        this.getQueries().addItem(query);
        return query;
    }

    /** 
     Folder has no sub folders.
     
     @return The query.
    */
    public final MailQuery hasNoSubfolders()
    {
        // Mirror of hasSubfolders with false as the compared value.
        MailQuery query = new MailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {ResourceStringReader.decodeString(new byte[] {}), false, "="}), false);
        this.getQueries().addItem(query);
        return query;
    }

    /**
     * Splits flag into the MapiMessageFlags values it overlaps and builds one equality sub-query
     * per value, each against value. It adds every sub-query to getQueries() and joins their texts
     * into one filter. The joined query it returns is not added to that list.
     */
    private MailQuery buildFlagsQuery(long flag, boolean value)
    {

        String filter = StringHelper.EMPTY;
        int matchedCount = 0;
        // Walks every registered MapiMessageFlags value, so sub-queries appear in the order
        // getValues returns, not in the bit order of the argument. A flag of zero matches nothing.
        for (Long f : (Iterable<Long>) com.aspose.email.system.Enum.getValues(com.aspose.email.internal.types.TypeHelper.getType(MapiMessageFlags.class)))
        {
            if ((flag & f) != 0)
            {
                String flagQuery;
                String flagProp = StringHelper.EMPTY;
                // The boxed Long is narrowed to int for the switch, and each case maps one
                // single-bit flag value to its property key.
                switch ((int)(long) f)
                {
                    case 0x00000200:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000400:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000040:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000080:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000010:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000020:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000008:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000002:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000001:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    case 0x00000100:
                        flagProp = ResourceStringReader.decodeString(new byte[] {});
                        break;

                    // A flag value that overlaps the argument but has no mapping here aborts the
                    // call. Sub-queries from earlier matches stay in getQueries().
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                flagQuery = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {flagProp, value, "="});
                // Each single-flag query is registered on its own, even though the caller receives
                // only the joined query.
                getQueries().addItem(new MailQuery(flagQuery, false));
                // The first match is appended as is. Each later match goes through a format call
                // that is given "&" and the new query before it is appended.
                filter = StringHelper.concat(filter, StringHelper.isNullOrEmpty(filter) ? flagQuery : StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {"&", flagQuery }));
                matchedCount++;
            }
        }

        // A single match is returned as its plain text. Any other count, including zero, is
        // wrapped by a format string. For example, flag 0x201 matches 0x200 and 0x001, so
        // matchedCount is 2 and the two tests joined with "&" are wrapped.
        return matchedCount == 1 ? new MailQuery(filter, false) : new MailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {filter }), false);
    }
}
