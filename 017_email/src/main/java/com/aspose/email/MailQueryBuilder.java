package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Provides the combination of child queries.
*/
public class MailQueryBuilder
{
	private final List<MailQuery> queries;
	private final StringComparisonField messageId;
	private final StringComparisonField to;
	private final StringComparisonField text;
	private final StringComparisonField bcc;
	private final StringComparisonField body;
	private final StringComparisonField cc;
	private final StringComparisonField from;
	private final StringComparisonField subject;
	private final DateComparisonField internalDate;
	private final DateComparisonField sentDate;

	public MailQueryBuilder()
	{
		queries = new List<MailQuery>();

		messageId = new StringComparisonField("MessageId", this);
		to = new StringComparisonField("To", this);

		text = new StringComparisonField("Text", this);
		bcc = new StringComparisonField("Bcc", this);
		body = new StringComparisonField("Body", this);
		cc = new StringComparisonField("Cc", this);
		from = new StringComparisonField("From", this);
		subject = new StringComparisonField("Subject", this);

		// Dates
		internalDate = new DateComparisonField("InternalDate", this);
		sentDate = new DateComparisonField("SentDate", this);
	}

	/**
	 Return message id field query
	 
	 @return Message id field query
	 */
	public StringComparisonField getMessageId()
	{
		return messageId;
	}
	
	/**
	 Return To field query
	 
	 @return To field query
	 */
	public StringComparisonField getTo()
	{
		return to;
	}
	 
	/**
	 Return body-text field query
	 
	 @return body-text field query
	 */
	public StringComparisonField getText()
	{
		return text;
	}
	
	/**
	 Return Bcc query
	 
	 @return Bcc query
	 */
	public StringComparisonField getBcc()
	{
		return bcc;
	}
	
	/**
	 Return Body field query
	 
	 @return Body field query
	 */
	public StringComparisonField getBody()
	{
		return body;
	}
	
	/**
	 Return Cc field query
	 
	 @return Cc field query
	 */
	public StringComparisonField getCc()
	{
		return cc;
	}
	
	/**
	 Return From query
	 
	 @return From field query
	 */
	public StringComparisonField getFrom()
	{
		return from;
	}
	
	/**
	 Return Subject field query
	 
	 @return Subject field query
	 */
	public StringComparisonField getSubject()
	{
		return subject;
	}
	
	/**
	 Return internal date query
	 
	 @return internal date query
	 */
	public DateComparisonField getInternalDate()
	{
		return internalDate;
	}
	
	/**
	 Return sent date field query
	 
	 @return sent date field query
	 */
	public DateComparisonField getSentDate()
	{
		return sentDate;
	}

	/**
	 * Returns the live list, so adding or removing here changes what getQuery combines.
	 */
	List<MailQuery> getQueries()
	{
		return queries;
	}

	/** 
	 Creates the query represented as AST by collection of child queries.
	
	@return Object of the Query class.
	*/
	public MailQuery getQuery()
	{
		// An empty list throws; a single query is returned as the same instance, not wrapped.
		if (getQueries() == null || getQueries().size() == 0)
		{
			throw new InvalidOperationException("Query could not be empty");
		}

		String str = StringArrayUtil.EMPTY, format = StringArrayUtil.EMPTY;
		if (getQueries().size() == 1)
		{
			return getQueries().get_Item(0);
		}

		// Joins all queries with &, the first without a prefix, and wraps the result: "('A' =
		// '1')" and "('B' = '2')" give "(('A' = '1')&('B' = '2'))". Passing false keeps this text
		// unchanged.
		for (MailQuery query : getQueries())
		{
			if (!StringArrayUtil.isNullOrEmpty(str))
			{
				format = "&";
			}

			str = StringArrayUtil.concat(str, StringArrayUtil.format("{0}{1}", new Object[]{format, query}));
		}

		return new MailQuery(StringArrayUtil.format("({0})", new Object[]{str}), false);
	}

	/** 
	 Connects two sub-queries as Or construction.
	
	@param query1 Sub-query.
	@param query2 Sub-query.
	@return Returns created query, which provides the result of 'or' clause between two sub-queries.
	*/
	public MailQuery or(MailQuery query1, MailQuery query2)
	{
		if (query1 == null)
		{
			throw new ArgumentNullException("query1");
		}

		if (query1 == null)
		{
			throw new ArgumentNullException("query1");
		}

		// Both operands leave the list so getQuery does not also And them. The combined "(q1|q2)"
		// is added at the end, which moves it after queries added earlier.
		getQueries().removeItem(query1);
		getQueries().removeItem(query2);
		MailQuery query = new MailQuery(StringArrayUtil.format("({0}{2}{1})", new Object[]{query1, query2, "|"}), false);
		getQueries().addItem(query);
		return query;
	}
}
