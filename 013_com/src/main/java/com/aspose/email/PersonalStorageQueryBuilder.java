/*
 * Builds query conditions for personal storage searches. The constructor binds nine comparison
 * fields to this builder, and the getters return those same objects. hasSubfolders,
 * hasNoSubfolders and findConversationThread format a criteria string, add the resulting MailQuery
 * to the inherited getConditions() list and return that same object. hasFlags and hasNoFlags go
 * through buildFlagQuery, which adds one condition per matched flag and returns a combined query
 * without adding it. findConversationThread is the only method that can return null instead of a
 * query.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class PersonalStorageQueryBuilder extends MailQueryBuilder {
    
    private final StringComparisonField messageClass;
    
    private final StringComparisonField containerClass;
    
    private final StringComparisonField folderName;
    
    private final IntComparisonField contentsCount;
    
    private final IntComparisonField unreadContentsCount;
    
    private final IntComparisonField messageSize;
    
    private final IntComparisonField importance;
    
    private final StringComparisonField messageId;
    
    private final BoolComparisonField onlyFoldersCreatedByUser;


    /**
     * Each comparison field is created here with a reference to this builder and never replaced,
     * so its getter returns the same object on every call.
     */
    public PersonalStorageQueryBuilder() {
        messageClass = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        messageSize = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        importance = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        containerClass = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        folderName = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        contentsCount = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        unreadContentsCount = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        messageId = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
        onlyFoldersCreatedByUser = new BoolComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
    }

    public final BoolComparisonField getOnlyFoldersCreatedByUser() {
        return onlyFoldersCreatedByUser;
    }

    public final StringComparisonField getMessageId() {
        return messageId;
    }

    public final StringComparisonField getMessageClass() {
        return messageClass;
    }

    public final IntComparisonField getMessageSize() {
        return messageSize;
    }

    public final IntComparisonField getImportance() {
        return importance;
    }

    public final StringComparisonField getContainerClass() {
        return containerClass;
    }

    public final StringComparisonField getFolderName() {
        return folderName;
    }

    public final IntComparisonField getContentsCount() {
        return contentsCount;
    }

    public final IntComparisonField getUnreadContentsCount() {
        return unreadContentsCount;
    }

    public final MailQuery findConversationThread(MessageInfo relatedMessage) {
        // A null message fails here, before any property lookup.
        Checks.requireNonNull(relatedMessage, ResourceStringDecoder.decode(new byte[]{}));

        // Both checks must pass, or the method returns null and leaves the conditions list
        // unchanged: key 7405826 must exist, and so must at least one of 7340063 or 7340062.
        if (relatedMessage.getProperties().containsKey(7405826L)) {
            if (relatedMessage.getProperties().containsKey(7340063L) || relatedMessage.getProperties().containsKey(7340062L)) {

                // When both topic keys are present, 7340063 wins; 7340062 is read only as a
                // fallback.
                String normTopic = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString() : relatedMessage.getProperties().get_Item(7340062L).getString();
                // The topic condition uses the shared StringConstants.queryOperator, while the
                // content condition below uses a plain "=" comparison.
                String q1 = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ResourceStringDecoder.decode(new byte[]{}), normTopic, StringConstants.queryOperator});

                String cnv = ContentExtractor.extractContent(relatedMessage.getProperties());
                String q2 = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ResourceStringDecoder.decode(new byte[]{}), cnv, "="});

                // The two conditions are joined with "&", so a match needs both; only this joined
                // query is added to the conditions, not q1 or q2 on their own.
                MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{q1, "&", q2}), false);
                this.getConditions().addItem(query);
                return query;
            }
        }
        return null;
    }

    public final MailQuery hasFlags(long flags) {
        return buildFlagQuery(flags, true);
    }

    public final MailQuery hasNoFlags(long flags) {
        return buildFlagQuery(flags, false);
    }

    public final MailQuery hasSubfolders() {
        // The subfolder test compares a boolean with "=" against true; hasNoSubfolders differs
        // only in passing false.
        MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ResourceStringDecoder.decode(new byte[]{}), Boolean.valueOf(true), "="}), false);
        this.getConditions().addItem(query);
        return query;
    }

    public final MailQuery hasNoSubfolders() {
        MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ResourceStringDecoder.decode(new byte[]{}), Boolean.valueOf(false), "="}), false);
        this.getConditions().addItem(query);
        return query;
    }

    // Adds one condition per matching flag and returns them combined.
    private MailQuery buildFlagQuery(long flags, boolean value) {
        String str = StringHelper.EMPTY;
        // The loop walks the registered MapiMessageFlags values, not the bits of flags, so a bit
        // in flags with no matching enum value is never tested and is ignored.
        Iterable values = com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(MapiMessageFlags.class));
        int count = 0;
        for (Long flagValue : (Iterable<Long>) values) {
            long flag = flagValue;
            // A value passes when it shares any bit with the mask; with flags 9, the values 1 and
            // 8 pass (when both are enum values) while 2 does not.
            if ((flags & flag) != 0L) {
                String condition = StringHelper.EMPTY;
                switch ((int) flag) {
                    case 1:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 2:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 8:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 16:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 32:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 64:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 128:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 256:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 512:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    case 1024:
                        condition = ResourceStringDecoder.decode(new byte[]{});
                        break;
                    default:
                        // An enum value that passes the mask but has no case here ends the call
                        // with ArgumentOutOfRangeException, after earlier matches have already
                        // been added to the conditions.
                        throw new ArgumentOutOfRangeException();
                }
                String criteria = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition, Boolean.valueOf(value), "="});
                // Each single-flag criterion is added to the conditions on its own, as well as
                // being folded into the combined string.
                this.getConditions().addItem(new MailQuery(criteria, false));
                // The first criterion is taken as is, and each later one is appended through a
                // pattern together with "&". With flags 9, the criteria for 1 and then 8 end up
                // joined by "&".
                str = StringHelper.concat(str, StringHelper.isNullOrEmpty(str) ? criteria : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"&", criteria}));
                count++;
            }
        }

        // With exactly one match, the combined string is that lone criterion; with zero or several
        // matches, str (possibly empty) is wrapped in an extra pattern. Neither returned query is
        // added to the conditions.
        if (count == 1) {
            
            return new MailQuery(str, false);
        }

        return new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{str}), false);
    }

}
