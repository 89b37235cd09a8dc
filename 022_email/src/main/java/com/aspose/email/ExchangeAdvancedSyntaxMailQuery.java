/*
 * Holds a mail query as an advanced-syntax string, either stored as given or produced by
 * parseQuery from a parenthesised filter expression. parseQuery walks the filter one character at
 * a time and tracks whether it is inside single quotes. It collects each term in a buffer and, at
 * an unquoted closing parenthesis, splits the term and hands it to a FilterTerm. FilterTerm uses
 * the shared operators table twice: once with the term's first part to pick a formatter and
 * operand, and once with the operator to pick the output pattern. The filter accessors and
 * toString return the stored string, while both XML methods throw.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.types.TypeUtil;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Mail query that holds an Exchange advanced query syntax string.
 */
public class ExchangeAdvancedSyntaxMailQuery extends MailQuery
{
	/**
	 * Advanced query syntax string of this query.
	 */
	private String queryString;

	/**
	 * Initializes an ExchangeAdvancedSyntaxMailQuery with the given advanced syntax query string.
	 *
	 * @param advancedSyntaxQueryString the advanced syntax query string, stored as is
	 */
	public ExchangeAdvancedSyntaxMailQuery ( String advancedSyntaxQueryString )
	{
		// Unlike the package-level constructor, the string is kept unchanged and not passed
		// through parseQuery.
		queryString = advancedSyntaxQueryString;
	}

	/**
	 * Initializes an ExchangeAdvancedSyntaxMailQuery from a query string, converting it to advanced syntax.
	 *
	 * @param query the query string to convert
	 * @param validate passed on to the base query
	 */
	ExchangeAdvancedSyntaxMailQuery ( String query, boolean validate )
	{
		// The base query receives the unconverted input before it is converted below; only the
		// converted text is stored in this class.
		super(query, validate);
		query = parseQuery(query);
		this.queryString = query;
	}

	/**
	 * Returns the query string.
	 */
	@Override
	String getFilter ( )
	{
		return queryString;
	}

	/**
	 * Sets the query string.
	 */
	@Override
	void setFilter ( String value )
	{
		// The value replaces the query text directly, without conversion, so it must already be in
		// advanced syntax.
		queryString = value;
	}

	/**
	 * Returns the advanced query syntax string.
	 *
	 * @return string
	 */
	@Override
	public String toString ( )
	{
		return queryString;
	}

