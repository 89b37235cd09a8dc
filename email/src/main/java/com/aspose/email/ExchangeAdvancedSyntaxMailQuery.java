/*
 * Converts an SQL-like mail query, where each condition sits in parentheses, into a native query
 * string. The characters are scanned in one pass: parentheses are copied, & and | become fixed
 * connector strings, and the text of each condition is collected until its closing parenthesis.
 * That condition is then handed to a nested condition class, which looks up its leading keyword in
 * the shared operators table to pick a formatter. The formatter then looks up the operator in the
 * same table to pick its output pattern. Reading and writing XML are not supported and always
 * throw.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.ms.System.StringComparison;

/**
 * Represents the mail query with SQL-like search syntax.
 * Conditions are separated in parentheses like in the SQL syntax.
 */
public class ExchangeAdvancedSyntaxMailQuery extends MailQuery
{
	/**
	 * The query string.
	 */
	private String queryString;

	/**
	 * Initializes a new instance of the {@link ExchangeAdvancedSyntaxMailQuery} class.
	 * @param advancedSyntaxQueryString SQL-like search syntax query.
	 */
	public ExchangeAdvancedSyntaxMailQuery(java.lang.String advancedSyntaxQueryString) {
		// Stores the string exactly as given, with no conversion, so getQueryString and toString
		// return the caller's text unchanged.
		queryString = advancedSyntaxQueryString;
	}

	ExchangeAdvancedSyntaxMailQuery(java.lang.String queryString, boolean validate) {
		super(queryString, validate);
		// Runs after the superclass constructor has received the raw string, so from then on
		// getQueryString and toString return the converted form rather than the input.
		this.queryString = buildQueryTree(queryString);
	}

	@Override
	java.lang.String getQueryString() {
		return queryString;
	}

	@Override
	void setQueryString(java.lang.String value) {
		queryString = value;
	}

	/**
	 * Return native query String
	 * 
	 * @return string
	 */
	@Override
	public java.lang.String toString() {
		return queryString;
	}

	/**
	 * Reading the query from XML is not implemented.
	 * @param reader The XML reader.
	 */
	public void readXml(XmlParserReader reader) {
		// Always throws, whatever the reader holds.
		throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
	}

	/**
	 * Writing the query to XML is not implemented.
	 * @param writer The XML writer.
	 */
	@Override
	public void writeXml(XmlStreamWriter writer) {
		// Always throws, so nothing is ever written for this query type.
		throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
	}

	/**
	 * Converts the advanced syntax query into the native query form
	 * 
	 * @param query advanced syntax query
	 * @return native query
	 */
	private java.lang.String buildQueryTree(java.lang.String query) {
		// queryIsland collects the text of the current condition between parentheses, and result
		// collects the output; a closing parenthesis outside a quoted value moves queryIsland's
		// text into result.
		TextBuffer queryIsland = new TextBuffer(StringHelper.EMPTY);
		TextBuffer result = new TextBuffer(StringHelper.EMPTY);

		int startPos = 0;
		int pos = 0;
		// inField is true between an opening and a closing single quote, so parentheses, & and |
		// inside a quoted value go into the condition text instead of being treated as syntax;
		// quotesCounter counts the quotes seen since the field opened.
		boolean inField = false;
		int quotesCounter = 0;
		for (int i = 0; i < query.length(); i++) {
			char c = query.charAt(i);
			if (pos++ < startPos) {
				continue;
			}

			switch (c)
			{
				// An opening parenthesis outside a quoted value is copied straight to the output
				// and starts nothing else.
				case '(':
					if (!inField) {
						result.append(c);
					} else {
						queryIsland.append(c);
					}
					break;
				case ')':
					if (!inField) {
						// The trimmed condition is split into a field keyword, an operator and a
						// value; the keyword selects the formatter, and the operator and value are
						// passed on to it.
						java.lang.String cond = StringHelper.trim(queryIsland.toString());
						if (!StringHelper.contains(cond, StringHelper.EMPTY)) {
							java.lang.String[] temp = StringHelper.split(cond, new char[] {  }, (short) 1);
							SearchCondition c_term = new SearchCondition(temp[0]);
							result.append(c_term.apply(temp[1], temp[2]));
						}
						result.append(")");
						// Starts a fresh buffer so the next condition does not inherit this one's
						// text.
						queryIsland = new TextBuffer(StringHelper.EMPTY);
					} else {
						queryIsland.append(c);
					}
					break;

				case '&':
					if (!inField) {
						// Outside a quoted value, & is replaced by a fixed connector string, and |
						// is handled the same way below.
						result.append(ByteStringHelper.decode(new byte[] {}));
					} else {
						queryIsland.append(c);
					}
					break;

				case '|':
					if (!inField) {
						result.append(ByteStringHelper.decode(new byte[] {}));
					} else {
						queryIsland.append(c);
					}
					break;

				default:
					// A quote opens a field only if it is not the last character; inside a field,
					// isQuoteEnd decides whether it closes. For 'it''s' the quote at index 3 sees
					// another quote next and stays open, the one at index 4 has an odd count of 3
					// and stays open, and the final quote closes the field.
					if (c == '\'') {
						quotesCounter++;
						if ((!inField && i + 1 < query.length()) || (inField && isQuoteEnd(query, i, quotesCounter))) {
							inField = !inField;
							if (!inField) {
								// Closing a field resets the count, so parity checks in the next
								// quoted value start from zero.
								quotesCounter = 0;
							}
						}
					}
					// Quotes themselves are kept in the condition text, so values reach the
					// formatters with their quotes.
					queryIsland.append(c);
					break;
			}
		}
		return result.toString();
	}

