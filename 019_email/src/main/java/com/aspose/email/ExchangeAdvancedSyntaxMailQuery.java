/*
 * Translates a parenthesised query string into advanced-syntax query text and exposes it as this
 * MailQuery's text. buildQueryNode scans the input one character at a time. It collects each
 * term's text in a buffer and writes parentheses and connectors straight to the output. At each
 * closing parenthesis it hands the buffered term to a QueryTerm, which picks a formatter by the
 * keyword's position in the shared operators table and then formats the operator and value.
 * isQuoteClosing lets quoted values contain parentheses, connectors and doubled quotes. The public
 * constructor keeps its string unchanged, while the package constructor stores the translated
 * form.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.XmlReader;
import com.aspose.email.internal.ac.XmlWriter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.hg.ClsTypeExtensions;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
  * Advanced Exchange-specific search syntax.
  */
public class ExchangeAdvancedSyntaxMailQuery extends MailQuery
{

	/**
	 * Text returned by getQuery and toString; setQuery overwrites it directly.
	 */
	private String advancedSyntaxQuery;
	
	/**
	 * Stores the given string verbatim with no parsing, so toString returns exactly what was
	 * passed.
	 */
	public ExchangeAdvancedSyntaxMailQuery(String advancedSyntaxQueryString)
	    {
		    this.advancedSyntaxQuery = advancedSyntaxQueryString;
	    }
	
	/**
	 * Hands the raw string and validate flag to the MailQuery constructor first, then replaces the
	 * stored text with buildQueryNode's translation, so errors raised while formatting a term
	 * propagate out of this constructor.
	 */
	ExchangeAdvancedSyntaxMailQuery(String queryString, boolean validate)
    {
        super(queryString, validate);

        this.advancedSyntaxQuery= buildQueryNode(queryString);
    }

	@Override
	String getQuery()
		{
			return advancedSyntaxQuery; 
		}
	
	@Override
	void setQuery(String value)
		{
			this.advancedSyntaxQuery = value; 
		}
	
	@Override
	public String toString()
	{
		return this.advancedSyntaxQuery;
	}
	
	/**
	 * XML reading and writing are not available for this query type; both methods throw
	 * NotImplementedException on every call.
	 */
	@Override
	public void  readXml(XmlReader reader)    { throw new NotImplementedException(zblm.a(new byte[]{})); }
	@Override
    public void  writeXml(XmlWriter writer)   { throw new NotImplementedException(zblm.a(new byte[]{})); }

