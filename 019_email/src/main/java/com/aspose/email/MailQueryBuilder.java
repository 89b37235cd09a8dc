package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** 
 Represents a query builder which includes different search fields.
*/
public class MailQueryBuilder
{
	/** 
	 Constructs a new instance without a default encoding.
	*/
	public MailQueryBuilder()
	{
		this((TextEncoding)null);
	}
	public MailQueryBuilder(Charset defaultEncoding)
	{
		this(TextEncoding.fromCharset(defaultEncoding));
	}
	MailQueryBuilder(TextEncoding defaultEncoding)
	{
		defaultEncodingSettings = defaultEncoding;
	}

	/** 
	 Returns search field in TO header.
	*/
	public final StringComparisonField getTo()
	{
		return to;
	}
	private final StringComparisonField to = new StringComparisonField("", this);
	/** 
	 Returns search field in message text.
	*/
	public final StringComparisonField getText()
	{
		return text;
	}
	private final StringComparisonField text = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
	/** 
	 Returns search field in BCC header.
	*/
	public final StringComparisonField getBcc()
	{
		return bcc;
	}
	private final StringComparisonField bcc = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
	/** 
	 Returns search field in message body.
	*/
	public final StringComparisonField getBody()
	{
		return body;
	}
	private final StringComparisonField body = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
	/** 
	 Returns search field in CC header.
	*/
	public final StringComparisonField getCc()
	{
		return cc;
	}
	private final StringComparisonField cc = new StringComparisonField("", this);
	/** 
	 Returns search field in FROM header.
	*/
	public final StringComparisonField getFrom()
	{
		return from;
	}
	private final StringComparisonField from = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
	/** 
	 Returns search field in HEADER Subject.
	*/
	public final StringComparisonField getSubject()
	{
		return subject;
	}
	private final StringComparisonField subject = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);

	/** 
	 Returns Charset to use as a default encoding for searching text in message parts.
	*/
	public final Charset getDefaultEncoding()
	{
		return CharsetResolver.getCharset(getEncodingSettings());
	}

	TextEncoding getEncodingSettings()
	{
		return defaultEncodingSettings;
	}
	private final TextEncoding defaultEncodingSettings;

	/** 
	 Returns date comparison field for the internal date of a message.
	*/
	public final DateComparisonField getInternalDate()
	{
		return internalDate;
	}
	private final DateComparisonField internalDate = new DateComparisonField(XorStringDecoder.decode(new byte[] {}), this);
	/** 
	 Returns date comparison field for the sent date of a message.
	*/
	public final DateComparisonField getSentDate()
	{
		return sentDate;
	}
	private final DateComparisonField sentDate = new DateComparisonField(XorStringDecoder.decode(new byte[] {}), this);

	final List<MailQuery> getConditions()
	{
		return conditions;
	}
	private final List<MailQuery> conditions = new List<MailQuery>();

	final List<MailQuery> getOrderings()
	{
		return orderings;
	}
	private final List<MailQuery> orderings = new List<MailQuery>();

	/** 
	 Connects two conditions with OR operator.
	 Both conditions are replaced in the builder by the new query.
	 @param left Condition to left in query
	 @param right Condition to right in query
	 @return New query with left and right conditions, connected by OR operator.
	*/
	public MailQuery or(final MailQuery left, final MailQuery right)
	{
		if (left == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (right == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		getConditions().removeItem(left);
		getConditions().removeItem(right);

		MailQuery result = new MailQuery(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { left, right, "|" }), false);

		getConditions().addItem(result);
		return result;
	}

	/** 
	 Returns MailQuery with condition, built on current builder state.
	 @return MailQuery with search string.
	*/
	public MailQuery getQuery()
	{
		return new MailQuery(buildQueryString(), buildOrderByString(), getParameters(), false);
	}

	private String buildQueryString()
	{
		if (getConditions() == null || getConditions().size() == 0)
		{
			return null;
		}

		String query = StringHelper.EMPTY;
		String ampersand = StringHelper.EMPTY;

		if (getConditions().size() == 1)
		{
			if (getEncodingSettings() != null)
			{
				return StringHelper.format(XorStringDecoder.decode(new byte[] {}), StringHelper.encodingParam(EncodingHelper.getEncodingName(getEncodingSettings())), 
					getConditions().get_Item(0).getQuery());
			}

			return getConditions().get_Item(0).getQuery();
		}

		for (final MailQuery mailQuery : getConditions())
		{
			if (!StringHelper.isNullOrEmpty(query))
			{
				ampersand = "&";
			}

			query = StringHelper.concat(query, StringHelper.format(XorStringDecoder.decode(new byte[] {}), ampersand, mailQuery));
		}

		return getEncodingSettings() != null ? StringHelper.format(XorStringDecoder.decode(new byte[] {}), StringHelper.encodingParam(EncodingHelper.getEncodingName(getEncodingSettings())), query) : StringHelper.format(XorStringDecoder.decode(new byte[] {}), query);
	}

	private String buildOrderByString()
	{
		if (getOrderings() == null || getOrderings().size() == 0)
		{
			return null;
		}

		String query = StringHelper.EMPTY;
		String ampersand = StringHelper.EMPTY;
		if (getOrderings().size() == 1)
		{
			return getOrderings().get_Item(0).getOrderByString();
		}
		for (final MailQuery mailQuery : getOrderings())
		{
			if (!StringHelper.isNullOrEmpty(query))
			{
				ampersand = "&";
			}
			query = StringHelper.concat(query, StringHelper.format(XorStringDecoder.decode(new byte[] {}), ampersand, mailQuery.getOrderByString()));
		}
		return StringHelper.format(XorStringDecoder.decode(new byte[] {}), query);
	}

	private final Map<String, Object> parameters = new HashMap<String, Object>();

	Map<String, Object> getParameters()
	{
		return parameters;
	}
}