	/**
	 * Determine that quote char is end of open quote or the begin of close quote
	 * 
	 * @param str Query string
	 * @param pos postion in query string
	 * @param quotesCounter quotes counter
	 * @return true if it's end of open quotes
	 */
	private boolean isQuoteEnd(java.lang.String str, int pos, int quotesCounter) {
		// A quote that ends the whole string always closes. A quote followed by another quote
		// never closes here, because it begins a doubled pair.
		if (pos + 1 >= str.length()) {
			return true;
		} else if ((pos + 1) < str.length() && str.charAt(pos + 1) == '\'') {
			return false;
		} else if (str.charAt(pos - 1) != '\'') {
			return true;
		} else {
			// For the second quote of a doubled pair, the field closes only when the running count
			// is even.
			if ((pos - 1) >= 0 && str.charAt(pos - 1) == '\'') {
				if (quotesCounter % 2 == 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Entries are listed in argument order. The switches below treat positions 0 to 17 as field
	 * keywords and 18 to 25 as operators. Among the operators are the literals = at 19, and !=,
	 * <=, <, >, >= at 21 to 25.
	 */
	private static final FieldMap operators = new FieldMap(ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), "",
		ByteStringHelper.decode(new byte[] {}), "", ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}), "=",
		ByteStringHelper.decode(new byte[] {}), "!=", "<=", "<", ">", ">=");

	/**
	 * Holds one parsed condition. The constructor picks a formatter from the keyword's position,
	 * and apply later feeds it the operator and value.
	 */
	private static class SearchCondition
	{
		private final ConditionFormatter formatter;
		private final java.lang.String fieldName;
		/**
		 * Set only for keyword position 15; it is used solely to choose between two wordings in
		 * formatSimple's error message.
		 */
		private boolean negated;

		public SearchCondition(java.lang.String fieldName) {
			// Any keyword not found at positions 0 to 17 falls to the default branch and throws
			// with the keyword in the message.
			int index = operators.indexOf(fieldName);
			switch (index)
			{
				/* no field name */
				case 0:
					this.fieldName = StringHelper.EMPTY;
					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatWithSeparator(s, v);
						}
					};
					break;

				// Positions 1 to 10 keep the normalized keyword as the field name and accept the
				// four operators at positions 18 to 21.
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					this.fieldName = StringHelper.normalize(fieldName);
					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatWithSeparator(s, v);
						}
					};
					break;

