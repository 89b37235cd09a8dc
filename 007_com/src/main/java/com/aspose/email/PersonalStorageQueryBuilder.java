/*
 * Builds text-based MailQuery filters for items in a personal storage file, on top of the
 * inherited MailQuery builder. Each comparison field is created once, bound to this builder and to
 * a property name. The query methods format condition strings, register them in the inherited
 * getConditions() collection, and return a MailQuery. findConversationThread and the subfolder
 * methods register the MailQuery they return. buildFlagsQuery registers one condition per matched
 * flag but does not register the combined query it returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.ClassComparator;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 PersonalStorageQueryBuilder обеспечивает большую гибкость, когда дело доходит до фильтрации сообщений в хранилище PersonalStorage.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	/** 
	 Получает фильтр ContentsCount.
	*/
	public final IntComparisonField getContentsCount()
	{
		// Returns the single field created when the builder is constructed, so repeated calls
		// share one instance.
		return m_contentsCount;
	}

	/** 
	 Получает фильтр UnreadContentsCount.
	*/
	public final IntComparisonField getUnreadContentsCount()
	{
		return m_unreadContentsCount;
	}
	
	/** 
	 Gets MessageId filter.
	*/
	public final StringComparisonField getMessageId()
	{
		return m_messageId;
	}

	/** 
	 Получает фильтр MessageClass.
	*/
	public final StringComparisonField getMessageClass()
	{
		return m_messageClass;
	}

	
	/**
	Gets MessageSize filter.
	*/
	public final IntComparisonField getMessageSize()
	{
		return m_messageSize;
	}
	
	/**
	Gets Importance filter.
	*/
	public final IntComparisonField getImportance()
	{
		return m_importance;
	}

	/** 
	 Получает фильтр ContainerClass.
	*/
	public final StringComparisonField getContainerClass()
	{
		return m_containerClass;
	}

	/** 
	 Получает фильтр FolderName.
	*/
	public final StringComparisonField getFolderName()
	{
		return m_folderName;
	}

	/** 
	 Возвращает фильтрации письма по MessageInfo objеct для отбора всех писем из одной разговорной цепочки. 
	 Если нужных свойств нет, возвращает null.
	*/
	public final MailQuery findConversationThread(MessageInfo info)
	{
		Checks.checkNotNull(info, beg.a(new byte[]{}));
		// The property map must hold key 7405826 and at least one of 7340063 or 7340062; otherwise
		// null is returned and no condition is registered.
		if (info.getProperties().containsKey(7405826L) && (info.getProperties().containsKey(7340063L) || info.getProperties().containsKey(7340062L)))
		{
			// When both keys are present, 7340063 wins over 7340062.
			String conversationId = info.getProperties().containsKey(7340063L) ? info.getProperties().get_Item(7340063L).getString() : info.getProperties().get_Item(7340062L).getString();
			String query = StringExtensions.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), conversationId, QueryOperators.MATCH});
			String props = PropertyFormatter.format(info.getProperties());
			String hasZeroPropQuery = StringExtensions.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), props, "="});
			// Joins the conversation match and the property comparison with "&" into one
			// non-compound query.
			MailQuery result = new MailQuery(StringExtensions.format(beg.a(new byte[]{}), new Object[]{query, "&", hasZeroPropQuery}), false);
			// Registering happens on every call, so asking for the same thread twice adds two
			// identical conditions.
			getConditions().addItem(result);
			return result;
		}
		return null;
	}

	/** 
	 Возвращает фильтрацию по наличию флага.
	 @param flags флаги MapiMessageFlags, которые должны присутствовать.
	*/
	public final MailQuery hasFlags(long flags)
	{
		// Shares the per-flag logic with hasNoFlags; only the compared value differs, TRUE here
		// and FALSE there.
		return buildFlagsQuery(flags, true);
	}

	/** 
	 Возвращает фильтрацию по отсутствию флагов.
	 @param flags флаги MapiMessageFlags, которые должны отсутствовать.
	*/
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}

	
	/**
	 Возвращает фильтры, которые отображают только те папки, которые имеют вложенность.
	 */
	public final MailQuery hasSubfolders()
	{
		MailQuery result = new MailQuery(StringExtensions.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), Boolean.TRUE, "="}), false);
		getConditions().addItem(result);
		return result;
	}

	/**
	 Возвращает фильтры, которые отображают только те папки, которые не имеют вложенность.
	 */
	public final MailQuery hasNoSubfolders()
	{
		// Mirrors hasSubfolders, comparing the same kind of condition against FALSE instead of
		// TRUE.
		MailQuery result = new MailQuery(StringExtensions.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), Boolean.FALSE, "="}), false);
		getConditions().addItem(result);
		return result;
	}

	// Adds one condition per set flag and returns them joined with "&".
	private MailQuery buildFlagsQuery(long flags, boolean set)
	{
		String query = StringExtensions.Empty;
		int length = 0;
		// Only the registered MapiMessageFlags values are tested, so bits in flags that match none
		// of them are silently ignored.
		Iterable values = com.aspose.email.system.Enum.getValues(ClassComparator.toType(MapiMessageFlags.class));
		for (long flag : (Iterable<Long>) values)
		{
			if ((flags & flag) != 0L)
			{
				String propertyQuery = StringExtensions.Empty;
				// An enumerated flag with no case below throws ArgumentOutOfRangeException, even
				// though getValues returned it.
				switch ((int)flag)
				{
					case 1:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 2:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 8:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 16:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 32:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 64:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 128:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 256:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 512:
						propertyQuery = beg.a(new byte[]{});
						break;
					case 1024:
						propertyQuery = beg.a(new byte[]{});
						break;
					default:
						throw new ArgumentOutOfRangeException();
				}
				String part = StringExtensions.format(beg.a(new byte[]{}), new Object[]{propertyQuery, set ? Boolean.TRUE : Boolean.FALSE, "="});
				// Each matched flag is registered as its own condition; the combined query
				// returned at the end is not registered.
				getConditions().addItem(new MailQuery(part, false));
				// The first part is taken as is, and later parts are formatted with an "&" prefix.
				// For flags 1|8, the result is part(1) followed by the "&" form of part(8).
				query = StringExtensions.concat(query, StringExtensions.isNullOrEmpty(query) ? part : StringExtensions.format(beg.a(new byte[]{}), new Object[]{"&", part}));
				length++;
			}
		}

		// A single match is returned unwrapped. With zero matches, for example flags 0, length
		// stays 0 and the empty query goes through the wrapping branch.
		if (length == 1)
		{
			return new MailQuery(query, false);
		}
		else
		{
			return new MailQuery(StringExtensions.format(beg.a(new byte[]{}), new Object[]{query}), false);
		}
	
	}
	
	
	/**
	 * Every field receives this builder as its owner, so conditions built through it belong to
	 * this builder.
	 */
	private final StringComparisonField m_messageClass = new StringComparisonField(beg.a(new byte[]{}), this);
	
	private final StringComparisonField m_containerClass = new StringComparisonField(beg.a(new byte[]{}), this);
	private final StringComparisonField m_folderName = new StringComparisonField(beg.a(new byte[]{}), this);

	private final IntComparisonField m_contentsCount = new IntComparisonField(beg.a(new byte[]{}), this);
	private final IntComparisonField m_unreadContentsCount = new IntComparisonField(beg.a(new byte[]{}), this);	
	private final IntComparisonField m_messageSize = new IntComparisonField(beg.a(new byte[]{}), this);	
	private final IntComparisonField m_importance = new IntComparisonField(beg.a(new byte[]{}), this);
	private final StringComparisonField m_messageId = new StringComparisonField(beg.a(new byte[]{}), this);

}
