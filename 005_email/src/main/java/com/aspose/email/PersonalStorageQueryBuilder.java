/*
 * Builds query strings for searching personal-storage messages and folders, and records each query
 * it creates in the builder's tree. The constructor binds each comparison field to this builder.
 * The public methods format a condition string, wrap it in a MailQuery, register it through
 * buildTree().addItem and return it. Flag queries go through buildFlagQuery, which registers one
 * query per matched flag and returns a combined query. findConversationThread returns null, and
 * registers nothing, when the message lacks the properties it needs.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 Allows to build query for personal storages.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	private final StringComparisonField messageClass;
	/**
	 Construct message class query.
	*/
	public final StringComparisonField getMessageClass()
	{
		return messageClass;
	}

	private final IntComparisonField messageSize;
	/**
	 Construct message size query.
	*/
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}

	private final IntComparisonField importance;
	/**
	 Construct message importance query.
	*/
	public final IntComparisonField getImportance()
	{
		return importance;
	}

	private final StringComparisonField containerClass;
	/**
	 Construct container class query.
	*/
	public final StringComparisonField getContainerClass()
	{
		return containerClass;
	}

	private final StringComparisonField folderName;
	/**
	 Construct folder name query.
	*/
	public final StringComparisonField getFolderName()
	{
		return folderName;
	}

	private final IntComparisonField contentsCount;
	/**
	 Construct folder contents count query.
	*/
	public final IntComparisonField getContentsCount()
	{
		return contentsCount;
	}

	private final IntComparisonField unreadContentsCount;
	/**
	 Construct folder unread contents count query.
	*/
	public final IntComparisonField getUnreadContentsCount()
	{
		return unreadContentsCount;
	}

	private final StringComparisonField messageId;
	/**
	 Construct Message-ID header field query.
	*/
	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	private final BoolComparisonField onlyFoldersCreatedByUser;
	/**
	 Construct creation kind query.
	*/
	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return onlyFoldersCreatedByUser;
	}
	/**
	 Creates a new instance of the PersonalStorageQueryBuilder class. 
	*/
	public PersonalStorageQueryBuilder()
	{
		// Each comparison field receives a decoded field name and this builder, so queries built
		// through the getters belong to the same tree.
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

	/**
	 Finds messages for conversation thread.
	
	 @param relatedMessage Message to retrieve Thread-Index field.
	 @return MessageQuery on success; null otherwise.
	*/	
	public final MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		Preconditions.requireNonNull(relatedMessage, ResourceStringDecoder.decode(new byte[]{}));
		// A query is built only if the message has property 7405826L and also has 7340063L or
		// 7340062L. In any other case the method falls through to return null.
		if (relatedMessage.getProperties().containsKey(7405826L) && (relatedMessage.getProperties().containsKey(7340063L) || relatedMessage.getProperties().containsKey(7340062L)))
		{
			// When both properties are present, 7340063L wins because it is tested first.
			String value = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString() : relatedMessage.getProperties().get_Item(7340062L).getString();

			String mask = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {ResourceStringDecoder.decode(new byte[]{}), value, QueryConstants.secondaryText});
			// The mask part matches on the chosen property value, and this part matches the
			// reply-time value exactly ("="). The two parts are joined with "&" into a single
			// query.
			String index = ReplyTimeProperty.getValue(relatedMessage.getProperties());
			String idxquery = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {ResourceStringDecoder.decode(new byte[]{}), index, "="});
			MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {mask, "&", idxquery}), false);
			// Only the combined query is added to the tree; its two parts are not added on their
			// own.
			buildTree().addItem(query);
			return query;
		}

		return null;
	}

	/**
	 Contains flags for messages or folders.
	
	 @param flags Flags to check.
	 @return MessageQuery.
	*/	
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagQuery(flags, true);
	}

	/**
	 Not contains flags for messages or folders.
	
	 @param flags Flags to check.
	 @return MessageQuery.
	*/	
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagQuery(flags, false);
	}

	/**
	 Has subfolders query.
	
	 @return MessageQuery.
	*/	
	public final MailQuery hasSubfolders()
	{
		// This is the same pattern as hasNoSubfolders, but it formats the boolean true where that
		// method uses false.
		MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {ResourceStringDecoder.decode(new byte[]{}), true, "="}), false);
		buildTree().addItem(query);
		return query;
	}

	/**
	 Has no subfolders query.
	
	 @return MessageQuery.
	*/	
	public final MailQuery hasNoSubfolders()
	{
		MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {ResourceStringDecoder.decode(new byte[]{}), false, "="}), false);
		buildTree().addItem(query);
		return query;
	}
	
	/**
	 * Both hasFlags and hasNoFlags route here. isSet is written into each per-flag condition, so
	 * one loop serves both.
	 */
	private MailQuery buildFlagQuery(long flags, boolean isSet)
	{
		String totalquery = StringHelper.emptyString;
		int count = 0;
		// Bits in flags that match no registered MapiMessageFlags value are ignored without any
		// error.
		for (long value : (Iterable<Long>)com.aspose.email.system.Enum.getValues(TypeCast.typeOf(MapiMessageFlags.class)))
		{
			if ((flags & value) != 0)
			{
				String fieldname = StringHelper.emptyString;
				switch ((int)value)
				{
					case 1:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 2:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 8:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 16:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 32:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 64:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 128:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 256:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 512:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					case 1024:
						{
							fieldname = ResourceStringDecoder.decode(new byte[]{});
							break;
						}
					// A registered enum value that is set in flags but has no case here throws
					// ArgumentOutOfRangeException. This happens partway through the loop, after
					// earlier flags have already been added to the tree.
					default:throw new ArgumentOutOfRangeException();
				}

				String querystring = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {fieldname, isSet, "="});
				// Every matched flag is registered on its own before it is appended to the
				// combined string.
				buildTree().addItem(new MailQuery(querystring, false));
				// The first match is appended as is. Later matches are joined through the "&"
				// format, so for flags 1|8 the string holds the condition for 1, then the join,
				// then the condition for 8.
				if (StringHelper.isNullOrEmpty(totalquery))
				{
					totalquery = StringHelper.concat(totalquery, querystring);
				}
				else
				{
					totalquery = StringHelper.concat(totalquery, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"&", querystring}));
				}

				count++;
			}
		}

		// A single match returns its condition unwrapped. Two or more matches, and also zero
		// matches with an empty totalquery, go through the wrapping format. The returned query
		// itself is never added to the tree.
		if (count == 1)
		{
			return new MailQuery(totalquery, false);
		}
		else
		{
			return new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {totalquery}), false);
		}
	}
}