	// Converts the query text into advanced syntax, translating each parenthesised term
	private String buildQueryNode(String value)
    {
        // builder buffers the text of the current term (keyword, operator and value), while node
        // accumulates the finished output.
        TextBuilder builder = new TextBuilder(StringExtensions.Empty);
        TextBuilder node = new TextBuilder(StringExtensions.Empty);

        // quoted tracks whether the scan is inside a quoted value; quotes counts quote characters
        // seen since that value opened and is reset to zero when it closes.
        boolean quoted = false;
        int start = 0;
        int quotes = 0;
        // index is incremented before each character is handled, so inside the loop the current
        // character's position is index-1.
        int index = 0;

        for (char letter : value.toCharArray())
        {
            index++;
            if (index-1 < start)
                continue;

            switch (letter)
            {
                // Opening parentheses outside quotes go straight to the output so nesting
                // survives; in ((a = 1) & (b = 2)) both leading parentheses are emitted before any
                // term.
                case '(':
                    if (quoted)
                        builder.append(letter);
                    else
                        node.append(letter);

                    break;

                case ')':
                    if (quoted)
                    {
                        builder.append(letter);
                    }
                    else
                    {
                        // Trimming drops spaces left between a connector and the next parenthesis,
                        // and an empty buffer means the parenthesis closes a group rather than a
                        // term: for ((a = 1) & (b = 2)) the last one writes only ).
                        String query = StringExtensions.trim(builder.toString());

                        if (!StringExtensions.equals(query, StringExtensions.Empty))
                        {
                            // The term is split into keyword, operator and value; the keyword
                            // selects the QueryTerm's formatter, and the other two parts are
                            // passed to apply.
                            String[] parts = StringExtensions.split(query, new char[0], (short) 1);
                            QueryTerm term = new QueryTerm(parts[0]);
                            node.append(term.apply(parts[1], parts[2]));
                        }

                        node.append(")");

                        // Resetting the buffer keeps one term's text from leaking into the next.
                        builder = new TextBuilder(StringExtensions.Empty);
                    }

                    break;

                case '\'':
                    {
                        // Every quote is counted, including doubled ones, so isQuoteClosing can
                        // tell an escaped pair from a closing quote.
                        quotes++;

                        // A quote opens a value only if it is not the last character; once a value
                        // is open, a quote closes it only when isQuoteClosing agrees. Trace
                        // 'it''s': position 0 opens, positions 3 and 4 form a doubled pair that
                        // keeps it open, and position 6 is last and closes it with quotes at 4.
                        if (!quoted && index < value.length() || quoted && this.isQuoteClosing(value, index-1, quotes))
                        {
                            quoted = !quoted;

                            if (!quoted)
                                quotes = 0;
                        }

                        // The quote itself stays in the term text, so values reach the formatter
                        // still quoted.
                        builder.append(letter);
                    }
                    break;

                // Outside quotes, & and | are written to the output as connectors between terms;
                // inside quotes they are literal value characters.
                case '&':
                    if (quoted)
                        builder.append(letter);
                    else
                        node.append(zblm.a(new byte[]{}));

                    break;

                case '|':
                    if (quoted)
                        builder.append(letter);
                    else
                        node.append(zblm.a(new byte[]{}));

                    break;

                default:
                    // Spaces and all other characters accumulate in the term buffer until the next
                    // closing parenthesis.
                    builder.append(letter);
                    break;
            }
        }

        // Text after the last closing parenthesis is never moved into node, so only terms closed
        // by a parenthesis appear in the result.
        return node.toString();
    }
	
	// Decides whether the quote at the given position ends the quoted value
	private boolean isQuoteClosing(String value, int index, int quotes)
    {
        // index is the quote's position and quotes the running count. A quote at the end of the
        // input closes; one followed by another quote starts an escaped pair and does not close;
        // one after a non-quote closes; one after a quote closes only on an even count, so in
        // 'it''s' position 4 with count 3 stays open.
        if (index + 1 >= value.length())
            return true;
        else if (index + 1 < value.length() && value.charAt(index+1) == '\'')
            return false;
        else if (value.charAt(index-1) != '\'')
            return true;
        else if (index-1 >= 0 && value.charAt(index-1) == '\'' && quotes%2 == 0)
            return true;

        return false;
    }
	
	/**
	 * Holds the property prefix and formatter chosen for one keyword; negated is set only for
	 * position 15 and is read only in formatValue's error message.
	 */
	private static class QueryTerm
    {
        private final TermFormatter formatter;
        private final String property;
		private boolean negated;

        private static abstract class TermFormatter extends MulticastDelegate
        {
            public abstract String format(String operator, String value);
        }

        public QueryTerm(String operator)
        {
            switch (operators.indexOf(operator))
            {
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
                    this.property = StringExtensions.normalize(operator);
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatWithColon(operator, value);
						}
                    };
                    break;