				/* value must be a SearchItemType name */
				case 11:
					// The value is checked against the constant names of the SearchItemType enum
					// before formatting.
					this.fieldName = StringHelper.normalize(fieldName);
					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatEnumValue(s, v);
						}
					};
					break;

				case 12:
				case 13:
				case 14:
					// Positions 12 to 14 accept only two fixed values, compared
					// case-insensitively, and only the = and != operators.
					this.fieldName = StringHelper.normalize(fieldName);
					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatQuoted(s, v);
						}
					};
					break;
				case 15:
					this.fieldName = StringHelper.normalize(fieldName);

					negated = true;

					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatSimple(s, v);
						}
					};
					break;

				case 16:
					// Positions 16 and 17 replace the keyword with a fixed field name instead of
					// normalizing it, then compare with any of = and != to >=.
					this.fieldName = ByteStringHelper.decode(new byte[] {});

					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatSimple(s, v);
						}
					};
					break;

				case 17:
					this.fieldName = ByteStringHelper.decode(new byte[] {});
					this.formatter = new ConditionFormatter()
					{
						@Override
						public java.lang.String getDelegateId() {
							return ByteStringHelper.decode(new byte[] {});
						}

						@Override
						public java.lang.String invoke(java.lang.String s, java.lang.String v) {
							return formatSimple(s, v);
						}
					};
					break;

				default:
					throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName }));
			}
		}

		/**
		 * Delegates to the formatter chosen in the constructor; the exceptions come from the
		 * chosen format method.
		 */
		public final java.lang.String apply(java.lang.String searchField, java.lang.String value) {
			return formatter.invoke(searchField, value);
		}

		private abstract static class ConditionFormatter extends MulticastDelegate
		{
			public abstract java.lang.String invoke(java.lang.String searchField, java.lang.String value);
		}

		private java.lang.String formatWithSeparator(java.lang.String searchField, java.lang.String value) {
			// Positions 18 to 21 each have their own pattern; any other operator, including <, >,
			// <= and >=, throws with the operator text.
			switch (operators.indexOf(searchField))
			{
				case 18:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, StringHelper.contains(fieldName, StringHelper.EMPTY)
						? StringHelper.EMPTY
						: ":", value });

				case 19:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, StringHelper.contains(fieldName, StringHelper.EMPTY)
						? StringHelper.EMPTY
						: ":", value });

				case 20:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, StringHelper.contains(fieldName, StringHelper.EMPTY)
						? StringHelper.EMPTY
						: ":", value });

				case 21:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, StringHelper.contains(fieldName, StringHelper.EMPTY)
						? StringHelper.EMPTY
						: ":", value });

				default:
					throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { searchField }));
			}
		}

		private java.lang.String formatSimple(java.lang.String searchField, java.lang.String value) {
			// Covers =, != and the four ordering operators; position 20 is not accepted here,
			// unlike in formatWithSeparator.
			switch (operators.indexOf(searchField))
			{
				case 19:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 21:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 22:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 23:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 24:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 25:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				default:
					throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { searchField, negated
						? ByteStringHelper.decode(new byte[] {})
						: ByteStringHelper.decode(new byte[] {}) }));
			}
		}

		private java.lang.String formatQuoted(java.lang.String searchField, java.lang.String value) {
			// The value is rejected unless it matches one of the two fixed words ignoring case, so
			// for example a mixed-case spelling passes while any other word throws.
			if (!StringHelper.equalsByComparison(value, ByteStringHelper.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)
				&& !StringHelper.equalsByComparison(value, ByteStringHelper.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) {
				throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { value }));
			}

			switch (operators.indexOf(searchField))
			{
				case 19:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 21:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				default:
					throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { searchField }));
			}
		}

		private java.lang.String formatEnumValue(java.lang.String searchField, java.lang.String value) {
			boolean check = false;

			// Matching ignores case, so a value spelled in any letter case is accepted and passed
			// on unchanged.
			final java.lang.String[] names = com.aspose.email.system.Enum.getNames(SearchItemType.class);
			for (java.lang.String name : names) {
				if (StringHelper.equalsByComparison(value, name, StringComparison.OrdinalIgnoreCase)) {
					check = true;
					break;
				}
			}

			if (!check) {
				throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { value }));
			}

			// Only = and != are accepted for enum values; ordering operators throw.
			switch (operators.indexOf(searchField))
			{
				case 19:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				case 21:
					return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { fieldName, value });

				default:
					throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { searchField }));
			}
		}
	}
}
