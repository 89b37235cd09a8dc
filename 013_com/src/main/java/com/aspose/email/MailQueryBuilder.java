/*
 * Builds a mail search query from per-field comparison objects that each hold a reference back to
 * this builder, plus a list of conditions, a list of sort queries and a map of custom parameters.
 * getQuery turns the state into one MailQuery: buildFilterString joins the conditions,
 * buildOrderByString joins the sort queries, and the custom parameters are passed along. The or
 * method rewrites the condition list by replacing its two operands with one combined entry. An
 * optional encoding, fixed at construction, adds a charset prefix to the filter string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MailQueryBuilder
{
	/**
	 * Leaves the encoding null, so the filter string gets no charset prefix.
	 */
	public MailQueryBuilder()
	{
		this((Encodings)null);
	}

	/**
	 * Converts the Charset through Encodings.fromCharset before storing it.
	 */
	public MailQueryBuilder(Charset defaultEncoding)
	{
		this(Encodings.fromCharset(defaultEncoding));
	}

	MailQueryBuilder(Encodings defaultEncoding)
	{
		this.defaultEncoding = defaultEncoding;
	}
	
	/**
	 * Gets Query for MailRecipients To field
	*/
	private final StringComparisonField to = new StringComparisonField("", this);

	public final StringComparisonField getTo()
	{
		return to;
	}

	/**
	 * The entire message contains words or phrases matching a given string.
	*/
	private final StringComparisonField text = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final StringComparisonField getText()
	{
		return text;
	}

	/**
	 * Gets Query for MailRecipients Bcc field
	*/
	private final StringComparisonField bcc = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final StringComparisonField getBcc()
	{
		return bcc;
	}

	/**
	 * Gets Query for Mime contents in body
	*/
	private final StringComparisonField body = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final StringComparisonField getBody()
	{
		return body;
	}

	/**
	 * Gets Query for MailRecipients Cc field
	*/
	private final StringComparisonField cc = new StringComparisonField("", this);

	public final StringComparisonField getCc()
	{
		return cc;
	}

	/**
	 * Gets Query for MailRecipients From field
	*/
	private final StringComparisonField from = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final StringComparisonField getFrom()
	{
		return from;
	}

	/**
	 * Gets Query for MailMessage Subject field
	*/
	private final StringComparisonField subject = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final StringComparisonField getSubject()
	{
		return subject;
	}

	/**
	 * A null value means no charset; buildFilterString reads it through getEncodingSetting to
	 * choose between its charset and plain wrappers.
	 */
	private final Encodings defaultEncoding;

	/**
	 * Maps the stored setting back to a Charset through CharsetResolver.
	 */
	public final Charset getDefaultEncoding()
	{
		return CharsetResolver.getCharset(getEncodingSetting());
	}

	Encodings getEncodingSetting()
	{
		return defaultEncoding;
	}

	/**
	 * Gets Query for MailMessage time to internal server field
	*/
	private final DateComparisonField internalDate = new DateComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final DateComparisonField getInternalDate()
	{
		return internalDate;
	}

	/**
	 * Gets Query for MailMessage time to send field
	*/
	private final DateComparisonField sentDate = new DateComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	public final DateComparisonField getSentDate()
	{
		return sentDate;
	}

	/**
	 * These top-level conditions are joined with "&" by buildFilterString, and or replaces its
	 * operands here with one combined entry.
	 */
	private final List<MailQuery> conditions = new List<MailQuery>();

	final List<MailQuery> getConditions()
	{
		return conditions;
	}

	/**
	 * These are joined by buildOrderByString; an empty list gives a query with no order-by string.
	 */
	private final List<MailQuery> sortQueries = new List<MailQuery>();

	final List<MailQuery> getSortQueries()
	{
		return sortQueries;
	}

	/** 
	 Performs an OR operation on Two queries.
	 
	 @param query1 The first query.
	 @param query2 The second query.
	 @return The combined query.
	*/
	public MailQuery or(MailQuery query1, MailQuery query2)
	{
		if (query1 == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (query2 == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// The operands are removed so they are not also joined with "&" on their own. For example,
		// conditions [A, B, C] become [C, A|B] after or(A, B), because the combined entry is
		// appended at the end.
		getConditions().removeItem(query1);
		getConditions().removeItem(query2);

		// The format receives both operands and "|"; the combined query is built with false as its
		// second argument.
		MailQuery query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				new Object[]{query1, query2, "|"}), false);

		getConditions().addItem(query);

		return query;
	}

	/**
	 Combines defined queries and returns a full query.
	 
	 @return The combined query.
	*/
	public MailQuery getQuery()
	{
		// The filter or order-by argument is null when its list is empty.
		return new MailQuery(buildFilterString(), buildOrderByString(), getCustomParameters(), false);
	}

	private String buildFilterString()
	{
		if (getConditions() == null || getConditions().size() == 0)
		{
			return null;
		}

		String QueryString = StringHelper.EMPTY;
		String seprator = StringHelper.EMPTY;

		// A single condition skips the outer wrapper used for several conditions; it keeps only
		// the optional charset prefix.
		if (getConditions().size() == 1)
		{
			// a single condition is prefixed with the charset only when one is set
			if (getEncodingSetting() != null)
			{
				return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
					new Object[]{StringHelper.formatCharset(EncodingHelper.getCodePageName(getEncodingSetting())), ((MailQuery)getConditions().get_Item(0)).getQuery()});
			}
			return ((MailQuery)getConditions().get_Item(0)).getQuery();

		}

		for (Iterator ieObject= getConditions().iterator(); ieObject.hasNext();)
		{
			MailQuery query1 = (MailQuery)ieObject.next();

			// The separator stays empty for the first condition. Once anything has been appended
			// it becomes "&" and stays that way, so A, B, C are joined as A, &B, &C.
			if (!StringHelper.isNullOrEmpty(QueryString))
			{
				seprator = "&";
			}
			QueryString = StringHelper.concatenate(QueryString, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{seprator, query1}));
		}
		// The joined conditions are wrapped with the charset prefix when an encoding is set, and
		// with a plain wrapper otherwise.
		if (getEncodingSetting() != null)
		{
			QueryString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.formatCharset(EncodingHelper.getCodePageName(getEncodingSetting())), QueryString});
		}
		else
		{
			QueryString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{QueryString});
		}
		return QueryString;
	}

	private String buildOrderByString()
	{
		if (getSortQueries() == null || getSortQueries().size() == 0)
		{
			return null;
		}

		String QueryString = StringHelper.EMPTY;
		String seprator = StringHelper.EMPTY;

		// A single sort query is returned unwrapped, unlike the joined form for two or more.
		if (getSortQueries().size() == 1)
		{
			return ((MailQuery)getSortQueries().get_Item(0)).getOrderByString();
		}

		for (Iterator ieObject= getSortQueries().iterator(); ieObject.hasNext();)
		{
			MailQuery query = (MailQuery)ieObject.next();

			if (!StringHelper.isNullOrEmpty(QueryString))
			{
				seprator = "&";
			}
			QueryString = StringHelper.concatenate(QueryString, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{seprator, query.getOrderByString()}));
		}

		QueryString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{QueryString});

		return QueryString;
	}

	/**
	 * Every query built by getQuery receives this map.
	 */
	private final Map<String, Object> customParameters = new HashMap<>();

	Map<String, Object> getCustomParameters()
	{
		return customParameters;
	}
}
