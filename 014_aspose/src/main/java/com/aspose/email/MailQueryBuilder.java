package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
* <p>Query builder allows to build queries in more flexible and convenient way.</p>
*/
public class MailQueryBuilder
{
	/** 
	 Initializes a new instance of the <see cref="MailQueryBuilder"/> class. 
	*/
	public MailQueryBuilder()
	{
		this((com.aspose.email.internal.text.Encoding)null);
	}

	public MailQueryBuilder(Charset defaultEncoding)
	{
		this(com.aspose.email.internal.text.Encoding.fromCharset(defaultEncoding));
	}

	MailQueryBuilder(com.aspose.email.internal.text.Encoding defaultEncoding)
	{
		this.defaultEncoding = defaultEncoding;
	}

	private final Map<String, Object> parameters = new HashMap<String, Object>();

	/** 
	 Gets a parameter that allows to build a query to search by TO address field.
	*/
	public final StringComparisonField getTo()
	{
		return to;
	}

	private final StringComparisonField to = new StringComparisonField("", this);

	/** 
	 Gets a parameter that allows to build a query by email's text.
	*/
	public final StringComparisonField getText()
	{
		return text;
	}

	private final StringComparisonField text = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	/** 
	 Gets a parameter that allows to build a query to search by BCC address field.
	*/
	public final StringComparisonField getBcc()
	{
		return bcc;
	}

	private final StringComparisonField bcc = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	/** 
	 Gets a parameter that allows to build a query to search by message body.
	*/
	public final StringComparisonField getBody()
	{
		return body;
	}

	private final StringComparisonField body = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	/** 
	 Gets a parameter that allows to build a query to search by CC address field.
	*/
	public final StringComparisonField getCc()
	{
		return cc;
	}

	private final StringComparisonField cc = new StringComparisonField("", this);

	/** 
	 Gets a parameter that allows to build a query to search by FROM address field.
	*/
	public final StringComparisonField getFrom()
	{
		return from;
	}

	private final StringComparisonField from = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	/** 
	 Gets a parameter that allows to build a query to search by message subject.
	*/
	public final StringComparisonField getSubject()
	{
		return subject;
	}

	private final StringComparisonField subject = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	/** 
	 Gets the encoding to use for the strings passed to query as parameters.
	*/
	public final Charset getDefaultEncoding()
	{
		return CharsetResolver.resolveCharset(getDefaultEncodingSource());
	}

	private final com.aspose.email.internal.text.Encoding defaultEncoding;
	com.aspose.email.internal.text.Encoding getDefaultEncodingSource()
	{
		return defaultEncoding;
	}

	/** 
	 Gets a parameter that allows to build a query to search by internal date of email being handled.
	*/
	public final DateComparisonField getInternalDate()
	{
		return internalDate;
	}

	private final DateComparisonField internalDate = new DateComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	/** 
	 Gets a parameter that allows to build a query to search by sent date of email being handled.
	*/
	public final DateComparisonField getSentDate()
	{
		return sentDate;
	}

	private final DateComparisonField sentDate = new DateComparisonField(StringDecoder.decodeString(new byte[] {}), this);

	private final List<MailQuery> queries = new List<MailQuery>();
	final List<MailQuery> getQueries()
	{
		return queries;
	}

	private final List<MailQuery> orderByQueries = new List<MailQuery>();
	final List<MailQuery> getOrderByQueries()
	{
		return orderByQueries;
	}

	/** 
	 Combines two queries with a logical OR; the two queries are replaced by the combined one.
	*/
	public MailQuery or(MailQuery query1, MailQuery query2)
	{
		if (query1 == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		if (query2 == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		getQueries().removeItem(query1);
		getQueries().removeItem(query2);
		com.aspose.email.MailQuery query = new MailQuery(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { query1, query2, "|" }), false);
		getQueries().addItem(query);
		return query;
	}

	public MailQuery getQuery()
	{
		return new MailQuery(buildFilter(), buildOrderBy(), parameters, false);
	}

	// Joins the queries with '&' and prefixes the charset when one is set.
	private String buildFilter()
	{
		if (getQueries() == null || getQueries().size() == 0)
		{
			return null;
		}
		else if (getQueries().size() == 1)
		{
			if (getDefaultEncodingSource() != null)
			{
				return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { StringHelper.normalize(TextEncodingUtils.getWebName(getDefaultEncodingSource())), getQueries().get_Item(0).getQueryString() });
			}
			else
			{
				return getQueries().get_Item(0).getQueryString();
			}
		}
		else
		{
			String result = StringHelper.EMPTY;
			String separator = StringHelper.EMPTY;
			for (MailQuery query : getQueries())
			{
				if (!StringHelper.isNullOrEmpty(result))
				{
					separator = "&";
				}

				result = StringHelper.concat(result, StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { separator, query }));
			}
			if (getDefaultEncodingSource() != null)
			{
				return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { StringHelper.normalize(TextEncodingUtils.getWebName(getDefaultEncodingSource())), result });
			}
			else
			{
				return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { result });
			}
		}
	}

	private String buildOrderBy()
	{
		if (getOrderByQueries() == null || getOrderByQueries().size() == 0)
		{
			return null;
		}
		else if (getOrderByQueries().size() == 1)
		{
			return getOrderByQueries().get_Item(0).getOrderByString();
		}
		else
		{
			String result = StringHelper.EMPTY;
			String separator = StringHelper.EMPTY;
			for (MailQuery query : getOrderByQueries())
			{
				if (!StringHelper.isNullOrEmpty(result))
				{
					separator = "&";
				}

				result = StringHelper.concat(result, StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { separator, query.getOrderByString() }));
			}
			return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { result });
		}
	}

	Map<String, Object> getParameters()
	{
		return parameters;
	}
}