	/**
	 * Not implemented; always throws.
	 */
	@Override
	public void readXml ( XmlParserReader xmlr )
	{
		throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Not implemented; always throws.
	 */
	@Override
	public void writeXml ( XmlWriter wr )
	{
		throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
	}

	// Converts the query into advanced syntax. Characters inside quotes are kept as part of the
	// current term; each term is formatted when its closing parenthesis is reached.
	private String parseQuery ( String filter )
	{
		// term holds the trimmed buffer of the term being closed, queryBuffer collects the
		// characters of the current term, and result holds the converted output.
		String term = StringUtil.EMPTY;
		TextBuilder queryBuffer = new TextBuilder(StringUtil.EMPTY);
		TextBuilder result = new TextBuilder(StringUtil.EMPTY);
		boolean inQuotes = false;
		int currentIndex = 0;
		int skipIndex = 0;
		int quoteCount = 0;

		for (int sourceIndex = 0; sourceIndex < filter.length();sourceIndex++)
		{

			// The character is kept as an int so the switch below can compare it with char
			// literals and append it back with a cast.
			int c = filter.charAt(sourceIndex);
			if (currentIndex++ >= skipIndex)
			{
				switch(c){
					case '(':
						{
							// An unquoted parenthesis goes straight to the output, while a quoted
							// one stays part of the term text.
							if ( ! inQuotes )
								result.append((char)c);
							else
								queryBuffer.append((char)c);
							break;
						}
					case ')':
						{
							if ( ! inQuotes )
							{
								// An empty term, as in "()" or a parenthesis that closes a group,
								// adds only ")" to the output.
								term = StringUtil.trim(queryBuffer.toString());
								if (!StringUtil.isSame( term, StringUtil.EMPTY ))
								{
									String[] pair = StringUtil.split(term,new char[]{},(short)1);
									// The first part chooses the FilterTerm formatter, the second
									// is passed in as the operator, and the third as the value.
									result.append( new FilterTerm( pair[0] ).format( pair[1], pair[2] ) );
								}
								result.append(")");
								// Resetting the buffer here keeps one term's text from leaking
								// into the next term.
								queryBuffer = new TextBuilder(StringUtil.EMPTY);
							}
							else
								queryBuffer.append((char)c);
							break;
						}
					case '\'':
						{
							// quoteCount counts the quotes seen since the section opened, so
							// isClosingQuote can tell a doubled quote from a closing one.
							quoteCount++;
							// A quote opens a section only when at least one character follows it.
							// Inside a section, isClosingQuote decides whether it closes.
							if ( ! inQuotes && sourceIndex + 1 < filter.length() ||
								inQuotes && isClosingQuote(filter, sourceIndex, quoteCount) )
							{
								inQuotes = ! inQuotes;
								if(!inQuotes) quoteCount = 0;
							}
							// Quote characters are kept in the term, so values reach the
							// formatters with their quotes.
							queryBuffer.append((char)c);
							break;
						}
					case '&':
						{
							// Outside quotes, each of '&' and '|' is replaced in the output by a
							// fixed string. Inside quotes they stay part of the term.
							if ( ! inQuotes )
								result.append(StringDecoder.decode(new byte[]{}));
							else
								queryBuffer.append((char)c);
							break;
						}
					case '|':
						{
							if ( ! inQuotes )
								result.append(StringDecoder.decode(new byte[]{}));
							else
								queryBuffer.append((char)c);
							break;
						}
					default:
						queryBuffer.append((char)c);
						break;
				}
			}
		}
		return result.toString();
	}

	// Decides whether the quote at currentIndex ends the quoted section; doubled quotes do not.
	private boolean isClosingQuote ( String filter, int currentIndex, int quoteCount )
	{
		// This is called only while inside quotes, so an opening quote comes before currentIndex
		// and index currentIndex - 1 is valid. A quote at the end of the filter always closes.
		if ( currentIndex + 1 >= filter.length() )
		return true;
		// For "'it''s'", the quote at index 3 is followed by another quote, so it does not close.
		// At index 4 the count is 3, which is odd, so it does not close. At index 6 the quote is
		// the last character, so it closes.
		if(currentIndex + 1 < filter.length() && filter.charAt(currentIndex + 1) == '\'')
		return false;
		if (filter.charAt(currentIndex - 1) != '\'')
		return true;
		// A quote that follows another quote closes only when the count is even, meaning the
		// earlier quotes pair up as doubled quotes.
		if( currentIndex - 1 >= 0 &&
		filter.charAt(currentIndex - 1) == '\'' && quoteCount % 2 == 0 )
		return true;
		return false;
	}

/**
 * Entries 0 to 17 are looked up by a term's first part and entries 18 to 25 by its operator. Index
 * 19 is "=", 21 is "!=", and 22 to 25 are "<=", "<", ">" and ">=".
 */
private static final StringSwitchMap operators = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
	, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "="
	, StringDecoder.decode(new byte[]{}), "!=", "<=", "<", ">", ">=");

	/**
	 * Turns one parsed term into its advanced-syntax form. The constructor fixes the operand and
	 * the formatter, and format then applies them to an operator and a value.
	 */
	private static class FilterTerm
	{
		private static abstract class TermFormatter extends MulticastDelegate
		{
			public abstract String format ( java.lang.String arg0, java.lang.String arg1 );
		}

		/**
		 * Each formatter forwards to one of the four format methods below, chosen by the
		 * constructor.
		 */
		private final TermFormatter formatter;

		/**
		 * This is set only for index 15 and is read only when formatContains builds its error
		 * message.
		 */
		private boolean negated;

		/**
		 * The operand is empty for index 0, the normalized term for indexes 1 to 15, and a fixed
		 * string for indexes 16 and 17.
		 */
		private final String operand;

