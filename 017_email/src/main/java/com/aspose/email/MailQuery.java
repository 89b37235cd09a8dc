/*
 * Checks, normalizes and converts mail search query strings into an XML tree. A query is built
 * from conditions of the form 'name' operator 'value', grouped by parentheses and joined by & or
 * |. The public constructor first runs isWellFormed, which walks the apostrophes and checks the
 * text between them, and then runs normalize, which puts parentheses around the conditions.
 * writeQueryNode reparses the stored string with buildXmlDocument into nested Key elements under a
 * MailQuery root. addCondition then adds Name, Operator and Value attributes to each Key element.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.CharUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.xml.QueryFilter;
import com.aspose.email.internal.xml.QuerySchema;
import com.aspose.email.internal.xml.QueryStore;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Encapsulates logic, which supports building query.
*/
public final class MailQuery
{
	/**
	 * Query text that equals, hashCode, toString and buildXmlDocument all read; it holds the
	 * normalized form when the string was validated, and the input as given otherwise.
	 */
	private String queryString;
	
	/**
	 * Public entry point; it always validates and normalizes, so a malformed string fails here
	 * instead of later in writeQueryNode.
	 */
	public MailQuery(String queryString)
	{
		this(queryString, true);
	}

	MailQuery() { }

	/**
	 * With validate false the string is stored unchanged; MailQueryBuilder uses this for strings
	 * it has already joined from existing queries.
	 */
	MailQuery(String queryString, boolean validate)
	{
		if (StringArrayUtil.isNullOrEmpty(queryString))
		{
			throw new ArgumentNullException("queryString");
		}

		if (!validate)
		{
			this.queryString = queryString;
		}
		else
		{
			// Rejection happens before normalize runs, so normalize only ever sees strings with
			// balanced parentheses and a multiple of four apostrophes.
			if (!isWellFormed(queryString))
			{
				throw new InvalidOperationException("Format of query string is invalid");
			}

			this.queryString = normalize(queryString);
		}
	}

	/**
	 * Both the field name and the operator must be non-empty, but the value is not checked.
	 */
	MailQuery(String fieldName, String value, String comparsionOperator)
	{
		if (StringArrayUtil.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException("fieldName");
		}

		if (StringArrayUtil.isNullOrEmpty(comparsionOperator))
		{
			throw new ArgumentNullException("comparsionOperator");
		}

		// For example, Subject, Contains and abc give ('Subject' Contains 'abc').
		queryString = StringArrayUtil.format("('{0}' {1} '{2}')", new Object[]{fieldName, comparsionOperator, value});
	}
	
	/** 
	 Returns the storage schema required for this query.
	
	@return Storage schema corresponded to this query.
	*/
	public QuerySchema getSchema()
	{
		return null;
	}

	/** 
	 Write the query as AST.
	
	@param writer Argument cannot be null.
	*/
	void writeQueryNode(QueryWriter writer)
	{
		// The writer is checked before any parsing, so a null writer fails even when the query
		// would produce nothing.
		if (writer == null)
		{
			throw new ArgumentNullException("writer");
		}

		// Only the MailQuery element's outer XML is written, so the XML declaration created in
		// buildXmlDocument never reaches the writer.
		QueryFilter doc = buildXmlDocument();
		if (doc != null)
		{
			QueryFilter node = doc.selectSingleNode("MailQuery");
			if (node != null)
			{
				writer.writeRaw(node.getOuterXml());
			}
		}
	}

	/** 
	 Determines whether to query instance is equal to some another object.
	
	@param other Instance of querying object.
	@return True if the specified querying items is equal to the current querying object; otherwise, false.
	*/
	public boolean equals(MailQuery other)
	{
		// Equality compares the stored strings, so two queries are equal only when their texts
		// match after any normalization.
		return StringArrayUtil.areEqual(queryString, other.queryString);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		// The exact-class test keeps the cast below from failing on other types.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		return equals((MailQuery) obj);
	}

	@Override
	public int hashCode()
	{
		// Uses the same string that equals compares, so equal queries hash alike.
		return queryString.hashCode();
	}

	@Override
	public String toString()
	{
		return queryString;
	}

