/*
 * Holds a mail filter expression and an optional sort order as text, checks and rewrites that
 * text, and converts it to and from an XML element tree. The public constructors pass the text
 * through isValid, which counts unescaped quotes and parentheses to check the shape of each quoted
 * condition and the & or | between conditions, and then through normalize, which rebuilds it in a
 * fixed form. For output, buildFilterTree parses the stored text into nested elements,
 * addCondition turns each quoted triple into attributes, and writeNode copies the result to a
 * writer. readXml goes the other way through the recursive toQueryString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.ah.QueryFilter;
import com.aspose.email.internal.ah.QueryNode;
import com.aspose.email.internal.ah.XPathCompiler;
import com.aspose.email.internal.ah.XmlReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Map;

/**
 *  Represents a set of criteria for querying, serializing and filtering {@link MailMessage} objects. 
 */
public class MailQuery
{
	/**
	 * Condition text; stays null when a validating constructor gets an empty query.
	 */
	private String queryString;
	/**
	 * Sort order text; stays null when a validating constructor gets an empty sort order, and
	 * readXml never changes it.
	 */
	private String orderByString;
	/**
	 * Extra settings kept as given and only handed back by getOptions; equals ignores them.
	 */
	private Map<String, Object> options;

	/**
	 * When the query text starts with this keyword, buildFilterTree reads the next space-separated
	 * token as the sort order.
	 */
	private static final String orderByKeyword = StringDecoder.decodeString(new byte[] { });
	/**
	 * Template with property, comparison and value slots, shared by the three-argument constructor
	 * and toQueryString so both write conditions the same way.
	 */
	private static final String simpleFormat = StringDecoder.decodeString(new byte[] { });
	private static final String parameterFormat = StringDecoder.decodeString(new byte[] { });
	
	/**
	 *  Class constructor.
	 */
	MailQuery()
	{}
	
	MailQuery(String query, boolean validate)
	{
		this(query, null, validate);
	}

	/**
	 *  Creates a new instance of {@link MailQuery}.
	 *
	 *
	 * @param queryString The query.
	 */
	public MailQuery(String queryString)
	{
		this(queryString, true);
	}

	MailQuery(String query, String sortOrder, boolean validate)
	{
		this(query, sortOrder, null, validate);
	}

	/**
	 *  Creates a new instance of {@link MailQuery}.
	 *
	 *
	 * @param queryString The query.
	 * @param orderByString The sort order of the messages.
	 */
	public MailQuery(String queryString, String orderByString)
	{
		this(queryString, orderByString, true);
	}

	MailQuery(String query, String sortOrder, Map<String, Object> options, boolean validate)
	{
		// Throws only when all three inputs are absent; any one of them is enough.
		if (StringHelper.isNullOrEmpty(query) && StringHelper.isNullOrEmpty(sortOrder) && (options == null || options.size() == 0))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		this.options = options;

		if (validate)
		{
			// An empty query or sort order is skipped and its field stays null, so a sort-only
			// query has no condition text.
			if (!StringHelper.isNullOrEmpty(query))
			{
				// The check runs before normalize, so normalize only ever sees text whose
				// unescaped quote count is a multiple of four.
				if (!isValid(query))
				{
					throw new InvalidOperationException(StringDecoder.decodeString(new byte[] { }));
				}
				this.queryString = normalize(query);
			}

			if (!StringHelper.isNullOrEmpty(sortOrder))
			{
				if (!isValid(sortOrder))
				{
					throw new InvalidOperationException(StringDecoder.decodeString(new byte[] { }));
				}
				this.orderByString = normalize(sortOrder);
			}
		}
		else
		{
			// Without validation the text is stored exactly as given, and buildFilterTree later
			// parses whatever it contains.
			this.queryString = query;
			this.orderByString = sortOrder;
		}
	}

