package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Iterator2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.tokenizer.HashToken;
import com.belvovio.parser.internal.c.a.pd.internal.location.SourceLocation;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.regex.FontShorthandParser;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

/**
 * The base implementation of css values.
 * 
 */
public abstract class CssValue2 implements CssValue
{
	private CssValue previous;
	private CssValue next;
	private short type;
	private SourceLocation source;
	
	/**
	 * Initializes a new instance of the CssValue2 class.
	 *  
	 * @param type The value type.
	 * @param previous The previous sibling.
	 * @param source The source location.
	 */
	protected CssValue2(short type, CssValue previous, SourceLocation source)
	{
		this.source = source;
		this.previous = previous;
		this.type = type;
		if (previous != null)
			((CssValue2)previous).next = this;
	}
	
	private static final ContentOperatorSet UNITS = new ContentOperatorSet(
		"cm", "deg", "dpi", "dpcm", "dppx", "em", "ex", "grad", "hz", "in", "khz", "mm", "ms", "pc", "pt", "px", "s", "rad", "rem");
	
	private static FontShorthandParser ESCAPE_PATTERN = new FontShorthandParser(
		"\\\\[\\(\\)\\t\\n\\f\\r '\\\"]");
	
	/**
	 * Creates a string value.
	 * 
	 * @param previous The previous value.
	 * @param text The value.
	 * 
	 * @return The new value.
	 */
	public static CssValue newString(CssValue previous, String text)
	{
		return new StringValue(previous, text, null);
	}
	
	/**
	 * Creates an identifier value.
	 * 
	 * @param previous The previous value.
	 * @param text The value.
	 * 
	 * @return The new value.
	 */
	public static CssValue newIdent(CssValue previous, String text)
	{
		return new IdentValue(previous, text, null);
	}
	
	/**
	 * Creates an identifier value.
	 * 
	 * @param previous The previous value.
	 * @param text the value.
	 * @param source The source code reference.
	 * 
	 * @return The new value.
	 */
	public static CssValue newIdent(CssValue previous, String text, SourceLocation source)
	{
		return new IdentValue(previous, text, source);
	}
	
	/**
	 * Creates an integer value.
	 * 
	 * @param previous The previous value.
	 * @param integer The integer.
	 * 
	 * @return The new value.
	 */
	public static CssValue newInteger(CssValue previous, int integer, SourceLocation source)
	{
		return new IntegerValue(previous, integer, source);
	}
	
	/**
	 * Creates a keyword value.
	 * 
	 * @param previous The previous value.
	 * @param type The type of the keyword.
	 * 
	 * @return The new value.
	 */
	public static CssValue newKeyword(CssValue previous, short type, String text)
	{
		return new KeywordValue(type, text, previous, null);
	}
	
	/**
	 * Creates a keyword value.
	 * 
	 * @param previous The previous value.
	 * @param type The type of the keyword.
	 * @param source The source code reference.
	 * 
	 * @return The new value.
	 */
	public static CssValue newKeyword(CssValue previous, short type, String text, SourceLocation source)
	{
		return new KeywordValue(type, text, previous, source);
	}

	/**
	 * Creates a number value.
	 * 
	 * @param previous The previous value.
	 * @param type The type of number.
	 * @param number The number as a float.
	 * @param source The source code reference.
	 * 
	 * @return The new value.
	 */
	public static CssValue newNumber(
		CssValue previous, short type, float number, SourceLocation source)
	{
		return new NumberValue(type, number, previous, source);
	}
	
	/**
	 * Creates a named value.
	 * 
	 * @param previous The previous value.
	 * @param name The name of the value.
	 * @param value The value.
	 * @param source The source reference.
	 */
	public static CssValue newNamed(CssValue previous, String name, CssValue value, SourceLocation source)
	{
		return new NamedValue(previous, name, value, source);
	}
	
	/**
	 * Creates a function value.
	 * 
	 * @param previous The previous value.
	 * @param type The function type.
	 * @param argument The first argument.
	 * @param source The source code reference.
	 * 
	 * @return The value.
	 */
	public static CssValue newFunction(
		CssValue previous, short type, CssValue argument, SourceLocation source)
	{
		return new FunctionValue(previous, type, argument, source);
	}
	