	/**
	 * Scans the query once, counting parentheses and apostrophes and collecting the text outside
	 * quotes in sb. Parentheses are never added to sb. Each condition takes four apostrophes: the
	 * text before the third one must be an operator, and the text before the fifth, ninth and so
	 * on must be & or |.
	 */
	static boolean isWellFormed(String query)
	{
		int braces = 0;
		int apostrophes = 0;
		StringBuilderWriter sb = new StringBuilderWriter();
		for (int i = 0; i < query.length(); i++)
		{
			char ch = query.charAt(i);
			switch (ch)
			{
				case '(':
					braces++;
					continue;
				case ')':
					braces--;
					// A closing parenthesis before its opening one makes the string malformed at
					// once.
					if (braces < 0) return false;
					continue;
				case '\'':
					apostrophes++;
					// On an even count a name or value has just been opened, so the collected text
					// is discarded; the modulo 4 test is already covered by the modulo 2 test.
					if (apostrophes != 0 && ((apostrophes % 2) == 0 || (apostrophes % 4) == 0))
					{
						sb=new StringBuilderWriter(StringArrayUtil.EMPTY);
						continue;
					}

					// Counts 5, 9 and so on open the next condition's name, so the text since the
					// previous value must be a connector; for example, ('A' = 'x')&('B' = 'y')
					// leaves & here at count 5.
					if (apostrophes != 1 && ((apostrophes - 1) % 4) == 0)
					{
						sb.replace("(", StringArrayUtil.EMPTY);
						sb.replace(")", StringArrayUtil.EMPTY);
						String token = StringArrayUtil.trim(sb.toString());
						if (!"&".equals(token) && !"|".equals(token))
						{
							return false;
						}

						sb = new StringBuilderWriter();
						continue;
					}

					// Counts 3, 7 and so on open a value, so the text since the name must be one
					// of the listed operators; for example, in ('Subject' Contains 'abc') the
					// buffer holds " Contains ", which trims to Contains.
					if (apostrophes != 1 && ((apostrophes - 1) % 2) == 0)
					{
						String token = StringArrayUtil.trim(sb.toString());
						if (!"Contains".equals(token) && !"IsEmpty".equals(token) && !"=".equals(token) &&
						    !">".equals(token) && !">=".equals(token) && !"<".equals(token) &&
						    !"<=".equals(token) && !"NotContains".equals(token) && !"IsNotEmpty".equals(token) &&
						    !"!=".equals(token))
						{
							return false;
						}

						sb =new StringBuilderWriter();
						continue;
					}

					continue;
				default:
					sb.append(ch);
					break;
			}
		}

		// Requires balanced parentheses and at least one complete condition; for example, ('A' =
		// 'x') passes with braces 0 and four apostrophes.
		return (braces == 0 && apostrophes != 0 && (apostrophes % 4) == 0);
	}

	/**
	 * Copies parentheses and connectors to sb and collects each four-apostrophe condition in
	 * value. flag1 means a condition is being read and flag2 means it is finished but not yet
	 * written. A pending condition is written in parentheses when it follows or precedes a
	 * connector.
	 */
	static String normalize(String query)
	{
		StringBuilderWriter sb = new StringBuilderWriter(StringArrayUtil.EMPTY);
		StringBuilderWriter value = new StringBuilderWriter(StringArrayUtil.EMPTY);
		int apostrophes = 0;
		boolean flag1 = false;
		boolean flag2 = false;
		String tmpQuery = StringArrayUtil.trim(query);
		// Wraps the whole query in parentheses unless it both starts with ( and ends with ).
		if (!StringArrayUtil.startsWith(tmpQuery, "(") || !StringArrayUtil.endsWith(tmpQuery, ")"))
		{
			tmpQuery = StringArrayUtil.format("({0})", new Object[]{tmpQuery});
		}

		// Each condition spans four apostrophes: 'name' operator 'value'
		for (int i = 0; i < tmpQuery.length(); i++)
		{
			char ch = tmpQuery.charAt(i);
            switch (ch)
            {
                case '\'':
                    {
                        apostrophes++;
                        // This append runs before the start check, so the opening apostrophe is
                        // not added twice; the start check resets value to a single apostrophe.
                        if (flag1 && !flag2)
                        {
                            value.append( ch);
                        }

                        if (!flag1 && ((apostrophes - 1) % 4) == 0)
                        {
                            flag1 = true;
                            value=new StringBuilderWriter( CharUtil.asString(ch));
                        }

                        // The fourth apostrophe closes the condition; since the append above has
                        // already run, value ends with its closing apostrophe.
                        if (apostrophes != 0 && (apostrophes % 4) == 0 && flag1)
                        {
                            flag1 = false;
                            flag2 = true;
                        }

                        break;
                    }
                case '(':
                    {
                        sb.append( ch);
                        break;
                    }
                case '&':
                case '|':
                    {
                        // A condition before a connector is wrapped, so 'A' = 'x'& becomes ('A' =
                        // 'x')&.
                        if (flag2 && !flag1)
                        {
                            sb.append( StringArrayUtil.format("({0})", new Object[]{value.toString()}));
                            flag2 = false;
                        }

                        sb.append( ch);
                        break;
                    }
                case ')':
                    {
                        if (flag2 && !flag1)
                        {
                            // Traced example: ('A' = 'x'&'B' = 'y') becomes (('A' = 'x')&('B' =
                            // 'y')), because the second condition follows & and is wrapped, while
                            // a lone condition such as ('A' = 'x') is copied bare next to its own
                            // parenthesis.
                            if (StringArrayUtil.endsWith(sb.toString(), "&") || StringArrayUtil.endsWith(sb.toString(), "|"))
                            {
                                sb.append( StringArrayUtil.format("({0})", new Object[]{value.toString()}));
                            }
                            else
                            {
                                sb.append(value.toString());
                            }

                            flag2 =false;
                        }

                        sb.append( ch);
                        break;
                    }
                default:
                    if (flag1 && !flag2)
                    {
                        value.append( ch);
                    }

                    break;
            }
		}

		// Writes a condition still pending at the end of the string, but only when sb is empty or
		// ends with a connector.
		if ((StringArrayUtil.areEqual(sb.toString(), StringArrayUtil.EMPTY) || StringArrayUtil.endsWith(sb.toString(), "&") || StringArrayUtil.endsWith(sb.toString(), "|")) && flag2 && !flag1)
		{
			sb.append(StringArrayUtil.format("({0})", new Object[]{value.toString()}));
		}

		return sb.toString();
	}