	/**
	 *  Initializes a new instance of {@link MailQuery} class using a simple query.
	 *
	 *
	 * @param property Property name.
	 * @param value Property value.
	 * @param comparison Comparison operator: = (equal), != (not equal),
	 *                       &lt; (less),
	 *                       &gt; (greater), &lt;= (less or equal), &gt;= (greater or equal).
	 */
	MailQuery(String property, String value, String comparison) 
	{
		if (StringHelper.isNullOrEmpty(property))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		if (StringHelper.isNullOrEmpty(comparison))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		// Only the property and comparison are required; the value is formatted as given and the
		// result is neither validated nor normalized.
		queryString = StringHelper.format(simpleFormat, new Object[] { property, comparison, value });
	}

	/**
	 *  Initializes a new instance of {@link MailQuery} class using a simple query.
	 *
	 *
	 * @param property Property name.
	 * @param value Property value.
	 * @param comparison Comparison operator: = (equal), != (not equal),
	 *                       &lt; (less),
	 *                       &gt; (greater), &lt;= (less or equal), &gt;= (greater or equal).
	 * @param format Extra parameters of the condition.
	 */
	MailQuery(String property, String value, String comparison, String format) 
	{
		if (StringHelper.isNullOrEmpty(property))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		if (StringHelper.isNullOrEmpty(comparison))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		queryString = StringHelper.format(parameterFormat, new Object[] { property, comparison, value, format });
	}

