package com.aspose.email;

import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.XmlSchema;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents a mail query built from a query string.
 */
public class MailQuery
{
	/**
	* The query string.
	*/
	private String queryString;

	/**
	 * Leading keyword whose argument is stored as an attribute of the schema root.
	 */
	private final static String prefix = StringDecoder.decode(new byte[] {});

	/**
	 * Format of a query built from a field name, a comparison operator and a value.
	 */
	private final static String format = StringDecoder.decode(new byte[] {});

	/**
	 * Initializes a new instance of the {@link com.aspose.email.MailQuery} class from a query string,
	 * validating and normalizing it.
	 * 
	 * @param queryString Query string.
	 */
	public MailQuery(String queryString)
	{
		this(queryString, true);
	}

	/**
	    Default constructor.
	*/
	MailQuery()
	{
	}

	/** 
	 * Constructor from query string which allows with or without validation.
	 * @param queryString The query string.
	 * @param validate The specified parameter validation.
	 */
	MailQuery(String queryString, boolean validate)
	{
		if(StringHelper.isNullOrEmpty(queryString))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if(validate == false)
		{
			this.queryString = queryString;
		}
		else
		{
			if(!MailQuery.validate(queryString))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
			this.queryString = MailQuery.normalize(queryString);
		}
	}

