package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * IMAP specific MailQueryBuilder
 * 
 * 
 * {@link com.aspose.email.MailQuery}
 */
public final class ImapQueryBuilder extends MailQueryBuilder
{
	
	// #region private members
	
	private final IntComparisonField messageSize = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	private final SequenceSetField uniqueId = new SequenceSetField(ResourceStringDecoder.decode(new byte[]{}), this);
	private final ModificationSequenceField modSeq = new ModificationSequenceField(this);
	private ESearchOptions eSearchParameters;
	
	// #endregion
	
	// #region ctor
	
	/**
	 * Initializes new instance {@link ImapQueryBuilder} object;
	 * 
	 * @param defaultEncoding
	 *            - charset which will be used to encode query elements.
	 */
	public ImapQueryBuilder(Charset defaultEncoding)
	{
		this(AsciiEncoder.fromCharset(defaultEncoding));
	}
	
	ImapQueryBuilder(AsciiEncoder defaultEncoding)
	{
		super(defaultEncoding);
	}

	/**
	 * Initializes new instance {@link ImapQueryBuilder} object;
	 */
	public ImapQueryBuilder()
	{
		this((AsciiEncoder)null);
	}

	// #endregion

	// #region properties

	public final IntComparisonField getMessageSize()
	{
		return this.messageSize;
	}
	
	public final SequenceSetField getUniqueId()
	{
		return this.uniqueId;
	}
	
	public final ESearchOptions getESearchParameters()
	{
		return this.eSearchParameters;
	}
	
	public final void setESearchParameters(ESearchOptions value)
	{
		this.eSearchParameters = value;
		eSearchParameters.createQuery(this);
	}
	
	public final ModificationSequenceField getModSeq()
	{
		return this.modSeq;
	}
	
	// #endregion

	// #region methods
	
	/**
	 * Adds a query to check if mail has all passed flags.
	 * 
	 * @param flags
	 * @return {@link MailQuery}
	 */
	public final MailQuery hasFlags(ImapMessageFlags flags)
	{
		return this.buildFlagQuery(flags, true);
	}
	
	/**
	 * Adds a query to check if mail hasn't any of passed flags.
	 * 
	 * @param flags
	 * @return {@link MailQuery}
	 */
	public final MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return this.buildFlagQuery(flags, false);
	}
	
	/**
	 * Adds a query to check if mail has the header with passed value in the field.
	 * 
	 * @param fieldName
	 * @param fieldValue
	 * @return {@link MailQuery}
	 */
	public final MailQuery hasHeader(String fieldName, String fieldValue)
	{
		if (StringHelper.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		String s = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { fieldName, fieldValue, "=" });
		MailQuery query = new MailQuery(s, false);
		this.getQueries().addItem(query);
		return query;
	}
	
	private MailQuery buildFlagQuery(ImapMessageFlags flags, boolean value)
	{
		String combined = StringHelper.EMPTY;
		int i = 0;
		
		for (ImapMessageFlags flag : ImapMessageFlags.standardFlags())
		{
			
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String s = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { ImapMessageFlags.op_BitwiseAnd(flags, flag), BooleanFormatter.format(value), "=" });
				
				this.getQueries().addItem(new MailQuery(s, false));
				combined = StringHelper.concat(combined, (StringHelper.isNullOrEmpty(combined) ? s : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { "&", s })));
				i++;
			}
		}
		
		for (ImapMessageFlags flag : ImapMessageFlags.keywordFlags())
		{
			
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String s = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { ResourceStringDecoder.decode(new byte[]{}),
						value ? "=" : "!=", 
						ImapMessageFlags.op_BitwiseAnd(flags, flag) });
				
				this.getQueries().addItem(new MailQuery(s, false));
				combined = StringHelper.concat(combined, (StringHelper.isNullOrEmpty(combined) ? s : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), 
					new Object[] { "&", s })));
				i++;
			}
		}
		
		
		return i == 1 ? new MailQuery(combined, false) : new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
			new Object[] { combined }), false);
	}
	
	// #endregion
	
}