	/**
	 * Creates a linear gradient function value.
	 * 
	 * @param previous The previous value.
	 * @param source The source reference.
	 * @param argument The first argument.
	 * 
	 * @return The value.
	 */
	public static CssValue newFunction(CssValue previous, SourceLocation source, CssValue argument)
	{
		return new FunctionValue(previous, (short) 47, argument, source);
	}
	
	/**
	 * Parses an RGB color.
	 * 
	 * @param previous The previous sibling.
	 * @param hash The hash token with the RGB color.
	 * 
	 * @return The parsed color.
	 */
	public static CssValue parseColor(CssValue previous, HashToken hash)
	{
		int r, g, b;
		SourceLocation source = null;
		String hashText = StringUtils.concat("#", hash.getValue());
		switch (hashText.length() - 1)
		{
			case 3:
				{
					char ch0 = CharNames.toLowerCase(hashText.charAt(1));
					char ch1 = CharNames.toLowerCase(hashText.charAt(2));
					char ch2 = CharNames.toLowerCase(hashText.charAt(3));
					if (!CssErrors.isHexDigit(ch0) || !CssErrors.isHexDigit(ch1) 
							|| !CssErrors.isHexDigit(ch2))
					{
						throw CssErrors.invalidColor(hash);
					}
					r = CssErrors.hexValue(ch0);
					r |= (r << 4);
					g = CssErrors.hexValue(ch1);
					g |= (g << 4);
					b = CssErrors.hexValue(ch2);
					b |= (b << 4);
				}
				break;

			case 6:
				{
					char ch0 = CharNames.toLowerCase(hashText.charAt(1));
					char ch1 = CharNames.toLowerCase(hashText.charAt(2));
					char ch2 = CharNames.toLowerCase(hashText.charAt(3));
					char ch3 = CharNames.toLowerCase(hashText.charAt(4));
					char ch4 = CharNames.toLowerCase(hashText.charAt(5));
					char ch5 = CharNames.toLowerCase(hashText.charAt(6));
					if (!CssErrors.isHexDigit(ch0) || !CssErrors.isHexDigit(ch1) 
						|| !CssErrors.isHexDigit(ch2) || !CssErrors.isHexDigit(ch3) 
						|| !CssErrors.isHexDigit(ch4) || !CssErrors.isHexDigit(ch5))
					{
						throw CssErrors.invalidColor(hash);
					}
					r = (CssErrors.hexValue(ch0) << 4 | CssErrors.hexValue(ch1));
					g = (CssErrors.hexValue(ch2) << 4 | CssErrors.hexValue(ch3));
					b = (CssErrors.hexValue(ch4) << 4 | CssErrors.hexValue(ch5));
				}
				break;

			default:
				throw CssErrors.invalidColor(hash);
		}
		
		CssValue redValue = newInteger(null, r, source);
		CssValue greenValue = newInteger(redValue, g, source);
		CssValue blueValue = newInteger(greenValue, b, source);
		return newFunction(previous, (short) 27, blueValue.getNextSibling(), source);
	}
	
