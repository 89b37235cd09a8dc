package com.aspose.email.internal.formula;

import com.aspose.email.internal.common.Convert;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.formula.CursorNode;
import com.aspose.email.internal.xml.NumberConverter;
import com.aspose.email.system.exceptions.XPathException;

/** 
 Reads XPath tokens from an expression.
*/
public final class XPathTokenizer
{	
	// the source expression string
	private String expression;
	
	// the position of the next character to read
	private int pos;
	
	// The type of the current token.
	private int tokenType;
	
	// The current character to read.
	private char currentChar;
	
	// The name of the current token.
	private String name;
	
	// The prefix of the current token.
	private String prefix;
	
	// The value of the current token.
	private String stringValue;
	
	// the current token's numeric value
	private double number = Double.NaN;
	
	// Whether the current token is a function.
	private boolean isFunction;
	
	// the character class to use
	private CursorNode charClass = CursorNode.getDefault().getCharClass();
	
	/**
	 * The first token is read here, so getTokenType is valid straight after construction. A null
	 * expression is rejected.
	 */
	public XPathTokenizer(String expression)
	{
		if (expression == null)
		{			
			throw XPathException.create("'{0}' is an invalid expression.", StringUtil.EMPTY);
		}
		this.expression = expression;		
		advanceChar(); // move to the first char
		nextToken();   // get the first token
	}
	
	// Gets the expression.
	public final String getExpression()
	{
		return this.expression;
	}
	
	// Gets the current character.
	// @return The current character.
	private char currentChar()
	{
		return this.currentChar;
	}
	
	// Advances to the next character.
	// @return True if there is another character to read; otherwise false.
	private boolean advanceChar()
	{
		// pos is the index after currentChar. At the end, currentChar becomes '\0', which
		// nextToken reads as the end token (69). An embedded NUL character therefore also ends the
		// expression.
		if (this.pos < this.expression.length())
		{
			this.currentChar = this.expression.charAt(this.pos++);
			return true;
		}
		else
		{
			this.currentChar = (char)0;
			return false;
		}
	}
	
	// Gets the token type.
	public final int getTokenType()
	{
		return this.tokenType;
	}
	
	// Gets the token name.
	public final String getName()
	{
		return this.name;
	}
	
	// Gets the token prefix, if any.
	public final String getPrefix()
	{
		return this.prefix;
	}
	
	// Gets the string value.
	public final String getStringValue()
	{
		return this.stringValue;
	}
	
	// Gets the number value.
	public final double getNumber()
	{
		return this.number;
	}
	
	// Determines whether the current token is a function.
	// @return True if the current token is a function; otherwise false.
	public final boolean isFunction()
	{
		return this.isFunction;
	}
	
	// Skips the whitespace.
	private void skipWhitespace()
	{
		// Stops at the end of input, because advanceChar returns false there.
		while (this.charClass.isWhitespace(this.currentChar()) && this.advanceChar())
		{
			// do nothing
		}
	}

