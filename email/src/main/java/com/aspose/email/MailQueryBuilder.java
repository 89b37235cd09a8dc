package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * Represents a query builder for {@link com.aspose.email.MailQuery} objects. 
 */
public class MailQueryBuilder
{
	/**
	 * Queries being built.  
	 */
	private final com.aspose.email.system.collections.generic.List<MailQuery> queries = new com.aspose.email.system.collections.generic.List<MailQuery>();

	/**
	 * Gets the comparison field for the To field.
	 */
	public final StringComparisonField getTo()
	{
		return to;
	}
	private final StringComparisonField to = new StringComparisonField("", this);

	/**
	 * Gets the comparison field for the text.
	 */
	public final StringComparisonField getText()
	{
		return text;
	}
	private final StringComparisonField text = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the comparison field for the Bcc field.
	 */
	public final StringComparisonField getBcc()
	{
		return bcc;
	}
	private final StringComparisonField bcc = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the comparison field for the body.
	 */
	public final StringComparisonField getBody()
	{
		return body;
	}
	private final StringComparisonField body = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the comparison field for the Cc field.
	 */
	public final StringComparisonField getCc()
	{
		return cc;
	}
	private final StringComparisonField cc = new StringComparisonField("", this);

	/**
	 * Gets the comparison field for the From field.
	 */
	public final StringComparisonField getFrom()
	{
		return from;
	}
	private final StringComparisonField from = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the comparison field for the subject.
	 */
	public final StringComparisonField getSubject()
	{
		return subject;
	}
	private final StringComparisonField subject = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the default encoding.
	 */
	public final Charset getDefaultEncoding()
	{
		return com.aspose.email.internal.text.EncodingProvider.toCharset(getEncoding());
	}

	/**
	 * Gets the default encoding.
	 */
	com.aspose.email.internal.text.EncodingProvider getEncoding()
	{
		return encoding;
	}
	private final com.aspose.email.internal.text.EncodingProvider encoding;

	/**
	 * Gets the comparison field for the internal date.
	 */
	public final DateComparisonField getInternalDate()
	{
		return internalDate;
	}
	private final DateComparisonField internalDate = new DateComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the comparison field for the sent date.
	 */
	public final DateComparisonField getSentDate()
	{
		return sentDate;
	}
	private final DateComparisonField sentDate = new DateComparisonField(StringDecoder.decode(new byte[] {}), this);

	/**
	 * Gets the queries being built.
	 */
	final com.aspose.email.system.collections.generic.List<MailQuery> getQueries()
	{
		return this.queries;
	}

	/**
	 * The queries added so far (the name the IMAP builder and fields use).
	 */
	final com.aspose.email.system.collections.generic.List<MailQuery> getConditions()
	{
		return this.queries;
	}

	/** 
	 * Builds a complex query using the OR logical operator.
	 * @param query1 First query object.
	 * @param query2 Second query object.
	 * @return Returns mail query.
	 */
	public MailQuery or(MailQuery query1, MailQuery query2)
	{
		if (query1 == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (query2 == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.getQueries().removeItem(query1);
		this.getQueries().removeItem(query2);

		MailQuery mailQuery = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {query1, query2, "|"}), false);
		this.getQueries().addItem(mailQuery);

		return mailQuery;
	}

	/** 
	 * Returns the mail query for the current query(s) configuration.
	 * @return Mail query.
	 */
	public MailQuery getQuery()
	{
		if (this.getQueries() == null || this.getQueries().size() == 0)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		String combined = StringHelper.EMPTY;
		String operation = StringHelper.EMPTY;
		if (this.getQueries().size() == 1)
		{
			// Adds the encoding to the single query
			if (this.getEncoding() != null)
			{
				MailQuery mailQuery = this.getQueries().get_Item(0);
				String encoding = StringHelper.toUpper(this.getEncoding().getEncodingName());
				mailQuery.setQueryString(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {encoding, mailQuery.getQueryString()}));
				return mailQuery;
			}
			return this.getQueries().get_Item(0);
		}
		else
		{
			for (MailQuery mailQuery : this.getQueries())
			{
				if (!(StringHelper.isNullOrEmpty(combined)))
				{
					operation = "&";
				}

				combined = StringHelper.concat(combined, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {operation, mailQuery}));
			}

			if (this.getEncoding() != null)
			{
				String encoding = StringHelper.toUpper(this.getEncoding().getEncodingName());
				return new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {encoding, combined}), false);
			}
			else
			{
				return new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {combined}), false);
			}
		}
	}

	/**
	 * Initializes a new instance of the {@link com.aspose.email.MailQueryBuilder} class.
	 */
	public MailQueryBuilder()
	{
		this((com.aspose.email.internal.text.EncodingProvider)null);
	}

	/**
	 * Initializes a new instance of the {@link com.aspose.email.MailQueryBuilder} class.
	 * @param defaultEncoding Builds query(s) using the specified default encoding.
	 */
	public MailQueryBuilder(java.nio.charset.Charset defaultEncoding)
	{
		this(com.aspose.email.internal.text.EncodingProvider.fromCharset(defaultEncoding));
	}

	/**
	 * Initializes a new instance of the {@link com.aspose.email.MailQueryBuilder} class with encoding information.
	 * @param encoding The encoding information.
	 */
	MailQueryBuilder(com.aspose.email.internal.text.EncodingProvider encoding)
	{
		this.encoding = encoding;
	}

	MailQueryBuilder(com.aspose.email.internal.text.TextEncoding encoding)
	{
		this(encoding == null ? null : com.aspose.email.internal.text.EncodingProvider.fromCharset(encoding.getJavaCharset()));
	}
}