		public FilterTerm ( String term )
		{
			switch(operators.indexOf( term ))
			{
				case 0:
					{
						operand = StringUtil.EMPTY;
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatComparison( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:
					{
						operand = StringUtil.normalize( term );
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatComparison( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				case 11:
					{
						operand = StringUtil.normalize( term );
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatEnumValue( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				case 12:case 13:case 14:
					{
						operand = StringUtil.normalize( term );
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatExists( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				case 15:
					{
						operand = StringUtil.normalize( term );
						negated = true;
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatContains( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				case 16:
					{
						operand = StringDecoder.decode(new byte[]{});
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatContains( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				case 17:
					{
						operand = StringDecoder.decode(new byte[]{});
						formatter = new TermFormatter(){
							@Override
							public java.lang.String format ( java.lang.String name, java.lang.String value )
							{
								return FilterTerm.this.formatContains( name, value );
							}
							@Override
							public java.lang.String getDelegateId()
							{
								return StringDecoder.decode(new byte[]{});
							}
						};
						break;
					}
				default:
					// Any first part outside indexes 0 to 17 of the operators table is rejected
					// here.
					throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ term } ));
			}
		}

		public final String format ( String name, String value )
		{
			return formatter.format( name, value );
		}

		private String formatComparison ( String operator, String value )
		{
			switch(operators.indexOf( operator ))
			{
				case 18:
					{
						// The ":" separator is inserted only when the operand is non-empty. A term
						// at index 0 has an empty operand, so its value follows with no separator.
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, StringUtil.isSame( operand, StringUtil.EMPTY ) ? StringUtil.EMPTY : ":", value } );
					}
				case 19:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, StringUtil.isSame( operand, StringUtil.EMPTY ) ? StringUtil.EMPTY : ":", value } );
					}
				case 20:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, StringUtil.isSame( operand, StringUtil.EMPTY ) ? StringUtil.EMPTY : ":", value } );
					}
				case 21:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, StringUtil.isSame( operand, StringUtil.EMPTY ) ? StringUtil.EMPTY : ":", value } );
					}
				// formatComparison accepts only the operators at indexes 18 to 21, including "="
				// and "!=".
				default:
					{
						throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operator } ));
					}
			}
		}

		private String formatContains ( String operator, String value )
		{
			// All six comparison operators are accepted, from "=" and "!=" to the ordering
			// operators at indexes 22 to 25.
			switch(operators.indexOf( operator ))
			{
				case 19:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				case 21:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				case 22:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				case 23:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				case 24:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				case 25:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				default:
					{
						throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operator, negated ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}) } ));
					}
			}
		}

		private String formatExists ( String operator, String value )
		{
			// The value must match one of two fixed strings under comparison mode 5 before any
			// operator is checked; otherwise an exception is thrown.
			if (!StringUtil.isSame( value, StringDecoder.decode(new byte[]{}), (short)5 ) && !StringUtil.isSame( value, StringDecoder.decode(new byte[]{}), (short)5 ))
				throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ value } ));
			// Only "=" and "!=" are accepted for this kind of term.
			switch(operators.indexOf( operator ))
			{
				case 19:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				case 21:
					{
						return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
					}
				default:
					{
						throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operator } ));
					}
			}
		}

		private String formatEnumValue ( String operator, String value )
		{
			// The value is accepted only if it matches, under comparison mode 5, one of the
			// SearchItemType names.
			String[] names = com.aspose.email.system.Enum.getNames( TypeUtil.typeOf(SearchItemType.class) );
			for (String item : names)
			{
				if (StringUtil.isSame( value, item, (short)5 ))
				{
					switch(operators.indexOf( operator ))
					{
						case 19:
							{
								return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
							}
						case 21:
							{
								return StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operand, value } );
							}
						default:
							{
								throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ operator } ));
							}
					}
				}
			}
			// This is reached only when no SearchItemType name matched the value.
			throw new AsposeInvalidOperationException(StringUtil.format( StringDecoder.decode(new byte[]{}), new Object[]{ value } ));
		}
	}

}
