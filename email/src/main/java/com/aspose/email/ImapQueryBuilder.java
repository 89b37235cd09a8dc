package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 Constructs IMAP query conditions.
 */
public final class ImapQueryBuilder extends MailQueryBuilder
{
	private final IntComparisonField messageSize = new IntComparisonField(XorStringDecoder.decode(new byte[] {}), this);
	private final SequenceSetField uniqueIdField = new SequenceSetField(XorStringDecoder.decode(new byte[] {}), this);
	private final ModificationSequenceField modSeq = new ModificationSequenceField(this);

	private ESearchOptions eSearchParameters;

	public ImapQueryBuilder(Charset messageEncoding)
	{
		this(TextEncoding.fromCharset(messageEncoding));
	}

	ImapQueryBuilder(TextEncoding messageEncoding)
	{
		super(messageEncoding);
	}

	/**
	 Constructor for class initializes also all query fields.
	 */
	public ImapQueryBuilder()
	{
		this((TextEncoding)null);
	}

	/**
	 Gets the size of the message in bytes.
	 */
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}

	/**
	 Gets the unique identifier of specified message.
	 */
	public final SequenceSetField getUniqueId()
	{
		return uniqueIdField;
	}

	/**
	 Sets the extended search options and applies them to this query builder.
	 */
	public final void setESearchParameters(ESearchOptions value)
	{
		eSearchParameters = value;
        eSearchParameters.createQuery(this);
	}

	/**
	 Returns query condition that constrains search to messages that have the specified flags.
	 @param flags The flags to match.
	 @return IMAP query condition.
	 */
	public final MailQuery hasFlags(ImapMessageFlags flags)
	{
		return buildFlagQuery(flags, true);
	}

	/**
	 Returns query condition that constrains search to messages that do not have the specified flags.
	 @param flags The flags to exclude.
	 @return IMAP query condition.
	 */
	public final MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return buildFlagQuery(flags, false);
	}

	/**
	 Returns query condition that constrains search to objects that have direct MIME headers with
	 specified name and value
	 @param fieldName Name of the header.
	 @param fieldValue Value of the header.
	 @return IMAP query condition.
	 */
	public final MailQuery hasHeader(String fieldName, String fieldValue)
	{
		if (StringHelper.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		String headerName = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {fieldName, fieldValue, "="});
		MailQuery result = new MailQuery(headerName, false);
		getConditions().addItem(result);

		return result;
	}

	/**
	 Returns IMAP query condition that constrains search to objects that have specified
	 message body part.
	 @return Custom body part may be used to set MailQuery condition with X-, EXT- or other custom search extensions.
	 @param messageBodyPart The custom body part of message.
	 */
	public final MailQuery customSearch(String messageBodyPart)
	{
		if (StringHelper.isNullOrEmpty(messageBodyPart))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		MailQuery result = new MailQuery(XorStringDecoder.decode(new byte[] {}), messageBodyPart, "=");
		getConditions().addItem(result);

		return result;
	}

	private MailQuery buildFlagQuery(ImapMessageFlags flags, boolean hasFlags)
	{
		// the combining operator is only used if more than one condition is present.
		String queryString = StringHelper.Empty;
		int resultCount = 0;

		// add all system flags contained by parameter
		for (ImapMessageFlags sysFlag : flags.getSystemFlags())
		{
			ImapMessageFlags resultFlag = ImapMessageFlags.op_BitwiseAnd(flags, sysFlag);
			String condition = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] {resultFlag, BooleanHelper.toText(hasFlags), "="});
			getConditions().addItem(new MailQuery(condition, false));
			queryString = StringHelper.concat(queryString,
					(StringHelper.isNullOrEmpty(queryString)
							? condition
							: StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {"&", condition})));
			++resultCount;
		}

		// add all keyword (custom) flags contained by parameter
		for (ImapMessageFlags keyword : flags.getKeywordFlags())
		{
			ImapMessageFlags resultFlag = ImapMessageFlags.op_BitwiseAnd(flags, keyword);
			String condition = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] {XorStringDecoder.decode(new byte[] {}), hasFlags ? "=" : "!=", resultFlag});
			getConditions().addItem(new MailQuery(condition, false));
			queryString = StringHelper.concat(queryString,
					StringHelper.isNullOrEmpty(queryString)
							? condition
							: StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {"&", condition}));
			++resultCount;
		}
		// single condition
		if (resultCount == 1)
		{
			return new MailQuery(queryString, false);
		}
		else
		{
			return new MailQuery(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {queryString}), false);
		}
	}

	public final ModificationSequenceField getModSeq()
	{
		return modSeq;
	}

	/**
	 Gets the extended search options.
	 */
	public final ESearchOptions getESearchParameters()
	{
		return this.eSearchParameters;
	}
}