	/** 
	 * Constructor from query string which cannot be validated.
	 * @param fieldName Field name.
	 * @param value Field value.
	 * @param comparsionOperator Comparsion operator.
	 */
	MailQuery(String fieldName, String value, String comparsionOperator)
	{
		if(StringHelper.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if(StringHelper.isNullOrEmpty(comparsionOperator))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		queryString = StringHelper.format(MailQuery.format, new Object[] {fieldName, comparsionOperator, value});
	}

	/** 
	 * Gets the query schema; always {@code null}.
	 * @return Query schema.
	 */
	public final XmlSchema getSchema()
	{
		return null;
	}

	/** 
	 * Writes schema data to the writer.
	 * @param writer Writer that receives the schema.
	 */
	final void writeTo(XmlStreamWriter writer)
	{
		if(writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		com.aspose.email.internal.xml.XmlNode root = buildSchema();
		if(root != null)
		{
			com.aspose.email.internal.xml.XmlNode schemaNode = root.selectSingleNode(ImapTokens.ROOT_NODE);
			for (com.aspose.email.internal.xml.XmlAttribute node : (Iterable<com.aspose.email.internal.xml.XmlAttribute>) schemaNode.getAttributes())
			{
				writer.writeAttributeString(node.getName(), node.getValue());
			}
			writer.writeRaw(schemaNode.getInnerXml());
		}
	}

	/** 
	 * Gets the query string.
	 * @return Query string.
	 */
	String getQueryString()
	{
		return this.queryString;
	}

	/** 
	 * Sets the query string.
	 * @param value the Query string.
	 */
	void setQueryString(String value)
	{
		this.queryString = value;
	}

	/**
	 * Gets the query string (the name the IMAP, Exchange and storage callers use).
	 * @return Query string.
	 */
	final String getQuery()
	{
		return getQueryString();
	}

	/**
	 * Sets the query string (as setQueryString).
	 * @param value the Query string.
	 */
	final void setQuery(String value)
	{
		setQueryString(value);
	}

	/**
	 * Writes the query's conditions to the writer (as writeTo).
	 * @param writer Writer that receives the schema.
	 */
	void writeXml(XmlStreamWriter writer)
	{
		writeTo(writer);
	}

	/**
	 * Gets the query string (as getQueryString).
	 * @return Query string.
	 */
	final String getQueryText()
	{
		return getQueryString();
	}

	/**
	 * Gets the query string (as getQueryString).
	 * @return Query string.
	 */
	final String getFilter()
	{
		return getQueryString();
	}

	/**
	 * Gets the sort order of the query: null, as these queries carry none (their builders give no ordering).
	 * @return Sort order string.
	 */
	public final String getOrderByString()
	{
		return null;
	}

	/**
	 * Writes the sort order to the writer: nothing, as these queries carry none.
	 * @param writer Writer that receives the schema.
	 */
	final void writeOrderBy(XmlStreamWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Writes the sort order to the writer (as writeOrderBy).
	 * @param writer Writer that receives the schema.
	 */
	final void writeOrderByXml(XmlStreamWriter writer)
	{
		writeOrderBy(writer);
	}

	/**
	 * Gets the query options (calendar view and the like): null, as these queries carry none.
	 * @return Options by name.
	 */
	final java.util.Map<String, Object> getOptions()
	{
		return null;
	}

	/**
	 * Gets the query options (as getOptions).
	 * @return Options by name.
	 */
	final java.util.Map<String, Object> getParameters()
	{
		return getOptions();
	}

	/** 
	 * Checks whether two MailQuery objects represents equal query strings.
	 * @param obj Object to compare.
	 * @return Returns a value indicating weather two elements are equal.
	 */
	public final boolean equals(MailQuery obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals(this, obj))
			return true;
		return StringHelper.areEqual(this.queryString, obj.queryString);
	}

	/** 
	 * Returns a hash code for this MailQuery instance.
	 * @return The hash code.
	 */
	@Override
	public int hashCode()
	{
		return 1;
	}

	/** 
	 * Returns the query string.
	 * @return The query string.
	 */
	@Override
	public String toString()
	{
		return this.queryString;
	}

	/** 
	 * Checks whether two objects represents equal query strings.
	 * @param obj Object to compare.
	 * @return Returns a value indicating weather two elements are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals(this, obj))
			return true;
		MailQuery objMailQuery = ResponseCodeFormatter.asType(obj, MailQuery.class);
		return objMailQuery != null && this.equals(objMailQuery);
	}

	/** 
	 * Validates query.
	 * @param mailQuery Query string.
	 * @return  <b>True</b> if the query string is valid and <b>False</b> if not.
	 */
	static boolean validate(String mailQuery)
	{
		ArgumentChecks.requireNonNull(mailQuery, StringDecoder.decode(new byte[] {}));

		int bracketsCount = 0;
		int quotesCount = 0;

		com.aspose.email.internal.ae.StringBuilder parameter = new com.aspose.email.internal.ae.StringBuilder();
		for (int i = 0; i < mailQuery.length(); i++)
		{
			char c = mailQuery.charAt(i);
			switch (c)
			{
				case '\'':
					if (i + 1 < mailQuery.length() && mailQuery.charAt(i + 1) == '\'')
					{
						i++;
						parameter.append(c);
					}
					else
					{
						quotesCount++;
						if (quotesCount != 0 && (((quotesCount % 2) == 0) || (quotesCount % 4) == 0))
						{
							parameter = new com.aspose.email.internal.ae.StringBuilder(StringHelper.EMPTY);
						}
						else if (quotesCount != 1 && ((quotesCount - 1) % 4) == 0)
						{
							// The text between two queries must be a logical operator
							parameter.replace("(", StringHelper.EMPTY);
							parameter.replace(")", StringHelper.EMPTY);
							String operator = StringHelper.trim(parameter.toString());
							if (!"&".equals(operator) && !"|".equals(operator))
							{
								return false;
							}
							parameter = new com.aspose.email.internal.ae.StringBuilder();
						}
						else if (quotesCount != 1 && ((quotesCount - 1) % 2) == 0)
						{
							String currentParameter = StringHelper.trim(parameter.toString());

							String[] attributes = HtmlTagScanner.split(currentParameter, StringDecoder.decode(new byte[] {}));
							if (attributes.length > 3)
							{
								return false;
							}
							else if (attributes.length == 3)
							{
								if (!StringHelper.areEqual(attributes[2], StringHelper.EMPTY))
								{
									return false;
								}
							}
							// The comparison operator must be a known one
							String key = StringHelper.trim(attributes[0]);
							if (!(MapiPropertyKeys.mimeTagKey.equals(key)) && !(MapiPropertyKeys.contentTypeKey.equals(key)) && !"=".equals(key) && !">".equals(key) && !">=".equals(key) && !"<".equals(key) && !"<=".equals(key) && !(MapiPropertyKeys.fileNameKey.equals(key)) && !(MapiPropertyKeys.dispositionKey.equals(key)) && !"!=".equals(key))
							{
								return false;
							}
							String argument = attributes.length > 1 ? StringHelper.trim(StringHelper.trimEnd(StringHelper.trimStart(attributes[1], new char[] {}), new char[] {})) : StringHelper.EMPTY;

							// Check charset parameter value
							if (!StringHelper.isNullOrEmpty(argument) && ("=".equals(key) || (MapiPropertyKeys.mimeTagKey.equals(key)) || (MapiPropertyKeys.fileNameKey.equals(key)) || "!=".equals(key)))
							{
								com.aspose.email.system.collections.generic.Dictionary<String,String> attributesData = new com.aspose.email.system.collections.generic.Dictionary<String, String>();
								if (!MailQuery.parseAttributes(argument, attributesData))
								{
									return false;
								}

								// Check charset name
								if (!(attributesData.containsKey(ImapTokens.CHARSET_KEY)))
								{
									return false;
								}
								else
								{
									String encodingName = attributesData.get_Item(ImapTokens.CHARSET_KEY);
									if (encodingName == null)
									{
										encodingName = StringHelper.EMPTY;
									}

									if (!StringHelper.equalsWithComparison(encodingName, StringDecoder.decode(new byte[] {}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) && !StringHelper.equalsWithComparison(encodingName, StringDecoder.decode(new byte[] {}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
									{
										return false;
									}
								}
							}
							else if (!StringHelper.areEqual(argument, StringHelper.EMPTY))
							{
								return false;
							}
							parameter = new com.aspose.email.internal.ae.StringBuilder();
						}
					}
					break;
				case '(':
					bracketsCount++;
					break;
				case ')':
					bracketsCount--;
					if (bracketsCount < 0)
					{
						return false;
					}
					break;
				default:
					parameter.append(c);
					break;
			}
		}
		return bracketsCount == 0 && quotesCount != 0 && quotesCount % 4 == 0;
	}

	/** 
	 * Parses attributes.
	 * @param attributesData Attributes data.
	 * @param attributes Collection for getting attributes.
	 * @return <b>True</b> if parsing has been performed correctly and <b>false</b> if not.
	 */
	private static boolean parseAttributes(String attributesData, com.aspose.email.system.collections.generic.Dictionary<String, String> attributes)
	{
		if (StringHelper.isNullOrEmpty(attributesData))
		{
			return true;
		}

		for (String attributePair : StringHelper.splitWithOptions(attributesData, new char[] {}, (short)1))
		{
			String[] attributeData = StringHelper.splitWithOptions(StringHelper.trim(attributePair), new char[] {}, (short)1);

			// Each pair must have a name and a value
			if (attributeData.length != 2)
			{
				return false;
			}

			attributes.addItem(StringHelper.trim(attributeData[0]), StringHelper.trim(attributeData[1]));
		}
		return true;
	}

	/** 
	 * Normalizes query.
	 * @param mailQuery Query string.
	 * @return Query string in proper format.
	 */
	static String normalize(String mailQuery)
	{
		com.aspose.email.internal.ae.StringBuilder query = new com.aspose.email.internal.ae.StringBuilder(StringHelper.EMPTY);
		com.aspose.email.internal.ae.StringBuilder queryPart = new com.aspose.email.internal.ae.StringBuilder(StringHelper.EMPTY);
		int quotesCount = 0;
		boolean insideQuotes = false;
		boolean queryPartClosed = false;
		mailQuery = StringHelper.trim(mailQuery);
		// Check the parenthesis on the entire query
		if (!(StringHelper.startsWith(mailQuery, "(")) || !(StringHelper.endsWith(mailQuery, ")")))
		{
			mailQuery = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {mailQuery});
		}

		// Normalizes query
		for (int i = 0; i < mailQuery.length(); i++)
		{
			char c = mailQuery.charAt(i);
			switch (c)
			{
				case '\'':
					if (i + 1 < mailQuery.length() && mailQuery.charAt(i + 1) == '\'')
					{
						i++;
						if (insideQuotes && !queryPartClosed)
						{
							queryPart.append(c);
						}
					}
					else
					{
						quotesCount++;
						if (insideQuotes && !queryPartClosed)
						{
							queryPart.append(c);
						}
						if (!insideQuotes && ((quotesCount - 1) % 4) == 0)
						{
							insideQuotes = true;
							queryPart = new com.aspose.email.internal.ae.StringBuilder(CharHelper.toString(c));
						}
						if (quotesCount != 0 && quotesCount % 4 == 0 && insideQuotes)
						{
							insideQuotes = false;
							queryPartClosed = true;
						}
					}
					break;
				case '&':
				case '|':
					if (queryPartClosed && !insideQuotes)
					{
						query.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {queryPart.toString()}));
						queryPartClosed = false;
					}
					query.append(c);
					break;
				case '(':
					query.append(c);
					break;
				case ')':
					if (queryPartClosed && !insideQuotes)
					{
						// No compound query
						if (!StringHelper.endsWith(query.toString(), "&") && !StringHelper.endsWith(query.toString(), "|"))
						{
							query.append(queryPart.toString());
						}
						else
						{
							query.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {queryPart.toString()}));
						}
						queryPartClosed = false;
					}
					query.append(c);
					break;
				default:
					if (insideQuotes && !queryPartClosed)
					{
						queryPart.append(c);
					}
					break;
			}
		}

		if (queryPartClosed && !insideQuotes && ((StringHelper.areEqual(query.toString(), StringHelper.EMPTY) || StringHelper.endsWith(query.toString(), "&") || StringHelper.endsWith(query.toString(), "|"))))
		{
			query.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {queryPart.toString()}));
		}
		return query.toString();
	}

	/** 
	 * Creates the base schema for the query.
	 * @return Schema for the query.
	 */
	private com.aspose.email.internal.xml.XmlNode buildSchema()
	{
		XmlDocument xmlDocument = new XmlDocument();
		xmlDocument.createXmlDeclaration(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		com.aspose.email.internal.xml.XmlNode root = xmlDocument.appendChild((com.aspose.email.internal.xml.XmlNode)xmlDocument.createElement(ImapTokens.ROOT_NODE));
		com.aspose.email.internal.ae.StringBuilder currField = new com.aspose.email.internal.ae.StringBuilder(StringHelper.EMPTY);
		int prefixIndex = 0;

		//Validate if the query is null
		if (queryString == null)
		{
			queryString = "";
		}

		int readCount = 0;
		boolean isField = false;
		int numberOfQuotes = 0;
		if (StringHelper.startsWith(queryString, prefix))
		{
			String prefixValue = StringHelper.split(queryString, ' ')[1];

			com.aspose.email.internal.xml.XmlAttribute prefixNode = xmlDocument.createAttribute(prefix);
			prefixNode.setValue(prefixValue);
			root.getAttributes().append(prefixNode);
			prefixIndex = (prefix.length() + prefixValue.length()) + 2;
		}

		//Get conditions for query
		for (int i = 0; i < queryString.length(); i++)
		{
			char c = queryString.charAt(i);
			// Skip the leading keyword and its argument
			if (readCount++ < prefixIndex)
			{
				continue;
			}
			switch (c)
			{
				case '(':
					if (!isField)
					{
						if (root != null)
						{
							root = root.appendChild(xmlDocument.createElement(ImapTokens.GROUP_NODE));
						}
					}
					else
					{
						currField.append(c);
					}
					break;
				case ')':
					if (!isField)
					{
						if (root != null)
						{

							appendCondition(root, xmlDocument, StringHelper.trim(currField.toString()));
							root = root.getParentNode();
						}

						currField = new com.aspose.email.internal.ae.StringBuilder(StringHelper.EMPTY);
					}
					else
					{
						currField.append(c);
					}
					break;
				// If the logical operator is not part of a value
				case '&':
				case '|':
					if (!isField)
					{
						if (root != null && root.getAttributes() != null)
						{
							root.getAttributes().append(xmlDocument.createAttribute(ImapTokens.LOGIC_NODE)).setValue(c == '&' ? ImapTokens.AND_VALUE : "");
						}
					}
					else
					{
						currField.append(c);
					}
					break;
				default:
					if (c == '\'')
					{
						numberOfQuotes++;
						if ((!isField && (i + 1 < queryString.length())) || (isField && isClosingQuote(queryString, i, numberOfQuotes)))
						{
							isField = !isField;
							if (!isField)
							{
								numberOfQuotes = 0;
							}
						}
					}
					currField.append(c);
					break;
			}
		}
		return xmlDocument;
	}

	/** 
	 * Checks if the current a single quote represents a closing single quote.
	 * @param query Query string.
	 * @param index Index of the current single quote found in the query string.
	 * @param quotesCount Number of quotes read inside the current value.
	 * @return True if it is the closing quote.
	* <p>This method refers to an index in which a single quota is found. A single quote can be a single quote that closes an opening single quote or a single quote that appears
	* <p>because it was included in a single quote. Consider the following query:
	* <p>select * from e where sub = 'It''s a test';
	* <p>In the query above the last quote closes the opening one. When all the characters of the query are read, it is necessary to know which
	* <p>quotes represents the opening one and close one. This will be given by the index found in the quote appears.
	 */
	private boolean isClosingQuote(String query, int index, int quotesCount)
	{
		if (index + 1 >= query.length())
		{
			return true;
		}
		// Single quote is included in a search criteria
		if (index + 1 < query.length() && query.charAt(index + 1) == '\'')
		{
			return false;
		}
		// The previous character is not a single quote
		else if (query.charAt(index - 1) != '\'')
		{
			return true;
		}
		else if (index - 1 >= 0 && query.charAt(index - 1) == '\'' && quotesCount % 2 == 0)
		{
			return true;
		}
		return false;
	}

	/** 
	 * Appends a condition to a parent schema node.
	 * @param parent Parent node.
	 * @param xmlDocument Xml document.
	 * @param value String of information to append.
	 * <p>The string is split at single quotes; the parts give the field, the comparison and the value.
	 */
	private void appendCondition(com.aspose.email.internal.xml.XmlNode parent, XmlDocument xmlDocument, String value)
	{
		if (parent == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (xmlDocument == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(value))
		{
			return;
		}

		com.aspose.email.system.collections.generic.List<String> parts = new com.aspose.email.system.collections.generic.List<String>();
		com.aspose.email.internal.ae.StringBuilder currPart = new com.aspose.email.internal.ae.StringBuilder();
		boolean isField = false;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\'')
			{
				if ((i + 1 < value.length()) && value.charAt(i + 1) == '\'' && isField)
				{
					i++;
				}
				else
				{
					isField = !isField;
					String currField = StringHelper.trim(currPart.toString());
					if (!StringHelper.isNullOrEmpty(currField))
					{
						parts.addItem(currField);
					}
					currPart.setLength(0);
					continue;
				}
			}
			currPart.append(c);
		}

		String[] values = parts.toArray(new String[0]);

		//Check if parent is not null
		if (parent.getAttributes() == null)
		{
			return;
		}

		parent.getAttributes().append(xmlDocument.createAttribute(ImapTokens.FIELD_NODE)).setValue(values[0]);
		com.aspose.email.internal.xml.XmlAttribute node = parent.getAttributes().append(xmlDocument.createAttribute(ImapTokens.CONDITION_NODE));

		String[] attributes = StringHelper.splitWithOptions(StringHelper.trim(values[1]), new char[] {}, (short)1);
		node.setValue(StringHelper.trim(attributes[0]));
		if (attributes.length > 1)
		{
			com.aspose.email.system.collections.generic.Dictionary<String,String> attributeDic = new com.aspose.email.system.collections.generic.Dictionary<String, String>();
			MailQuery.parseAttributes(StringHelper.trim(attributes[1]), attributeDic);

			for (com.aspose.email.system.collections.generic.KeyValuePair<String,String> attribute : attributeDic)
			{
				switch (fieldKeys.indexOf(attribute.getKey()))
				{
					case 0:
						parent.getAttributes().append(xmlDocument.createAttribute(ImapTokens.CHARSET_KEY)).setValue(attribute.getValue());
						break;
				}
			}
		}
		parent.getAttributes().append(xmlDocument.createAttribute(ImapTokens.VALUE_NODE)).setValue(values.length != 2 ? values[2] : StringHelper.EMPTY);
	}

	/** 
	 * The dictionary for getting field keys.
	 */
	private static final CategoryMapping fieldKeys = new CategoryMapping(StringDecoder.decode(new byte[] {}));
}
