package com.aspose.email;

import com.aspose.email.internal.runtime.BooleanFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 *
 * <p>Represents the search filters builder that can be used for searching IMAP server content.</p>
 * 
 */
public final class ImapQueryBuilder extends MailQueryBuilder
{
	/**
	 * The names "MessageSize" and "UID" are the keys these fields carry into the built query text.
	 */
	private final IntComparisonField messageSizeField = new IntComparisonField(
			"MessageSize", this);
	private final SequenceSetField uidField = new SequenceSetField("UID", this);

	ImapQueryBuilder(ByteEncoding defaultEncoding)
	{
		super(defaultEncoding);
	}

	/**
	 *
	 * <p>Initializes a new instance of the ImapQueryBuilder class with the specified default encoding.</p>
	 * 
	 */
	public ImapQueryBuilder(Charset defaultEncoding)
	{
		this(ByteEncoding.fromCharset(defaultEncoding));
	}

	/**
	 *
	 * <p>Initializes a new instance of the ImapQueryBuilder class.</p>
	 * 
	 */
	public ImapQueryBuilder()
	{
		// The cast picks the ByteEncoding constructor, since null would otherwise match both
		// constructors.
		this((ByteEncoding) null);
	}

	/**
	 *
	 * <p>Used to get or set the size of the message, in octets.</p>
	 * 
	 */
	public IntComparisonField getMessageSize()
	{
		return messageSizeField;
	}

	/**
	 *
	 * <p>Used to get or set the unique identifier for the message.</p>
	 * 
	 */
	public SequenceSetField getUniqueId()
	{
		return uidField;
	}

	/**
	 *
	 * <p>Builds a query that checks for the presence of the specified flag or flags.</p>
	 * 
	 * @param flags ImapMessageFlags for which to check.
	 * @return Result MailQuery object built from given ImapMessageFlags.
	 */
	public MailQuery hasFlags(ImapMessageFlags flags)
	{
		return buildFlagsQuery(flags, true);
	}

	/**
	 *
	 * <p>Builds a query that checks for the absence of the specified flag or flags.</p>
	 * 
	 * @param flags ImapMessageFlags for which to check.
	 * @return Result MailQuery object built from given ImapMessageFlags.
	 */
	public MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return buildFlagsQuery(flags, false);
	}

	/**
	 *
	 * <p>Builds a query that checks for the presence of the specified header field and value.</p>
	 * 
	 * @param fieldName Specified header field.
	 * @param fieldValue String to search for.
	 * @return Result MailQuery object built from given parameters.
	 */
	public MailQuery hasHeader(String fieldName, String fieldValue)
	{
		// An empty name is rejected like null; fieldValue is not checked.
		if (StringHelper.isNullOrEmpty(fieldName)) throw  new ArgumentNullException("fieldName");

		// "X-Tag" with "a" gives ('Header:X-Tag' = 'a'). The query is both added to getQueries()
		// and returned.
		String str = StringHelper.format("('Header:{0}' {2} '{1}')", new Object[] { fieldName, fieldValue, "=" });
		MailQuery query = new MailQuery(str, false);
		getQueries().addItem(query);
		return  query;
	}

	private MailQuery buildFlagsQuery(ImapMessageFlags flags, boolean isSet)
	{
		String queryStr = StringHelper.EMPTY;
		Iterable allFlags = ImapMessageFlags.getAllFlags();
		int itemCount = 0;

		// Only the six named flags are checked in getAllFlags order, so other bits in flags are
		// dropped from the query. Null flags throws NullPointerException.
		for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>) allFlags)
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags
					.op_BitwiseAnd(flags, flag), ImapMessageFlags
					.to_ImapMessageFlags(0)))
			{
				// {0} is the single masked flag, rendered by toString, for example 'Seen'; {1} is
				// isSet formatted by BooleanFormatter.
				String flagStr = StringHelper.format(
						"('{0}' {2} '{1}')",
						new Object[] { ImapMessageFlags.op_BitwiseAnd(flags, flag), BooleanFormatter.format(isSet),
						"=" });
				// Each flag condition is added to getQueries() on its own; the combined query
				// returned below is not added.
				getQueries().addItem(new MailQuery(flagStr, false));

				queryStr = StringHelper.concat(queryStr, StringHelper.isNullOrEmpty(queryStr) ? flagStr : StringHelper.format("{0}{1}", new Object[] { "&", flagStr }));
				++itemCount;
			}
		}

		// Several matches are joined with "&" and wrapped, e.g. (('Answered' = x)&('Seen' = x)).
		// No match gives "()".
		return itemCount == 1 ? new MailQuery(queryStr, false)
				: new MailQuery(StringHelper.format("({0})", new Object[] { queryStr }), false);
	}
}