                case 0:
                    this.property = StringExtensions.Empty;
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatWithColon(operator, value);
						}
                    };
                    break;

                case 11:
                    this.property = StringExtensions.normalize(operator);
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatEnumValue(operator, value);
						}
                    };
                    break;

                case 12:
                case 13:
                case 14:
                    this.property = StringExtensions.normalize(operator);
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatBoolean(operator, value);
						}
                    };
                    break;

                case 15:
                    this.property = StringExtensions.normalize(operator);
                    this.negated = true;
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatValue(operator, value);
						}
                    };
                    break;

                case 16:
                    this.property = zblm.a(new byte[]{});
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatValue(operator, value);
						}
                    };
                    break;

                case 17:
                    this.property = zblm.a(new byte[]{});
                    this.formatter = new TermFormatter(){
						@Override
						public String getDelegateId() {
							return zblm.a(new byte[]{});
						}

						@Override
						public String format(String operator, String value) {
							return formatValue(operator, value);
						}
                    };
                    break;

                default:
                    throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{operator}));
            }
        }

        /**
         * Delegates to the formatter chosen in the constructor, which throws if it does not accept
         * the operator.
         */
        public final String apply(String operator, String value)
        {
            return this.formatter.format(operator, value);
        }

        /**
         * Accepts only the operators at positions 18–21, which include = (19) and != (21). The
         * template receives the property, a colon separator and the value, and the colon is
         * dropped when the property is empty, as for keyword position 0.
         */
        private String formatWithColon(String operator, String value)
        {
            String format = StringExtensions.Empty;

            switch (operators.indexOf(operator))
            {
                case 18:
                    format = zblm.a(new byte[]{});
                    break;

                case 19:
                    format = zblm.a(new byte[]{});
                    break;

                case 20:
                    format = zblm.a(new byte[]{});
                    break;

                case 21:
                    format = zblm.a(new byte[]{});
                    break;

                default:
                    throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{operator}));
            }

            return StringExtensions.format(format, new Object[]{this.property, StringExtensions.equals(this.property, StringExtensions.Empty) ? StringExtensions.Empty : ":", value});
        }

        /**
         * Accepts = and != plus the comparisons <=, <, > and >= (positions 19, 21 and 22–25); the
         * template receives only the property and value, with no separate colon argument.
         */
        private String formatValue(String operator, String value)
        {
            String format = StringExtensions.Empty;

            switch (operators.indexOf(operator))
            {
                case 19:
                    format = zblm.a(new byte[]{});
                    break;

                case 21:
                    format = zblm.a(new byte[]{});
                    break;

                case 22:
                    format = zblm.a(new byte[]{});
                    break;

                case 23:
                    format = zblm.a(new byte[]{});
                    break;

                case 24:
                    format = zblm.a(new byte[]{});
                    break;

                case 25:
                    format = zblm.a(new byte[]{});
                    break;

                default:
                    throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}),
                            new Object[]{operator, this.negated ? zblm.a(new byte[]{}) : zblm.a(new byte[]{})}));
            }

            return StringExtensions.format(format, new Object[]{this.property, value});
        }

        private String formatBoolean(String operator, String value)
        {
            // The value must equal one of two accepted literals, compared in mode 5, before the
            // operator is checked; afterwards only = and != are allowed.
            if (!StringExtensions.equals(value, zblm.a(new byte[]{}), (short) 5) && !StringExtensions.equals(value, zblm.a(new byte[]{}), (short) 5))
                throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{value}));

            String format = StringExtensions.Empty;

            switch (operators.indexOf(operator))
            {
                case 19:
                    format = zblm.a(new byte[]{});
                    break;

                case 21:
                    format = zblm.a(new byte[]{});
                    break;

                default:
                    throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{operator}));
            }

            return StringExtensions.format(format, new Object[]{this.property, value});
        }

        private String formatEnumValue(String operator, String value)
        {
            String format = StringExtensions.Empty;

            boolean isValidItemType = false;
            // The value is accepted only if it matches a SearchItemType constant name, compared in
            // the same mode as formatBoolean's literals; otherwise the exception reports the
            // value.
            for(String name:com.aspose.email.system.Enum.getNames(ClsTypeExtensions.getClass(SearchItemType.class))){
            	if (StringExtensions.equals(value,name,(short) 5))
            	{
            		isValidItemType = true;
            		break;
            	}
            }
            
            if(!isValidItemType)
            	throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{value}));

            // As in formatBoolean, only = (19) and != (21) are accepted.
            switch (operators.indexOf(operator))
            {
                case 19:
                    format = zblm.a(new byte[]{});
                    break;

                case 21:
                    format = zblm.a(new byte[]{});
                    break;

                default:
                    throw new AsposeInvalidOperationException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{operator}));
            }

            return StringExtensions.format(format, new Object[]{this.property, value});
        }
    }
	
	// Keywords and operators, matched by their position
	private static final ContactSchema operators;
		
	static
	{
		// Positions 0–17 hold keywords read by the QueryTerm constructor and positions 18–25 hold
		// operators read by the format methods, so inserting or reordering entries shifts every
		// case number in both.
		operators = new ContactSchema(
			zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            "",
            zblm.a(new byte[]{}),
            "",
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            "=",
            zblm.a(new byte[]{}),
            "!=",
            "<=",
            "<",
            ">",
            ">="
			);
	}
}