	/**
	 * Parses a token value.
	 * 
	 * @param previous The previous sibling.
	 * @param token The token to parse.
	 */
	public static CssValue parseToken(CssValue previous, CssToken token)
	{
		CssToken.CssNumericToken numericToken = (CssToken.CssNumericToken)token;
		switch (token.getType())
		{
			case 10:
				if (numericToken.getFlags() == 3)
				{
					return new IntegerValue(previous, 
						ValueConverter.toInteger(
							numericToken.getItems(), 15), null);
				}
				else
				{
					return new NumberValue((short) 14, 
						ValueConverter.toFloat(
							numericToken.getItems(), 15), previous, null);
				}
			
			case 11:
				CssToken.CssDimensionToken dim = (CssToken.CssDimensionToken)token;
				switch (UNITS.indexOf(StringUtils.toLowerCase(dim.getValue())))
				{
					case 0:		return new NumberValue((short) 19, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 1:		return new NumberValue((short) 28, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 2:		return new NumberValue((short) 44, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 3:		return new NumberValue((short) 45, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 4:		return new NumberValue((short) 46, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 5:		return new NumberValue((short) 15, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 6:		return new NumberValue((short) 16, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 7:		return new NumberValue((short) 29, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 8:		return new NumberValue((short) 33, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 9:		return new NumberValue((short) 18, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 10:	return new NumberValue((short) 34, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 11:	return new NumberValue((short) 20, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 12:	return new NumberValue((short) 31, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 13:	return new NumberValue((short) 22, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 14:	return new NumberValue((short) 21, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 15:	return new NumberValue((short) 17, 
											ValueConverter.toFloat( 
												numericToken.getItems(), 15), 
											previous, null);
					case 16:	return new NumberValue((short) 32, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 17:	return new NumberValue((short) 30, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					case 18:	return new NumberValue((short) 48, 
											ValueConverter.toFloat(
												numericToken.getItems(), 15), 
											previous, null);
					default:	return new DimensionValue(previous, 
											ValueConverter.toFloat(
												dim.getItems(), 15), 
											dim.getValue(), null);
				}

			case 12:
				return new NumberValue((short) 23, 
						ValueConverter.toFloat(
							numericToken.getItems(), 15), 
						previous, null);
			
			default:
				throw new PathException();
		}
	}

	/**
	 * Creates a URI value.
	 * 
	 * @param previous The previous value.
	 * @param hash The hash token with the URI.
	 * 
	 * @return The URI value.
	 */
	public static CssValue newUri(CssValue previous, HashToken hash)
	{
		return new UriValue(previous, hash.getValue(), null);
	}
	
	/**
	 * Detaches all values in a list and returns the list of them.
	 * 
	 * @param node The first value of the list.
	 * 
	 * @return The detached list of values.
	 */
	public static List2<CssValue> detachAll(CssValue node)
	{
		Future2<CssValue> list = new Future2<CssValue>();
		do
		{
			CssValue2 content = (CssValue2)node;
			CssValue next = node.getPreviousSibling();
			if (content.previous != null)
			{
				((CssValue2)content.previous).next = null;
				content.previous = null;
			}
			if (content.next != null)
			{
				((CssValue2)content.next).previous = null;
				content.next = null;
			}
			list.addItem(node);
			node = next;
		}
		while (node != null);
		return list;
	}

	/**
	 * Links all values in a list.
	 * 
	 * @param content The values.
	 * 
	 * @return The last link.
	 */
	public static CssValue linkAll(List2<CssValue> content)
	{
		Iterator2<CssValue> enu = content.iterator();
		enu.hasNext();
		CssValue2 cur = (CssValue2)enu.next();
		while (enu.hasNext())
		{
			CssValue2 next = (CssValue2)enu.next();
			next.previous = cur;
			cur.next = next;
			cur = next;
		}
		return cur;
	}

	/**
	 * Gets the value type.
	 */
	@Override
	public short getType()
	{
		return type;
	}
	
	/**
	 * Gets the first sibling value.
	 */
	@Override
	public CssValue getNextSibling()
	{
		CssValue first = this;
		while (first.getParent() != null)
		{
			first = first.getParent();
		}
		return first;
	}
	
	/**
	 * Gets the next sibling value.
	 */
	@Override
	public CssValue getPreviousSibling()
	{
		return next;
	}
	
	/**
	 * Gets the previous sibling value.
	 */
	@Override
	public CssValue getParent()
	{
		return previous;
	}
	
	/**
	 * Gets the integer number.
	 */
	@Override
	public int getLength()
	{
		throw new InvalidStateException();
	}
	
	/**
	 * Gets the number.
	 */
	@Override
	public float getNumber()
	{
		throw new InvalidStateException();
	}
	
	/**
	 * Gets the text.
	 */
	@Override
	public String getText()
	{
		throw new InvalidStateException();
	}
	
	/**
	 * Gets the first child.
	 */
	@Override
	public CssValue getFirstChild()
	{
		throw new InvalidStateException();
	}
	
	/**
	 * Gets the name.
	 */
	@Override
	public String getName()
	{
		throw new InvalidStateException();
	}
	
	private static class StringValue extends CssValue2
	{
		private String text;
		
		public StringValue(CssValue previous, String text, SourceLocation source)
		{
			super((short) 36, previous, source);
			this.text = text;
		}
		
		@Override
		public String getName()
		{
			return text;
		}
		
		@Override
		public String toString()
		{
			return getName();
		}
	}
	
	private static class UriValue extends CssValue2
	{
		private String uri;
		
		public UriValue(CssValue previous, String uri, SourceLocation source)
		{
			super((short) 24, previous, source);
			this.uri = uri;
		}
		
		@Override
		public String getName()
		{
			return uri;
		}
		
		@Override
		public String toString()
		{
			return StringUtils.concat("uri(", getName(), ")");
		}
	}
	
	private static class IntegerValue extends CssValue2
	{
		private int integer;
		
		public IntegerValue(CssValue previous, int integer, SourceLocation source)
		{
			super((short) 13, previous, source);
			this.integer = integer;
		}
		
		@Override
		public int getLength()
		{
			return integer;
		}
		
		@Override
		public float getNumber()
		{
			return integer;
		}
		
		@Override
		public String toString()
		{
			return IntParser.toString(getLength());
		}
	}
	
	private static class KeywordValue extends CssValue2
	{
		private String text;
		
		public KeywordValue(short type, String text, CssValue previous, SourceLocation source)
		{
			super(type, previous, source);
			this.text = text;
		}
		
		@Override
		public String getName()
		{
			if (text != null)
				return text;
			return super.getName();
		}
		
		@Override
		public String toString()
		{
			return getName();
		}
	}
	
	private static class NumberValue extends CssValue2
	{
		private float number;
		
		public NumberValue(short type, float number, CssValue previous, SourceLocation source)
		{
			super(type, previous, source);
			this.number = number;
		}
		
		@Override
		public float getNumber()
		{
			return number;
		}
		
		@Override
		public String toString()
		{
			return FloatFormatter.format(getNumber());
		}
	}
	
	private static class DimensionValue extends CssValue2
	{
		private float number;
		private String unit;
		
		public DimensionValue(CssValue previous, float number, String unit, SourceLocation source)
		{
			super((short) 42, previous, source);
			this.number = number;
			this.unit = unit;
		}
		
		@Override
		public float getNumber()
		{
			return number;
		}
	}
	
	private static class NamedValue extends CssValue2
	{
		private String name;
		private CssValue value;
		
		public NamedValue(CssValue previous, String name, CssValue value, SourceLocation source)
		{
			super((short) 41, previous, source);
			this.name = name;
			this.value = value;
		}
		
		@Override
		public String getText()
		{
			return name;
		}
		
		@Override
		public CssValue getFirstChild()
		{
			return value;
		}
	}
	
	private static class IdentValue extends CssValue2
	{
		private String text;
		
		public IdentValue(CssValue previous, String text, SourceLocation source)
		{
			super((short) 35, previous, source);
			this.text = text;
		}
		
		@Override
		public String getName()
		{
			return text;
		}
		
		@Override
		public String toString()
		{
			return getName();
		}
	}
	
	private static class FunctionValue extends CssValue2
	{
		private CssValue argument;
		
		public FunctionValue(CssValue previous, short type, CssValue argument, SourceLocation source)
		{
			super(type, previous, source);
			this.argument = argument;
		}
		
		@Override
		public CssValue getFirstChild()
		{
			return argument;
		}
		
		@Override
		public String getText()
		{
			switch (getType())
			{
				case 25:
					return "counter";

				case 26:
					return "counters";

				case 27:
					return "rgb";
					
				case 47:
					return "linear-gradient";
					
				case 38:
					return "rect";
					
				default:
					return super.getText();
			}
		}
		
		@Override
		public String toString()
		{
			TextBuilder sb = new TextBuilder();
			sb.append(getText());
			sb.append('(');
			if (argument != null)
			{
				CssValue next = argument;
				sb.append(next.toString());
				next = next.getPreviousSibling();
				while (next != null)
				{
					sb.append(',');
					sb.append(next.toString());
					next = next.getPreviousSibling();
				}
			}
			sb.append(')');
			return sb.toString();
		}
	}
}