	// Advances to the next token.
	// Token types: 69 end, 115 string, 100 number, 110 name, 97 axis name,
	// 33 '!', 78 '!=', 76 '<=', 71 '>=', 68 '..', 83 '//'; other single characters use their character code.
	// @return True if there is another token to read; otherwise false.
	public final boolean nextToken()
	{
		// name, prefix, stringValue, number and isFunction are not cleared between tokens. Each is
		// meaningful only for its own token type.
		this.skipWhitespace();
		switch (this.currentChar())
		{
			case '\0':
				this.tokenType = 69;
				return false;
				// Distinguish between NOTEQ and NOT operator.
			case '!':
				this.tokenType = 33;
				this.advanceChar();
				if (this.currentChar() == '=')
				{
					this.tokenType = 78;
					this.advanceChar();
				}
				break;
			case '<':
				this.tokenType = 60;
				this.advanceChar();
				if (this.currentChar() == '=')
				{
					this.tokenType = 76;
					this.advanceChar();
				}
				break;
			case '>':
				this.tokenType = 62;
				this.advanceChar();
				if (this.currentChar() == '=')
				{
					this.tokenType = 71;
					this.advanceChar();
				}
				break;
				// path operators (// / . ..)
			case '.':
				this.tokenType = 46;
				this.advanceChar();
				if (this.currentChar() == '.')
				{
					this.tokenType = 68;
					this.advanceChar();
				}
				else if (CursorNode.isDigit(this.currentChar()))
				{
					this.tokenType = 100;
					this.number = this.readNumberFraction();
				}
				break;
			case '/':
				this.tokenType = 47;
				this.advanceChar();
				if (this.currentChar() == '/')
				{
					this.tokenType = 83;
					this.advanceChar();
				}
				break;
			case '"':
			case '\'':
				this.tokenType = 115;
				this.stringValue = this.readString();
				break;
				// operators
			case '#':
			case '$':
			case '(':
			case ')':
			case '*':
			case '+':
			case ',':
			case '-':
			case '=':
			case '@':
			case '[':
			case ']':
			case '|':
				// A single-character operator's token type is its character code; for example, '['
				// is 91 and '|' is 124.
				this.tokenType = Convert.toInt32(Character.valueOf(this.currentChar()), CultureInfo.getInvariantCulture());
				this.advanceChar();
				break;

			default:
				if (CursorNode.isDigit(this.currentChar()))
				{
					this.tokenType = 100;
					this.number = this.readNumber();
				}
				else if (this.charClass.isStartNameChar(this.currentChar()))
				{
					this.tokenType = 110;
					this.name = this.readName();
					this.prefix = StringUtil.EMPTY;

					// "p:name" sets the prefix, "p:*" gives the name "*", and "axis::" gives token
					// type 97 with the axis name.
					if (this.currentChar() == ':')
					{
						this.advanceChar();
						if (this.currentChar() == ':')
						{
							this.advanceChar();
							this.tokenType = 97;
						}
						else
						{
							this.prefix = this.name;
							if (this.currentChar() == '*')
							{
								this.advanceChar();
								this.name = "*";
							}
							else
							{
								if (this.charClass.isStartNameChar(this.currentChar()))
								{
									this.name = this.readName();
								}
								else
								{
									throw XPathException.create("'{0}' has an invalid qualified name.", this.getExpression());
								}
							}
						}
					}
					else
					{
						// Whitespace is allowed between an axis name and "::", as in "child ::a",
						// but not inside "p:name". A single ':' after whitespace is an error.
						this.skipWhitespace();
						if (this.currentChar() == ':')
						{
							this.advanceChar();
							if (this.currentChar() == ':')
							{
								this.advanceChar();
							}
							else
							{
								throw XPathException.create("'{0}' has an invalid qualified name.", this.getExpression());
							}
							this.tokenType = 97;
						}
					}
					this.skipWhitespace();
					// A name is a function when the next non-space character is '(', as in "count
					// (a)".
					this.isFunction = this.currentChar() == '(';
				}
				else
				{
					throw XPathException.create("'{0}' has an invalid token.", this.getExpression());
				}
				break;
		}
		return true;
	}

	// Reads the current number token.
	// @return The current number.
	private double readNumber()
	{
		// pos is already past the first digit, so pos - 1 is where the number starts. "12.5" gives
		// len 4; "3." gives "3.".
		int start = this.pos - 1;
		int len = 0;
		while (CursorNode.isDigit(this.currentChar()))
		{
			this.advanceChar();
			len++;
		}
		if (this.currentChar() == '.')
		{
			this.advanceChar();
			len++;
			while (CursorNode.isDigit(this.currentChar()))
			{
				this.advanceChar();
				len++;
			}
		}
		return NumberConverter.toDouble((Object)StringUtil.substring(this.expression, start, len));
	}

	// Reads a number that starts with a fraction.
	// @return The number.
	private double readNumberFraction()
	{
		// Called with the '.' already consumed and the first digit current, so pos - 2 is the '.',
		// which len = 1 counts. ".25" gives len 3.
		int start = this.pos - 2;
		int len = 1;
		while (CursorNode.isDigit(this.currentChar()))
		{
			this.advanceChar();
			len++;
		}
		return NumberConverter.toDouble((Object)StringUtil.substring(this.expression, start, len));
	}

	// Reads a string.
	// @return The string.
	private String readString()
	{
		char quote = this.currentChar();
		this.advanceChar();
		int start = this.pos - 1;
		int len = 0;
		// There are no escapes: the string ends at the first matching quote, so the other kind of
		// quote may appear inside. "'ab'" gives start at 'a' and len 2; "''" gives an empty
		// string.
		while (this.currentChar() != quote)
		{
			if (!this.advanceChar())
			{
				throw XPathException.create("This is an unclosed string.");
			}
			len++;
		}
		this.advanceChar();
		return StringUtil.substring(this.expression, start, len);
	}
	
	// Reads a name.
	// @return The name.
	private String readName()
	{
		int start = this.pos - 1;
		int len = 0;
		while (this.charClass.isNameChar(this.currentChar()))
		{
			this.advanceChar();
			len++;
		}
		return StringUtil.substring(this.expression, start, len);
	}
}
