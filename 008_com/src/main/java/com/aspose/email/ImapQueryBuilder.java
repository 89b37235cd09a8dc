package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
  
 Represents a convenient way to build IMAP queries.

*/
public final class ImapQueryBuilder extends MailQueryBuilder
{
	// 
	// Fields
	// 
	private final IntComparisonField messageSizeField = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);

	private final SequenceSetField uniqueIdField = new SequenceSetField(StringDecoder.decode(new byte[] {}), this);

	private final ModificationSequenceField modSeqField = new ModificationSequenceField(this);

	private ESearchOptions eSearchParameters;

	// 
	// Constructors
	// 
	/** 
	 Initializes a new instance of the <see cref="ImapQueryBuilder"/> class.
	 
	 @param defaultEncoding The default encoding.
	*/
	public ImapQueryBuilder(Charset defaultEncoding)
	{
		this(EncodingProvider.fromCharset(defaultEncoding));
	}

	ImapQueryBuilder(EncodingProvider defaultEncoding)
	{
		super(defaultEncoding);
	}

	/** 
	 Initializes a new instance of the <see cref="ImapQueryBuilder"/> class.
	*/
	public ImapQueryBuilder()
	{
		this((EncodingProvider) null);
	}

	// 
	// Public Properties
	// 
	/** 
	 Gets the IMAP message size field.
	*/
	public final IntComparisonField getMessageSize()
	{
		return messageSizeField;
	}

	/** 
	 Gets the IMAP unique ID (UID) field.
	*/
	public final SequenceSetField getUniqueId()
	{
		return uniqueIdField;
	}

	/** 
	 Gets the IMAP extended search options.
	 <para>Please look at <see cref="ESearchOptions"/> for more details.</para>
	*/
	public final ESearchOptions getESearchParameters()
	{
		return eSearchParameters;
	}
	/** 
	 Sets the IMAP extended search options.
	 <para>Please look at <see cref="ESearchOptions"/> for more details.</para>
	 
	 @param value The extended search options.
	*/
	public final void setESearchParameters(ESearchOptions value)
	{
		eSearchParameters = value;
		eSearchParameters.createQuery(this);
	}

	/** 
	 Gets the IMAP modification sequence query field.
	*/
	public final ModificationSequenceField getModSeq()
	{
		return modSeqField;
	}

	// 
	// Public Methods
	// 
	/** 
	 Returns messages with specified flags set.
	 
	 @param flags The specified flags.
	 @return The <see cref="MailQuery"/> object.
	*/
	public final MailQuery hasFlags(ImapMessageFlags flags)
	{
		return buildFlagQuery(flags, true);
	}

	/** 
	 Returns messages with specified flags NOT set.
	 
	 @param flags The specified flags.
	 @return The <see cref="MailQuery"/> object.
	*/
	public final MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return buildFlagQuery(flags, false);
	}

	/** 
	 Returns messages that have the given <b>value</b> in a <b>header</b> with the given 
	 <b>fieldName</b>.
	 
	 @param fieldName The name of the header field.
	 @param fieldValue The string of text to search for.
	 @return The <see cref="MailQuery"/> object.
	*/
	public final MailQuery hasHeader(String fieldName, String fieldValue)
	{
		if (StringHelper.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String query = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {fieldName, fieldValue, "="});
		MailQuery mailQuery = new MailQuery(query, false);
		this.getQueries().addItem(mailQuery);

		return mailQuery;
	}

	// 
	// Private Methods
	// 
	private MailQuery buildFlagQuery(ImapMessageFlags flags, boolean hasFlag)
	{
		String query = StringHelper.empty;
		int queryCount = 0;

		// Check standard system flags.
		for (ImapMessageFlags systemType : ImapMessageFlags.standardFlags())
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, systemType), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String immediateQuery = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ImapMessageFlags.op_BitwiseAnd(flags, systemType), BooleanParser.formatBoolean(hasFlag), "="});

				this.getQueries().addItem(new MailQuery(immediateQuery, false));

				if (StringHelper.isNullOrEmpty(query))
				{
					query = StringHelper.concat(query, immediateQuery);
				}
				else
				{
					query = StringHelper.concat(query, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {"&", immediateQuery}));
				}

				queryCount++;
			}
		}

		// Check keyword flags.
		for (ImapMessageFlags flag : ImapMessageFlags.keywordFlagList())
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String immediateQuery = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {}), hasFlag ? "=" : "!=", ImapMessageFlags.op_BitwiseAnd(flags, flag)});
				this.getQueries().addItem(new MailQuery(immediateQuery, false));

				if (StringHelper.isNullOrEmpty(query))
				{
					query = StringHelper.concat(query, immediateQuery);
				}
				else
				{
					query = StringHelper.concat(query, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {"&", immediateQuery}));
				}

				queryCount++;
			}
		}

		// A single condition is used as is; several are wrapped together.
		MailQuery mailQuery;
		if (queryCount == 1)
		{
			mailQuery = new MailQuery(query, false);
		}
		else
		{
			mailQuery = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {query}), false);
		}

		return mailQuery;
	}
}