	/**
	 * Builds the tree by walking the query: an unquoted ( adds a child Key and moves down, and an
	 * unquoted ) writes the collected condition onto the current node and moves back up. An
	 * unquoted & or | marks the current node as And or Or.
	 */
	private QueryFilter buildXmlDocument()
	{
		QueryStore store = new QueryStore();
		store.createXmlDeclaration("1.0", "utf-8", StringArrayUtil.EMPTY);
		QueryFilter root = store.appendChild((QueryFilter)store.createElement("MailQuery"));
		String tmpQuery = this.queryString;
		QueryFilter node = root;
		StringBuilderWriter sb = new StringBuilderWriter(StringArrayUtil.EMPTY);
		boolean flag = false;

		for (int i = 0; i < tmpQuery.length(); i++)
		{
			char ch = tmpQuery.charAt(i);
            switch (ch)
            {
                case '\'':
                    // Toggling on every apostrophe means parentheses and connectors inside quoted
                    // names or values are kept as text.
                    flag = !flag;
                    sb.append(ch);
                    break;
                case '(':
                    if (flag)
                    {
                        sb.append(ch);
                    }
                    else
                    {
                        if (node != null)
                        {
                            // For example, (('A' = 'x')&('B' = 'y')) gives a Key with Disjunction
                            // And holding two child Keys, each with its own condition.
                            node = node.appendChild(store.createElement("Key"));
                        }
                    }

                    break;
                case '&':
                case '|':
                    if (flag)
                    {
                        sb.append(ch);
                    }
                    else
                    {
                        if ((node != null) && (node.getAttributes() != null))
                        {
                            node.getAttributes().append(store.createAttribute("Disjunction")).setValue((ch == '&') ? "And" : "Or");
                        }
                    }

                    break;
                case ')':
                    if (flag)
                    {
                        sb.append(ch);
                    }
                    else
                    {
                        if (node != null)
                        {
                            // The outermost ) often closes a group that has no text of its own;
                            // the empty buffer then makes addCondition return without adding
                            // attributes.
                            addCondition(node, store, StringArrayUtil.trim(sb.toString()));
                            node = node.getParentNode();
                        }

                        sb = new StringBuilderWriter(StringArrayUtil.EMPTY);
                    }

                    break;
                default:
                    sb.append(ch);
                    break;
            }
		}

		return store;
	}

	/**
	 * Parameters are checked before the empty-condition return, so a null node or doc fails even
	 * for an empty condition.
	 */
	private void addCondition(QueryFilter node, QueryStore doc, String condition)
	{
		if (node == null)
		{
			throw new ArgumentNullException("node");
		}

		if (doc == null)
		{
			throw new ArgumentNullException("doc");
		}

		if (StringArrayUtil.isNullOrEmpty(condition))
		{
			return;
		}

		char[] apostrophe = {'\''};
		// parts[0] becomes the name and parts[1], trimmed, becomes the operator.
		String[] parts = StringArrayUtil.split(condition, apostrophe, (short)1);
		if (node.getAttributes() != null)
		{
			node.getAttributes().append(doc.createAttribute("Name")).setValue(parts[0]);
			node.getAttributes().append(doc.createAttribute("Operator")).setValue(StringArrayUtil.trim(parts[1]));
			// A third part is read as the value only when the split does not give exactly two
			// parts; with two parts the value is empty.
			node.getAttributes().append(doc.createAttribute("Value")).setValue(Array.boxing(parts).getLength() != 2? parts[2] : StringArrayUtil.EMPTY);
		}
	}
}
