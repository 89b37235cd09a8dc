/*
 * Sets the deleted flag on IMAP messages and can expunge them afterwards. Each group of
 * constructors names the messages in one way: a folder, a string range, a list of strings, one
 * number, an index range or a list of numbers. The group records its form in m_selector, which
 * execute switches on. Each form comes in three variants that hand a connection, a client or a
 * session to the base task. The flag change runs as an ImapFetchTask with the deleted flag, and
 * the removal as an ImapExpungeTask, both created with this task as their parent.
 */
package com.aspose.email;

class ImapStoreTask extends ImapCommandTask
{
	public ImapStoreTask(IConnection connection, String folderName, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), connection);
		m_folderName = folderName;
		// Selector 1 tells execute to read m_folderName; the fields of the other forms keep their
		// Java defaults.
		m_selector = 1;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(EmailClient client, String folderName, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), client);
		m_folderName = folderName;
		m_selector = 1;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(ImapSession session, String folderName, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), session);
		m_folderName = folderName;
		m_selector = 1;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(IConnection connection, String fromValue, String toValue, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), connection);
		m_range_fromValue = fromValue;
		m_range_toValue = toValue;
		// Selector 2 uses the from and to strings as a range.
		m_selector = 2;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(EmailClient client, String fromValue, String toValue, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), client);
		m_range_fromValue = fromValue;
		m_range_toValue = toValue;
		m_selector = 2;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(ImapSession session, String fromValue, String toValue, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), session);
		m_range_fromValue = fromValue;
		m_range_toValue = toValue;
		m_selector = 2;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(IConnection connection, Iterable<String> strings, long uid, boolean expunge, boolean overloadTag)
	{
		super(zbmn.a(new byte[]{}), connection);
		m_strings = strings;
		// Selector 3 passes the whole string list to both the fetch and expunge tasks.
		m_selector = 3;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(EmailClient client, Iterable<String> strings, long uid, boolean expunge, boolean overloadTag)
	{
		super(zbmn.a(new byte[]{}), client);
		m_strings = strings;
		m_selector = 3;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(ImapSession session, Iterable<String> strings, long uid, boolean expunge, boolean overloadTag)
	{
		super(zbmn.a(new byte[]{}), session);
		m_strings = strings;
		m_selector = 3;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(IConnection connection, int number, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), connection);
		m_number = number;
		// Selectors 4 to 6 describe messages by number, and execute gives none of them a targeted
		// expunge.
		m_selector = 4;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(EmailClient client, int number, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), client);
		m_number = number;
		m_selector = 4;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(ImapSession session, int number, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), session);
		m_number = number;
		m_selector = 4;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(IConnection connection, int startIndex, int endIndex, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), connection);
		m_range_startIndex = startIndex;
		m_range_endIndex = endIndex;
		m_selector = 5;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(EmailClient client, int startIndex, int endIndex, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), client);
		m_range_startIndex = startIndex;
		m_range_endIndex = endIndex;
		m_selector = 5;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(ImapSession session, int startIndex, int endIndex, long uid, boolean expunge)
	{
		super(zbmn.a(new byte[]{}), session);
		m_range_startIndex = startIndex;
		m_range_endIndex = endIndex;
		m_selector = 5;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(IConnection connection, Iterable<Integer> numbers, long uid, boolean expunge, int overloadTag)
	{
		super(zbmn.a(new byte[]{}), connection);
		m_numbers = numbers;
		m_selector = 6;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(EmailClient client, Iterable<Integer> numbers, long uid, boolean expunge, int overloadTag)
	{
		super(zbmn.a(new byte[]{}), client);
		m_numbers = numbers;
		m_selector = 6;
		m_uid = uid;
		m_expunge = expunge;
	}

	public ImapStoreTask(ImapSession session, Iterable<Integer> numbers, long uid, boolean expunge, int overloadTag)
	{
		super(zbmn.a(new byte[]{}), session);
		m_numbers = numbers;
		m_selector = 6;
		m_uid = uid;
		m_expunge = expunge;
	}

	// Marks the selected messages as deleted, then optionally expunges them
	@Override
	void execute()
	{
		// Cases 1 to 3 return early after a targeted expunge when the session reports UID expunge
		// support. Otherwise they fall through to the general expunge at the end.
		int selector = m_selector;
		switch (selector)
		{
			case 1:
				new ImapFetchTask(this, ImapMessageFlags.getDeleted(), 0, m_uid, m_folderName).run();
				// supportsUidExpunge returns a Boolean that may be null. The null test comes first
				// so unboxing cannot throw, and null counts as unsupported. For example, with
				// m_expunge set and a null result, the case breaks and the plain ImapExpungeTask
				// runs.
				if (m_expunge && getSession().supportsUidExpunge() != null && getSession().supportsUidExpunge())
				{
					new ImapExpungeTask(this, m_folderName).run();
					return;
				}
				break;
			case 2:
				new ImapFetchTask(this, ImapMessageFlags.getDeleted(), 0, m_uid, m_range_fromValue, m_range_toValue).run();
				if (m_expunge && getSession().supportsUidExpunge() != null && getSession().supportsUidExpunge())
				{
					new ImapExpungeTask(this, m_range_fromValue, m_range_toValue).run();
					return;
				}
				break;
			case 3:
				new ImapFetchTask(this, ImapMessageFlags.getDeleted(), 0, m_uid, m_strings, true).run();
				if (m_expunge && getSession().supportsUidExpunge() != null && getSession().supportsUidExpunge())
				{
					new ImapExpungeTask(this, m_strings).run();
					return;
				}
				break;
			case 4:
				new ImapFetchTask(this, ImapMessageFlags.getDeleted(), 0, m_uid, m_number).run();
				break;
			case 5:
				new ImapFetchTask(this, ImapMessageFlags.getDeleted(), 0, m_uid, m_range_startIndex, m_range_endIndex).run();
				break;
			case 6:
				new ImapFetchTask(this, ImapMessageFlags.getDeleted(), 0, m_uid, m_numbers, 1).run();
				break;
			default:
				// Each constructor sets a selector from 1 to 6.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", m_selector);
		}
		// Reached after cases 4 to 6, or after cases 1 to 3 when no targeted expunge ran. In both
		// cases the expunge task is built with no message set.
		if (m_expunge)
		{
			new ImapExpungeTask(this).run();
		}
	}

	/**
	 * m_uid goes unchanged to each fetch task as its fourth argument.
	 */
	private final long m_uid;
	private final boolean m_expunge;
	private final int m_selector;
	/**
	 * Only the fields for the chosen selector are assigned.
	 */
	private String m_folderName;
	private String m_range_fromValue;
	private String m_range_toValue;
	private Iterable<String> m_strings;
	private int m_number;
	private int m_range_startIndex;
	private int m_range_endIndex;
	private Iterable<Integer> m_numbers;
}