	void readXml(XmlReader xmlReader)
	{
		if (xmlReader == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		// The reader is positioned on content before its local name is compared with text7, the
		// same root name buildFilterTree creates.
		xmlReader.moveToContent();
		if (!ConstantStrings.text7.equals(xmlReader.getLocalName()))
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] { }));
		}

		String text = xmlReader.readOuterXml();
		XPathCompiler xpath = new XPathCompiler();
		xpath.loadXml(text);
		// Only the first text8 group below the root is converted back to text, and orderByString
		// keeps its old value.
		this.queryString = StringHelper.trim(toQueryString(xpath.selectSingleNode(StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { ConstantStrings.text7, ConstantStrings.text8 }))));
	}

	void writeXml(XmlStreamWriter xmlWriter)
	{
		writeNode(xmlWriter, this.queryString);
	}

	void writeOrderBy(XmlStreamWriter xmlWriter)
	{
		writeNode(xmlWriter, this.orderByString);
	}

	/**
	 * Shared by writeXml and writeOrderBy, so the condition text and the sort text go through the
	 * same parser.
	 */
	private void writeNode(XmlStreamWriter xmlWriter, String queryString)
	{
		if (xmlWriter == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		// Parses the text again on each call; nothing from an earlier parse is cached.
		QueryFilter filter = buildFilterTree(queryString);
		if (filter != null)
		{
			QueryFilter node = filter.selectSingleNode(ConstantStrings.text7);
			// Attributes of the root go onto the element the writer currently has open, and the
			// child groups follow as raw XML.
			for (QueryNode condition : node.getAttributes())
			{
				xmlWriter.writeAttributeString(condition.getName(), condition.getValue());	
			}
			xmlWriter.writeRaw(node.getInnerXml());
		}
	}

	/**
	 *  Returns all query text.
	 *
	 * @return the query text.
	 */
	String getQueryString() 
	{
		return queryString;	
	}
	void setQueryString(String value) 
	{
		queryString = value;	
	}
	/**
	 *  Returns the sort order string.
	 *
	 * @return the sort order string.
	 */
	public final String getOrderByString() 
	{
		return orderByString;
	}

	Map<String, Object> getOptions()
	{
		return options;
	}

	/**
	 *  Verifies that the specified {@link MailQuery} is equal to the current {@link MailQuery}.
	 *
	 * @param other The reference {@link MailQuery}.
	 * @return <b>true</b> if the values of the two <b>MailQuery</b> instances are equal; otherwise, <b>false</b>.
	 */
	public final boolean equals(MailQuery other)
	{
		// Two queries are equal when both their condition strings and their sort strings match;
		// options are not compared.
		if (ArrayComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ArrayComparer.referenceEquals(this, other))
		{
			return true;
		}

		return StringHelper.areEqual(this.getQueryString(), other.getQueryString())
			&& StringHelper.areEqual(this.getOrderByString(), other.getOrderByString());
	}

	@Override
	public int hashCode()
	{
		// A constant hash stays consistent with equals, which compares strings that may be null,
		// but it puts every instance in the same hash bucket.
		return 1;
	}

	@Override
	public String toString()
	{
		return queryString;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ArrayComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (ArrayComparer.referenceEquals(this, obj))
		{
			return true;
		}

		MailQuery query2 = TypeHelper.safeCast(obj, MailQuery.class);
		// A null cast result gives false, so only MailQuery instances compare equal.
		return query2 != null
			&& equals(query2);
	}

	/**
	 * Checks structure by counting unescaped quotes: each condition needs four, with the operator
	 * text between quotes 2 and 3 and an & or | between quote 4 of one condition and quote 1 of
	 * the next.
	 */
	static boolean isValid(String query)
	{
		Preconditions.requireNonNull(query, StringDecoder.decodeString(new byte[] { }));
			
		// parentCount tracks open parentheses and nodeCount counts unescaped quotes; sb collects
		// the characters since the last checkpoint, leaving parentheses out.
		int parentCount = 0;
		int nodeCount = 0;

		TextBuilder sb = new TextBuilder();
		for (int index = 0; index < query.length(); index++)
		{
			char ch = query.charAt(index);

			switch (ch)
			{
				case '\'':

					// check for escaped quotes ...
					if (index + 1 < query.length())
					{
						// A doubled quote is an escaped quote: it adds one quote to sb and does
						// not count as a boundary.
						if (query.charAt(index + 1) == '\'')
						{
							index++;
							sb.appendChar(ch);
							break;
						}
					}

					nodeCount++;

					// After quotes 2, 4, 6 and so on, the text just collected (property name or
					// value) is dropped unchecked.
					if (nodeCount == 0
						|| (nodeCount % 2 == 0)
						|| (nodeCount % 4 == 0))
					{
						sb = new TextBuilder(StringHelper.EMPTY_STRING);
						break;
					}
					else if (nodeCount != 1
							&& (nodeCount-1) % 4 == 0)
					{
						sb.replace("(", StringHelper.EMPTY_STRING);
						sb.replace(")", StringHelper.EMPTY_STRING);

						String node2 = StringHelper.trim(sb.toString());
						// expecting possible AND or OR keyword
						if (!"&".equals(node2) && !"|".equals(node2))
						{
							return false;
						}
						sb = new TextBuilder();
					}
					else if (nodeCount != 1
						&& (nodeCount-1) % 2 == 0)
					{
						String node2 = StringHelper.trim(sb.toString());
						// expecting possible condition

						String[] parts = PatternMatcher.split(node2, StringDecoder.decodeString(new byte[] { }));
						if (parts.length > 3)
						{
							return false;
						}
						if (parts.length == 3
							&& !StringHelper.areEqual(parts[2], StringHelper.EMPTY_STRING))
						{
							return false;
						}
						String field = StringHelper.trim(parts[0]);
						if (!(StringConstants.stringTwo.equals(field)
							|| StringConstants.stringFour.equals(field)
							|| "=".equals(field)
							|| ">".equals(field)
							|| ">=".equals(field)
							|| "<".equals(field)
							|| "<=".equals(field)
							|| StringConstants.stringThree.equals(field)
							|| StringConstants.stringFive.equals(field)
							|| "!=".equals(field)
							|| StringConstants.stringSix.equals(field)
							|| StringConstants.stringSeven.equals(field)))
						{
							return false;
						}
						String value = "";
						if (parts.length > 1)
						{
							value = StringHelper.trim(StringHelper.trimEnd(StringHelper.trimStart(parts[1], new char[] { } ), new char[] { }));
						}
						// Parameters are allowed only after =, !=, stringTwo or stringThree; for
						// any other operator, trailing text makes the query invalid.
						if (StringHelper.isNullOrEmpty(value)
							|| !("=".equals(field) || StringConstants.stringTwo.equals(field) || StringConstants.stringThree.equals(field) || "!=".equals(field)))
						{
							if (!StringHelper.areEqual(value, StringHelper.EMPTY_STRING))
							{
								return false;
							}
						}
						else
						{
							Dictionary<String, String> args = new Dictionary<String, String>();
							// When parameters are present they must parse, must include a text3
							// entry, and that entry must match one of two formats, compared with
							// the default text setting.
							if (!parseParameters(value, args))
							{
								return false;
							}
							if (!args.containsKey(ConstantStrings.text3))
							{
								return false;
							}
							String format = args.get_Item(ConstantStrings.text3);
							if (format == null)
							{
								format = StringHelper.EMPTY_STRING;
							}
							if (!StringHelper.equalsWithComparison(format, StringDecoder.decodeString(new byte[] { }), TextEncodingUtils.getDefaultVersion())
								&& !StringHelper.equalsWithComparison(format, StringDecoder.decodeString(new byte[] { }), TextEncodingUtils.getDefaultVersion()))
							{
								return false;
							}
						}
						sb = new TextBuilder();
					}
					break;
				case '(':
					parentCount++;
					break;
				case ')':
					parentCount--;
					// A closing parenthesis with no open one fails at once, before the rest is
					// read.
					if (parentCount < 0)
					{
						return false;
					}
					break;
				default:
					sb.appendChar(ch);
					break;
			}
		}

		// The quote count must end on a multiple of four. For 'Subject' = 'Hi' the four quotes
		// give nodeCount 4 and the parentheses balance at 0, so it passes, while dropping the last
		// quote leaves 3 and fails.
		if (parentCount != 0
			|| nodeCount == 0
			|| nodeCount % 4 != 0)
		{
			return false;
		}

		return true;
	}

	/**
	 * Fills args with trimmed name and value pairs; an empty input gives true with no entries, and
	 * any piece that does not split into exactly two gives false, though pairs already added stay
	 * in args.
	 */
	private static boolean parseParameters(String parameters, Dictionary<String,String> args)
	{
		if (StringHelper.isNullOrEmpty(parameters))
		{
			return true;
		}

		String[] pairs = StringHelper.split(	parameters, new char[] { }, (short)1);
		for (String pair : pairs)
		{
			String[] nameValue = StringHelper.split(StringHelper.trim(pair), new char[] { }, (short)1);
			if (nameValue.length != 2)
			{
				return false;
			}
			args.addItem(StringHelper.trim(nameValue[0]), StringHelper.trim(nameValue[1]));
		}
		return true;
	}

	/**
	 * Rebuilds the query so that only conditions, parentheses and the & or | signs between
	 * conditions remain; whitespace and other characters outside conditions are dropped.
	 */
	static String normalize(String query)
	{
		TextBuilder sb = new TextBuilder(StringHelper.EMPTY_STRING);
		TextBuilder expsb = new TextBuilder(StringHelper.EMPTY_STRING);
        // nodes counts unescaped quotes; inside is true from quote 1 to quote 4 of a condition,
        // and last marks a finished condition in expsb that has not yet been written to sb.
        int nodes = 0;
		boolean inside = false;
        boolean last = false;

		query = StringHelper.trim(query);
		// Text that is not already enclosed in parentheses is passed through a format first.
		if (!(StringHelper.startsWith(query, "(") && StringHelper.endsWith(query, ")")))
		{
			query = StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { query });
		}

        for (int index = 0; index < query.length(); index++)
        {
            char ch = query.charAt(index);

            switch (ch)
            {
                case '\'':

                    // check for escaped quotes ...
                    if (index + 1 < query.length())
                    {
                        if (query.charAt(index + 1) == '\'')
                        {
                            index++;
                            if (inside && !last)
                            {
                                expsb.appendChar(ch);
                            }
                            break;
                        }
                    }

                    nodes++;

                    if (inside && !last)
                    {
                        expsb.appendChar(ch);
                    }

                    // Quotes 1, 5, 9 and so on start a new condition buffer that begins with that
                    // quote.
                    if (!inside && ((nodes-1) % 4 == 0))
                    {
                        inside = true;
                        expsb = new TextBuilder(CharClass.charToString(ch));
                    }

                    // Quote 4 ends the condition; it was already appended above, while inside was
                    // still true.
                    if ((nodes != 0) && ((nodes % 4) == 0)
                        && inside)
                    {
                        inside = false;
                        last = true;
                    }
                    break;

                case '&':
                case '|':

                    // A pending condition is written before the & or | that follows it, so the
                    // operator separates two formatted conditions.
                    if (last && !inside)
                    {
                        sb.append(StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { expsb }));
                        last = false;
                    }

                    sb.appendChar(ch);
                    break;

                case '(':
                    sb.appendChar(ch);
                    break;

                case ')':
                    if (last && !inside)
                    {
                        // After an operator the pending condition is formatted; right after an
                        // opening parenthesis it is appended unchanged.
                        if (StringHelper.endsWith(sb.toString(), "&")
                            || StringHelper.endsWith(sb.toString(), "|"))
                        {
                            sb.append(StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { expsb }));
                        }
                        else
                        {
                            // first node
                            sb.appendObject(expsb);
                        }

                        last = false;
                    }

                    sb.appendChar(ch);
                    break;
                default:
                    if (inside && !last)
                    {
                        expsb.appendChar(ch);
                    }
                    break;
            }
        }

        // Writes a condition left pending at the end of the text, but only when sb is empty or
        // ends with an operator.
        if (last && !inside)
        {
            if (StringHelper.areEqual(sb.toString(), StringHelper.EMPTY_STRING)
                || StringHelper.endsWith(sb.toString(), "&")
                || StringHelper.endsWith(sb.toString(), "|"))
            {
                sb.append(StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { expsb }));
            }
        }

        return sb.toString();
	}

	/**
	 * Returns the whole document, so callers must select the text7 root element from it.
	 */
	private QueryFilter buildFilterTree(String query)
	{
		XPathCompiler xpath = new XPathCompiler();
		xpath.createXmlDeclaration(StringDecoder.decodeString(new byte[] { }), StringDecoder.decodeString(new byte[] { }), StringHelper.EMPTY_STRING);
		QueryFilter filter = xpath.appendChild(xpath.createElement(ConstantStrings.text7));

		String expression = null;
		TextBuilder sb = new TextBuilder(StringHelper.EMPTY_STRING);

		int index = 0;
		char ch = 0;
		int count = 0;
		boolean complexField = false;
		int quoteCount = 0;
		int skip = 0;

		query = (query == null) ? "" : query;
		// With the sort keyword, the skip length covers the keyword, the order token and two more
		// characters; a keyword of length k followed by a four-character order token skips k + 6
		// characters.
		if (StringHelper.startsWith(query, orderByKeyword))
		{
			String order = StringHelper.splitOnChar(query, ' ')[1];
			QueryNode node = xpath.createAttribute(orderByKeyword);
			node.setValue(order);
			filter.getAttributes().append(node);
			skip = orderByKeyword.length() + order.length() + 2;
		}

		for (index = 0; index < query.length(); index++)
		{
			ch = query.charAt(index);

			// count advances on every character, so the first skip characters are ignored whatever
			// they contain.
			if (count++ < skip)
			{
				continue;
			}

			switch (ch)
			{
				case '&':
				case '|':
					// Outside quotes, & and | mark the current group with a text5 attribute (text6
					// for &, empty for |); inside quotes they stay part of the text.
					if (!complexField)
					{
						if (filter != null
							&& filter.getAttributes() != null)
						{
							QueryNode node = filter.getAttributes().append(xpath.createAttribute(ConstantStrings.text5));
							node.setValue(ch == '&' ? ConstantStrings.text6 : "");
						}
					}
					else
					{
						sb.appendChar(ch);
					}
					break;

				case '(':

					if (!complexField)
					{
						if (filter != null)
						{
							// Each unquoted opening parenthesis creates a text8 child and moves
							// down to it.
							filter = filter.appendChild(xpath.createElement(ConstantStrings.text8));
						}
					}
					else
					{
						sb.appendChar(ch);
					}
					break;

				case ')':
					if (!complexField)
					{
						if (filter != null)
						{
							// An unquoted closing parenthesis turns the collected text into a
							// condition on the current element and then moves up to its parent;
							// empty text adds nothing.
							expression = StringHelper.trim(sb.toString());
							addCondition(filter, xpath, expression);
							filter = filter.getParentNode();
						}
						sb = new TextBuilder(StringHelper.EMPTY_STRING);
					}
					else
					{
						sb.appendChar(ch);
					}
					break;
				default:
					if (ch == '\'')
					{
						quoteCount++;

						// toggle the quoted state unless the quote is escaped
						if (!complexField && index + 1 < query.length()
							|| complexField && isClosingQuote(query, index, quoteCount))
						{
							complexField = !complexField;
							if (!complexField)
							{
								quoteCount = 0;
							}
						}
					}

					sb.appendChar(ch);
					break;
			}
		}

		return xpath;
	}

	/**
	 * Called only in the quoted state, so an opening quote comes earlier and index is at least 1.
	 * For 'it''s', the quote at index 3 is followed by a quote (false), index 4 has quoteCount 3
	 * (false), and index 6 follows s (true).
	 */
	private boolean isClosingQuote(String query, int index, int quoteCount)
	{
		if (index + 1 >= query.length())
		{
			return true;
		}

		if (index + 1 < query.length() && query.charAt(index + 1) == '\'')
		{
			return false;
		}

		if (query.charAt(index - 1) != '\'')
		{
			return true;
		}

		if (index - 1 >= 0 && query.charAt(index - 1) == '\'' && quoteCount % 2 == 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * Splits the expression on unescaped quotes into property, operator text and value, and adds
	 * them as attributes to filter.
	 */
	private void addCondition(QueryFilter filter, XPathCompiler xpath, String expression)
	{
		if (filter == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}
		if (xpath == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		if (StringHelper.isNullOrEmpty(expression))
		{
			return;
		}

		int index = 0;
		char ch = 0;
		boolean complexField = false;
		List<String> parts = new List<String>();
		String part = null;

		TextBuilder sb = new TextBuilder();
		for (index = 0; index < expression.length(); index++)
		{
			ch = expression.charAt(index);

			if (ch == '\'')
			{
				// check for escaped quotes ...
				if (index + 1 < expression.length())
				{
					if (expression.charAt(index + 1) == '\'')
					{
						// A doubled quote inside a quoted field adds a single quote; outside a
						// field, each quote of the pair toggles the state.
						if (complexField)
						{
							index++;
							sb.appendChar(ch);
							continue;
						}
					}
				}
				
				complexField = !complexField;
				
				part = StringHelper.trim(sb.toString());
				// Empty pieces are dropped, so 'Subject' = '' gives only two parts and an empty
				// value attribute below.
				if (!StringHelper.isNullOrEmpty(part))
				{
					parts.addItem(part);
				}
				sb.setLength(0);
				continue;
			}

			sb.appendChar(ch);
		}
		String[] subParts = (String[]) parts.toArray(new String[] {  });

		if (filter.getAttributes() == null)
		{
			return;
		}

		// Assumes at least two parts; subParts[0] is the property and subParts[1] holds the
		// operator and any parameters.
		filter.getAttributes().append(xpath.createAttribute(ConstantStrings.text1)).setValue(subParts[0]);

		String[] args = StringHelper.split(StringHelper.trim(subParts[1]), new char[] { }, (short)1);
		QueryNode node = filter.getAttributes().append(xpath.createAttribute(ConstantStrings.text2));
		node.setValue(StringHelper.trim(args[0]));

		if (args.length > 1)
		{
			String paramString = StringHelper.trim(args[1]);
			Dictionary<String, String> parameters = new Dictionary<String, String>();
			parseParameters(paramString, parameters);
			for (KeyValuePair<String, String> pair : parameters)
			{
				// Parameter names are mapped through knownParameters, and names it does not hold
				// are ignored.
				switch (knownParameters.indexOf(pair.getKey()))
				{
					case 0:
						node = filter.getAttributes().append(xpath.createAttribute(ConstantStrings.text3));
						node.setValue(pair.getValue());
						break;
					case 1:
						node = filter.getAttributes().append(xpath.createAttribute(ConstantStrings.text9));
						node.setValue(pair.getValue());
						break;
					default:
						break;
				}
			}
		}

		node = filter.getAttributes().append(xpath.createAttribute(ConstantStrings.text4));
		node.setValue(subParts.length != 2 ? subParts[2] : StringHelper.EMPTY_STRING);
	}


	/**
	 * Walks the element tree recursively: an element with a text5 attribute is a group joined by &
	 * or |, an element with a text1 attribute is one condition, and any other element gives an
	 * empty string.
	 */
	private String toQueryString(QueryFilter filter)
	{
		if (filter == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] { }));
		}

		String result = StringHelper.EMPTY_STRING;
		TextBuilder sb = new TextBuilder();

		if (filter.getAttributes() == null)
		{
			return result;
		}

		if (filter.getAttributes().getNamedItem(ConstantStrings.text5) != null)
		{	
			String operation = filter.getAttributes().getNamedItem(ConstantStrings.text5).getValue();
			sb.append("(");
			if (ConstantStrings.text6.equals(operation)
				|| "".equals(operation))
			{
				String op = ConstantStrings.text6.equals(operation) ? "&" : "|";
				for (QueryFilter subFilter : filter.getChildNodes())
				{
					// The first child is written without an operator, which is detected by sb
					// still holding only the opening parenthesis.
					sb.append("(".equals(sb.toString()) ? toQueryString(subFilter) : StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { op, toQueryString(subFilter) }));
				}
			}
			result = StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { StringHelper.trim(sb.toString()) });
		}
		else if (filter.getAttributes().getNamedItem(ConstantStrings.text1) != null)
		{
			String property = StringHelper.EMPTY_STRING;
			String comparison = StringHelper.EMPTY_STRING;
			String value = StringHelper.EMPTY_STRING;

			if (filter.getAttributes().getNamedItem(ConstantStrings.text1) != null)
			{
				property = filter.getAttributes().getNamedItem(ConstantStrings.text1).getValue();
			}

			if (filter.getAttributes().getNamedItem(ConstantStrings.text2) != null)
			{
				comparison = filter.getAttributes().getNamedItem(ConstantStrings.text2).getValue();
			}

			if (filter.getAttributes().getNamedItem(ConstantStrings.text4) != null)
			{
				value = filter.getAttributes().getNamedItem(ConstantStrings.text4).getValue();
			}

			// Uses the same simpleFormat as the three-argument constructor, with missing
			// attributes written as empty strings.
			String exp = StringHelper.format(simpleFormat, new Object[] { property, comparison, value });
			result = StringHelper.concat(result, StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { exp }));
		}

		return result;
	}

	/**
	 * Lookup for parameter names used by addCondition: position 0 maps to the text3 attribute and
	 * position 1 to text9.
	 */
	private static final DayNameTable knownParameters = new DayNameTable(StringDecoder.decodeString(new byte[] { }), StringDecoder.decodeString(new byte[] { }));

}
