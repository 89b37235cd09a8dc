package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 

 Query builder class for PersonalStorage objects.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
    /** 

     Initializes a new instance of the PersonalStorageQueryBuilder
     class.
    */
    public PersonalStorageQueryBuilder()
    {        
        mContainerClass = new StringComparisonField(zblm.a(new byte[]{}), this);
        mFolderName = new StringComparisonField(zblm.a(new byte[]{}), this);
        mContentsCount = new IntComparisonField(zblm.a(new byte[]{}), this);
        mUnreadContentsCount = new IntComparisonField(zblm.a(new byte[]{}), this);
        mMessageId = new StringComparisonField(zblm.a(new byte[]{}), this);
        mOnlyFoldersCreatedByUser = new BoolComparisonField(zblm.a(new byte[]{}), this);
    }

    /** 

     Returns a structured query field for filtering folders created by user.
    */
    public final BoolComparisonField getOnlyFoldersCreatedByUser()
    {
        return mOnlyFoldersCreatedByUser;
    }
    
    private final BoolComparisonField mOnlyFoldersCreatedByUser;

    /** 

     Gets Id of a Message object
    */
    public final StringComparisonField getMessageId()
    {
        return mMessageId;
    }
    
    private final StringComparisonField mMessageId;

    /** 

     Gets message class of a Message object
    */
    public final StringComparisonField getMessageClass()
    {
        return mMessageClass;
    }
    
    private final StringComparisonField mMessageClass = new StringComparisonField(zblm.a(new byte[]{}), this);

    /** 

     Gets size of a Message object
    */
    public final IntComparisonField getMessageSize()
    {
        return mMessageSize;
    }
    
    private final IntComparisonField mMessageSize = new IntComparisonField(zblm.a(new byte[]{}), this);

    /** 

     Gets importance of a Message object
    */
    public final IntComparisonField getImportance()
    {
        return mImportance;
    }
    
    private final IntComparisonField mImportance = new IntComparisonField(zblm.a(new byte[]{}), this);

    /** 

     Gets container class of a folder.
    */
    public final StringComparisonField getContainerClass()
    {
        return mContainerClass;
    }
    
    private final StringComparisonField mContainerClass;

    /** 

     Gets name of a FolderInfo.
    */
    public final StringComparisonField getFolderName()
    {
        return mFolderName;
    }
    
    private final StringComparisonField mFolderName;

    /** 

     Gets number of Message objects in the current folder.
    */
    public final IntComparisonField getContentsCount()
    {
        return mContentsCount;
    }
    
    private final IntComparisonField mContentsCount;

    /** 

     Gets number of unread Message objects in the current folder.
    */
    public final IntComparisonField getUnreadContentsCount()
    {
        return mUnreadContentsCount;
    }
    
    private final IntComparisonField mUnreadContentsCount;

    /** 

     Get a thread of conversation for provided the message
     @param relatedMessage Related message.  Related message is the message in a conversation and serves 
     as a base to find other messages in the conversation. 
     @return A query to find a thread of conversation for provided the message, or null if the message
     lacks the required properties.
    */
    public final MailQuery findConversationThread(MessageInfo relatedMessage)
    {
        ArgumentGuard.requireNonNull(relatedMessage, zblm.a(new byte[]{}));

        if (!relatedMessage.getProperties().containsKey(7405826L) || 
            !(relatedMessage.getProperties().containsKey(7340063L) || relatedMessage.getProperties().containsKey(7340062L)))
        {
            return null;
        }

        String topic = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString()
                                                                            : relatedMessage.getProperties().get_Item(7340062L).getString();
        String left = StringHelper.format(zblm.a(new byte[]{}), new Object[]{zblm.a(new byte[]{}), topic, QueryTokens.textTwo});

        String dateTime = TimestampProperty.getTimestampString(relatedMessage.getProperties());

        String right = StringHelper.format(zblm.a(new byte[]{}), new Object[]{zblm.a(new byte[]{}), dateTime, "="});

        MailQuery query = new MailQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{left, "&", right}), false);

        getConditions().addItem(query);

        return query;
    }

    /** 

     Returns a structured query for building MAPI based filtering with flags.
     @param flags The flags to search for. See MapiMessageFlags
     @return Structured query for flags.
    */
    public final MailQuery hasFlags(long flags)
    {
        return buildFlagsQuery(flags, true);
    }

    /** 

     Returns a structured query for building MAPI based filtering on absent flags.
     @param flags The flags that must not be set. See MapiMessageFlags
     @return Structured query for flags.
    */
    public final MailQuery hasNoFlags(long flags)
    {
        return buildFlagsQuery(flags, false);
    }

    /** 

     Returns a structured query field for finding folders with subfolders.
     @return Structured query string with has subfolders
    */
    public final MailQuery hasSubfolders()
    {
        MailQuery query = new MailQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{zblm.a(new byte[]{}), Boolean.valueOf(true), "="}), false);

        getConditions().addItem(query);
        return query;
    }

    /** 

     Returns a structured query field for finding folders without subfolders.
     @return Structured query string with no subfolders.
    */
    public final MailQuery hasNoSubfolders()
    {
        MailQuery query = new MailQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{zblm.a(new byte[]{}), Boolean.valueOf(false), "="}), false);
        getConditions().addItem(query);
        return query;
    }

    // Adds one condition per requested flag and joins them with '&'; several conditions are wrapped together.
    private MailQuery buildFlagsQuery(long mapiMessageFlags, boolean exists)
    {
        String text = StringHelper.EMPTY;
        int count = 0;
        for (long mapiXMessageFlag : (Iterable<Long>) com.aspose.email.system.Enum.getValues(TypeHelper.typeOf(MapiMessageFlags.class)))
        {
            if ((mapiMessageFlags & mapiXMessageFlag) != 0L)
            {
                String quadField = StringHelper.EMPTY;
                switch ((int) mapiXMessageFlag)
                {
                    case 1:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 2:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 8:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 16:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 32:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 64:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 128:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 256:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 512:
                        quadField = zblm.a(new byte[]{});
                        break;
                    case 1024:
                        quadField = zblm.a(new byte[]{});
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                String left = StringHelper.format(zblm.a(new byte[]{}), new Object[]{quadField, Boolean.valueOf(exists), "="});

                getConditions().addItem(new MailQuery(left, false));

                text = StringHelper.concat(text, StringHelper.isNullOrEmpty(text)
                    ? left
                    : StringHelper.format(zblm.a(new byte[]{}), new Object[]{"&", left}));
                count++;
            }
        }

        return count == 1 ? new MailQuery(text, false)
            : new MailQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{text}), false);
    }
}
