package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 Represents the query builder for IMAP mail storage. 
 */
public final class ImapQueryBuilder extends MailQueryBuilder
{	
	private final IntComparisonField messageSize = new IntComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final SequenceSetField uniqueId = new SequenceSetField(XorStringDecoder.decode(new byte[]{}), this);

	private ESearchOptions eSearchParameters;

    /**
     Initializes a new instance of ImapQueryBuilder class.

     @param encoding The encoding to use.
     */
    public ImapQueryBuilder(java.nio.charset.Charset encoding)
	{
		this(EncodingHelper.fromCharset(encoding));
	}
    
	ImapQueryBuilder(EncodingHelper encoding)
	{
		super(encoding);
	}

    /**
     Initializes a new instance of ImapQueryBuilder class.
     */
    public ImapQueryBuilder()
	{
		this((EncodingHelper) null);
	}
	
    /**
     Gets the field represents "message size" in bytes.
     */
    public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}
	
    /**
     Gets the field represents "message unique id" attribute.
     */
    public final SequenceSetField getUniqueId()
	{
		return uniqueId;
	}
	
    /**
     Gets the parameters of ESEARCH operation.
     */
    public final ESearchOptions getESearchParameters()
	{
		return eSearchParameters;
	}
	
	public final void setESearchParameters(ESearchOptions value)
	{
		eSearchParameters = value;
		eSearchParameters.createQuery(this);
	}
	
	private final ModificationSequenceField modSeq = new ModificationSequenceField(this);
    /**
     Gets the Modification Sequence option for SEARCH.
     */
	public final ModificationSequenceField getModSeq()
	{
		return modSeq;
	}
	
    /**
     Creates query whose results will contain only emails with specified flags.

     @param flags The flags the messages must be marked with.
     @return <see cref="MailQuery" />.
     */
    public final MailQuery hasFlags(ImapMessageFlags flags)
	{
		return buildFlagsQuery(flags, true);
	}
	
    /**
     Creates query whose results will NOT contain emails with specified flags.

     @param flags The flags the messages must not be marked with.
     @return <see cref="MailQuery" />.
     */
    public final MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return buildFlagsQuery(flags, false);
	}	
	
    /**
     Retrieves a range of message headers.

     @param headerName Header name to query.
     @param headerValue Header value to query.
     @return <see cref="MailQuery" />.
     */
    public final MailQuery hasHeader(String headerName, String headerValue)
	{
		if (StringUtils.isNullOrEmpty(headerName))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		String search = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { headerName, headerValue, "=" });
		MailQuery query = new MailQuery(search, false);
		getConditions().addItem(query);
		return query;
	}
	
	private MailQuery buildFlagsQuery(ImapMessageFlags flags, boolean exists)
	{
		String result = StringUtils.EMPTY;

		int imapFlagsCount = 0;

        for (ImapMessageFlags flag : ImapMessageFlags.getStandardFlags())
		{
			boolean exist = ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0)); 

			if (exist)
			{
				String str = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, flag), BooleanParser.toString(exists), "="});
				
				getConditions().addItem(new MailQuery(str, false));

				result = StringUtils.concat(result, (StringUtils.isNullOrEmpty(result)) ? str : StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{"&", str}));
				
				imapFlagsCount++;
			}
		}

        for (ImapMessageFlags flag : ImapMessageFlags.getKeywordFlags())
		{
			boolean exist = ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0)); 

			if (exist)
			{
				String str = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), (exists) ? "=" : "!=", ImapMessageFlags.op_BitwiseAnd(flags, flag)});

				getConditions().addItem(new MailQuery(str, false));
				result = StringUtils.concat(result, (StringUtils.isNullOrEmpty(result)) ? str : StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{"&", str}));
				imapFlagsCount++;
			}
		}
		
		if (imapFlagsCount == 1) // one flag only
		{
			return new MailQuery(result, false);
		}
		else
		{
			return new MailQuery(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{result}), false);
		}
	}
}
