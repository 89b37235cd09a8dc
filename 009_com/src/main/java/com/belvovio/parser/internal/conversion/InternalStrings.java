package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.dotnet.impl.formatting.FormatHelper;
import com.belvovio.parser.internal.compat.runtime.dotnet.impl.reflection.NumericConverter;
import com.belvovio.parser.internal.compat.runtime.dotnet.impl.globalization.Culture;
import com.belvovio.parser.internal.compat.runtime.dotnet.impl.globalization.CultureProvider;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.compat.runtime.dotnet.system.IFormattable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;

public final class InternalStrings
{
  private static final RuntimeType zTypeKey = NumericConverter.typeOf(CustomFormatter.class);
  public static String Empty = "";
  static final char[] WhitespaceChars = new char[] {
  	'\t', '\n', '\u000B', '\f', '\r',
  	' ', '\u0085', '\u00A0', '\u1680',
  	'\u2000', '\u2001', '\u2002', '\u2003', '\u2004',
  	'\u2005', '\u2006', '\u2007', '\u2008', '\u2009',
  	'\u200A', '\u200B', '\u2028', '\u2029', '\u3000', '\uFEFF' };
	public static String toStringOrEmpty(Object value)
	{
		if (value == null)
    {
			return Empty;
    }
	
    if (value.getClass() == byte.class)
    {
      return toStringOrEmpty((Byte)value);
    }

    return new String(value.toString());
	}
	public static String fromCharArrayRange(char[] value, int startIndex, int length) {
  	if (length < 0) {
  		throw new ArgumentOutOfRangeException2("length");
  	}
  	if (startIndex < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex");
  	}
  	if (value == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if ((long) startIndex + (long) length > value.length) {
  		throw new ArgumentOutOfRangeException2("startIndex");
  	}
  	return new String(value, startIndex, length);
  }
	public static String fromCharArray(char[] value) {
  	if (value == null) {
  		return Empty;
  	}
  	return new String(value);
  }
	public static boolean isNullOrEmpty(String value) {
  	return value == null || (value.length() == 0);
  }
	public static String repeatChar(char c, int count) {
  	if (count < 0) {
  		throw new ArgumentOutOfRangeException2("count");
  	}
  	if (count == 0) {
  		return "";
  	}
  	char[] result = new char[count];
  	for (int i = 0; i < count; i++) {
  		result[i] = c;
  	}
  	return new String(result);
  }
	public static String removeRange(String value, int startIndex, int count) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (startIndex < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative." );
  	}
  	if (count < 0) {
  		throw new ArgumentOutOfRangeException2("count", "Cannot be negative." );
  	}
  	if (startIndex > value.length() - count) {
  		throw new ArgumentOutOfRangeException2("count", "startIndex + count > this.length" );
  	}
  	return new StringBuilder(value).delete(startIndex, startIndex + (count)).toString();    	
  }
	public static String substringFrom(String value, int startIndex) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (startIndex < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex", "StartIndex can not be less than zero");
  	}
  	if (startIndex >= value.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "StartIndex must be less than the length of the string");
  	}
  	return InternalStrings.removeRange(value, startIndex, value.length() - startIndex);
  }
  public static String replaceChar(String value, char oldChar, char newChar) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return value.replace(oldChar, newChar);
  }
  public static String replaceText(String value, String oldValue, String newValue) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (oldValue == null) {
  		throw new ArgumentNullException2("oldValue");
  	}
  	if (oldValue.length() == 0) {
  		throw new ArgumentException2("oldValue is the empty string.");
  	}
  	if (value.length() == 0) {
  		return value;
  	}
  	if (newValue == null) {
  		newValue = Empty;
  	}
    
  	return value.replace(oldValue, newValue);
  }
  public static String format(String format, Object... args) {
  	if (format == null) {
  		throw new ArgumentNullException2("format");
  	}
  	if (args == null) {
  		throw new ArgumentNullException2("args");
  	}
  	return InternalStrings.formatWithProvider((CultureInfo) null, format, args);
  }
  public static String formatWithProvider(CultureInfo provider, String format, Object... args) {
    return appendFormat(null, provider, format, args).toString();
  }
  public static TextBuffer appendFormat(TextBuffer sb, CultureInfo provider, String format, Object... args) {
  	if (provider == null) {
  		provider = CultureProvider.currentProvider();
  	}
  	if (format == null) {
  		throw new ArgumentNullException2("format");
  	}
  	if (args == null) {
  		throw new ArgumentNullException2("args");
  	}
  	if (sb == null) {
  		// pre-size the buffer when all arguments are strings
  		int start = 0;
  		int i = 0;
  		do {
  			if (i >= args.length) {
  				break;
  			}
  			Object obj = args[i];
  			String s = (obj instanceof String) ? (String) obj : null;
  			if (s == null) break;
  			start += s.length();
  			i++;
  		} while (true);
  		if (i == args.length) {
  			sb  = new TextBuffer(start + format.length());
  		} else {
  			sb = new TextBuffer();
  		}
  	}
  	
  	int pos = 0;
  	int start = pos;
  	
    while (pos < format.length()) {
  		char c = format.charAt(pos++);
  		if (c == '{') {
  			sb.appendRange(format, start, pos - start - 1);
  			// "{{" is an escaped brace
  			if (format.charAt(pos) == '{') {
  				start = pos++;
  				continue;
  			}
  			int[] posParam = {pos};
  			int[] indexParam = {0};
  			int[] widthParam = {0};
  			boolean[] formatParam = {false};
  			String[] lparamResult = {null};
  			parseFormatItem(format, posParam, indexParam, widthParam, formatParam, lparamResult);
  			pos = posParam[0];
  			int index = indexParam[0];
  			int width = widthParam[0];
  			boolean leftJustify = formatParam[0];
  			String formatItem = lparamResult[0];

  			if (index >= args.length) {
  				throw new FormatException2("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
  			}
  			Object arg = args[index];
  			String formatResult = null;
  			CustomFormatter cf = null;
  			if (provider != null) {
  				cf = (CustomFormatter) provider.getFormat(InternalStrings.zTypeKey);
  			}
  			if (arg == null) {
  				formatResult = Empty;
  			} else if (cf != null) {
  				formatResult = cf.format(formatItem, arg, provider);
  			} else if (isBoxedNumber(arg)) {
  				formatResult = FormatHelper.formatObject(arg, formatItem, provider);
  			} else if (arg instanceof IFormattable) {
  				formatResult = ((IFormattable) arg).toFormattedString(formatItem, provider);
  			} else {
  				formatResult = arg.toString();
  			}
  
  			if (formatResult == null) {
  				formatResult = Empty;
  			}
  
  			if (width > formatResult.length()) {
  				char paddingChar = ' ';
  				int paddingSize = width - formatResult.length();
  				if (leftJustify) {
  					sb.append(formatResult);
  					sb.appendRepeated(paddingChar, paddingSize);
  					
  				} else {
  					sb.appendRepeated(paddingChar, paddingSize);
  					sb.append(formatResult);
  				}
  			} else {
  				sb.append(formatResult);
  			}
  			start = pos;
  			continue;
  		}
  
  		if (c == '}') {
  			if (pos < format.length() && format.charAt(pos) == '}') {
  				sb.appendRange(format, start, pos - start - 1);
  				start = pos++;
  				continue;
  			} else {
  				throw new FormatException2("Input string was not in a correct format.");
  			}
  		}
  	}
    
  	if (start < format.length()) {
  		sb.appendRange(format, start, format.length() - start);
  	}
  	return sb;
  }
  private static void parseFormatItem(String format, int[] posParam, int[] indexParam, int[] widthParam, boolean[] formatParam, String[] lparamResult) {
  	final int length = format.length();
  
  	indexParam[0] = InternalStrings.parseIndex(format, posParam);
  	if (indexParam[0] < 0) {
  		throw new FormatException2("Input string was not in a correct format.");
  	}
  
  	boolean negative = false;
  	if (posParam[0] < length && format.charAt(posParam[0]) == ',') {
      posParam[0]++;
  		while (posParam[0] < length && CharUtil.isWhiteSpace(format.charAt(posParam[0]))) {
  			posParam[0]++;
  		}
  		final int start = posParam[0];
  		lparamResult[0] = substring(format, start, posParam[0] - start);
  		if (posParam[0] < length && format.charAt(posParam[0]) == '-') {
  			negative = true;
  			posParam[0]++;
  		}
  
  		widthParam[0] = InternalStrings.parseIndex(format, posParam);
      
  		if (widthParam[0] < 0) {
  			throw new FormatException2("Input string was not in a correct format.");
  		}
  	} else {
  		widthParam[0] = 0;
  		lparamResult[0] = InternalStrings.Empty;
  	}
  
  	formatParam[0] = negative;
  	if (posParam[0] < length && format.charAt(posParam[0]) == ':') {
  		posParam[0]++;
  		final int start = posParam[0];
  		while (posParam[0] < length && format.charAt(posParam[0]) != '}') {
  			posParam[0]++;
  		}
  		lparamResult[0] = InternalStrings.concat(lparamResult[0], substring(format, start, posParam[0] - start));
  	} else {
  		lparamResult[0] = null;
  	}
  
  	if (posParam[0] < length && format.charAt(posParam[0]++) == '}') {
  		return;
  	}
  	throw new FormatException2("Input string was not in a correct format.");
  }
  private static int parseIndex(String format, int[] posParam) {
  	int pos = posParam[0];
  	int value = 0;
  	int length = format.length();
  	while (pos < length) {
  		char c = format.charAt(pos);
  		if (c < 0x30 || 0x39 < c) {
  			break;
  		}
  		value = (value * 10) + ((int) c) - 0x30;
  		pos++;
  	}
  	if (pos == posParam[0] || pos == length) {
  		return -1;
  	}
  	posParam[0] = pos;
  	return value;
  }
  public static void getChars(String value, int sourceIndex, char[] destination, int destinationIndex, int count) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (destination == null) {
  		throw new ArgumentNullException2("destination");
  	}
  	if (sourceIndex < 0) {
  		throw new ArgumentOutOfRangeException2("sourceIndex", "Cannot be negative");
  	}
  	if (destinationIndex < 0) {
  		throw new ArgumentOutOfRangeException2("destinationIndex", "Cannot be negative.");
  	}
  	if (count < 0) {
  		throw new ArgumentOutOfRangeException2("count", "Cannot be negative.");
  	}
  	if (sourceIndex > value.length() - count) {
  		throw new ArgumentOutOfRangeException2("sourceIndex", "sourceIndex + count > Length");
  	}
  	if (destinationIndex > destination.length - count) {
  		throw new ArgumentOutOfRangeException2("destinationIndex", "destinationIndex + count > destination.Length");
  	}
  	value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
  }
  public static String insertAt(String value, int startIndex, String insertText) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (insertText == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (startIndex < 0 || startIndex > value.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative and must be less than or equal to length of string.");
  	}
  	if (insertText.length() == 0) {
  		return value;
  	}
  	if (value.length() == 0) {
  		return insertText;
  	}
  	return new StringBuilder(value).insert(startIndex, insertText).toString();
  }
  public static int indexOfAny(String value, char[] chars) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (chars == null) {
  		throw new ArgumentNullException2();
  	}
  	if (value.length() == 0) {
  		return -1;
  	}
  	return InternalStrings.indexOfAnyFrom(value, chars, 0);
  }
  public static int indexOfAnyFrom(String value, char[] chars, int startIndex) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (chars == null) {
  		throw new ArgumentNullException2();
  	}
  	if (startIndex < 0 || startIndex > value.length()) {
  		throw new ArgumentOutOfRangeException2();
  	}
  	if (isNullOrEmpty(value) || (chars == null) || (chars.length == 0) || (startIndex > value.length())) {
  		return -1;
  	} else {
  		return InternalStrings.indexOfAnyRange(value, chars, startIndex, value.length() - startIndex);
  	}
  }
  public static int indexOfAnyRange(String value, char[] chars, int startIndex, int count) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (chars == null) {
  		throw new ArgumentNullException2();
  	}
  	if (startIndex < 0 || startIndex > value.length()) {
  		throw new ArgumentOutOfRangeException2();
  	}
  	if ((count < 0) || (startIndex > value.length() - count)) {
  		throw new ArgumentOutOfRangeException2("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");
  	}
    
  	int lastIndex = (startIndex + count) - 1;
  	int length = chars.length;
  	int len = length - 1;
  	int endIndex = startIndex + count;
  	for (int i = startIndex; i < endIndex; i++) {
  		char ch = value.charAt(i);
  		for (int index2 = 0; index2 < length; index2++) {
  			if (chars[index2] == ch) {
  				// a high surrogate only matches together with its low surrogate
  				if (i < lastIndex && index2 < len && Character.isHighSurrogate(ch)) {
  					if (chars[index2 + 1] != value.charAt(i + 1)) {
  						continue;
  					}
  					return i;
  				}
  				return i;
  			}
  		}
  	}
  	return -1;
  }
  public static int lastIndexOfAny(String value, char[] chars) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (chars == null) {
  		throw new ArgumentNullException2();
  	}
  	if (value.length() == 0) {
  		return -1;
  	}
  	for (int i = value.length() - 1; i >= 0; i--) {
  		for (int j = 0; j < chars.length; j++) {
  			if (value.charAt(i) == chars[j]) {
  				return i;
  			}
  		}
  	}
  	return -1;
  }
  private static boolean containsChar(char[] trimChars, char c) {
  	for (int i = 0; i < trimChars.length; i++) {
  		if (trimChars[i] == c) {
  			return true;
  		}
  	}
  	return false;
  }
  public static String trim(String value) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return trimChars(value, InternalStrings.WhitespaceChars);
  }
  public static String trimChars(String value, char... trimChars) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (trimChars == null || (trimChars.length == 0)) {
  		return InternalStrings.trim(value);
  	}
  	if (value.length() == 0) {
  		return Empty;
  	}
  	int start = 0;
  	int length = value.length();
  	while (start < length && containsChar(trimChars, value.charAt(start))) {
  		start++;
  	}
  	while (start < length && containsChar(trimChars, value.charAt(length - 1))) {
  		length--;
  	}
  	return (start <= 0 && length >= value.length()) ? value : value.substring(start, length);
  }
  public static String trimStart(String value) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return trimStartChars(value, InternalStrings.WhitespaceChars);
  }
  public static String trimStartChars(String value, char... trimChars) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (value.length() == 0) {
  		return Empty;
  	}
  	int start = 0;
  	int length = value.length();
  	if (trimChars == null || (trimChars.length == 0)) {
  		start = InternalStrings.skipWhitespace(value, 0, value.length(), 1);
  	}
  	else {
  		while (start < length) {
  			if (!containsChar(trimChars, value.charAt(start))) break;
  			start++;
  		}
  	}
  	return (start > 0) ? value.substring(start) : value;
  }
  public static String trimEndChars(String value, char... trimChars) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (value.length() == 0) {
  		return Empty;
  	}
  	int start = 0;
  	int length = value.length();
  	if (trimChars == null || (trimChars.length == 0)) {
  		length = InternalStrings.skipWhitespace(value, value.length() - 1, -1, -1);
  		length++;
  	}
  	else {
  		while (start < length) {
  			if (!containsChar(trimChars, value.charAt(length - 1))) break;
  			length--;
  		}
  	}
  	return (length < value.length()) ? value.substring(start, length) : value;
  }
  private static int skipWhitespace(String value, int i, int stop, int increment) {
  	int j;
  	for (j = i; j != stop; j += increment) {
  		char c = value.charAt(j);
  		if (c < '\u0085') {
  			if (c == ' ' || (c >= '\t' && c <= '\r')) {
  				continue;
  			}
  		} else if (c == '\u00A0' || c == '\uFEFF' || c == '\u3000' || c == '\u0085' || c == '\u1680' || c == '\u2028' || c == '\u2029') {
  			continue;
  		} else {
  			if (c >= '\u2000' && c <= '\u200b') {
  				continue;
  			}
  		}
  		return j;
  	}
  	return j;
  }
  public static String join(String separator, String[] value) {
  	if (value == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (separator == null) {
  		separator = "";
  	}
  	StringBuilder sb = new StringBuilder();
  	boolean first = true;
  	for (String ls: value) {
  		if (first) {
  			first = false;
  		} else {
  			sb.append(separator);
  		}
  		if (ls == null) continue;
  			sb.append(ls);
  		}    
  		return sb.toString();    
  	}
  public static String joinRange(String separator, String[] value, int startIndex, int count) {
  	if (value == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (startIndex < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex", "< 0");
  	}
  	if (count < 0) {
  		throw new ArgumentOutOfRangeException2("count", "< 0");
  	}
  	if (startIndex > value.length - count) {
  		throw new ArgumentOutOfRangeException2("startIndex", "startIndex + count > value.length");
  	}
  	if (startIndex == value.length) {
  		return Empty;
  	}
  	if (separator == null) {
  		separator = Empty;
  	}
  	String ret = Empty;
  	boolean first = true;
  	for (int i = startIndex; i < startIndex + count; i++) {
  		String val = value[i];
  		if (val == null) {
  			val = Empty;
  		}
  		if (first) {
  			first = false;
  			ret = copyString(val);
  		} else {
  			ret = concatAll(new String[]{ret, separator, val});
  		}
  	}
  	return ret;
  }
  public static String[] splitChar(String value, char separator) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	int[] separatorIndexes = new int[value.length()];
  	int separatorCount = 0;
  	for (int i = 0; i < value.length(); i++) {
  		if (value.charAt(i) == separator) {
  			separatorIndexes[separatorCount++] = i;
  		}
  	}
    
  	String[] ret = new String[separatorCount + 1];
  	if (separatorCount == 0) {
  		ret[0] = value;
  		return ret;
  	}
    
  	int retIndex = 0;
  	int startIndex = 0;
  	for (int i = 0; i < separatorCount; i++) {
  		int sepIndex = separatorIndexes[i];
  		String subString = value.substring(startIndex, sepIndex);
        
  		ret[retIndex++] = subString;
  		startIndex = sepIndex + 1;
  	}
  	String lastString = value.substring(startIndex, value.length());
  	ret[retIndex] = lastString;
  	return ret;
  }
  public static String[] splitByStrings(String value, String[] separators, int options) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.splitByStringsLimited(value, separators, Integer.MAX_VALUE, options);
  }
  public static String[] splitByStringsLimited(String value, String[] separators, int maxSplits, int options) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (maxSplits < 0) {
  		throw new ArgumentOutOfRangeException2("count", "Count cannot be less than zero.");
  	}
  	if (options != 0 && options != 1) {
  		throw new ArgumentException2(concatObjects("Illegal enum value: ", options, "."));
  	}
  	if (maxSplits <= 1) {
  		return (maxSplits == 0) ? (new String[0]) : (new String[] { value });
  	}
  	boolean ignoreEmptyString = (options & 1) != 0;
  	if (separators == null || (separators.length == 0)) {
  		return InternalStrings.splitCharsCore(value, null, maxSplits, ignoreEmptyString);
  	}
  	if (value.length() == 0) {
  		if (ignoreEmptyString) {
  			return new String[0];
  		}
  	}
  	GenericList<String> ret = new GenericList<String>();
  	int currentPos = 0;
  	int currentCount = 0;
  	while (currentPos < value.length()) {
  		int pos = -1;
  		int index = Integer.MAX_VALUE;
  		for (int i = 0; i < separators.length; i++) {
  			String s = separators[i];
  			if (s == null || (s.length() == 0)) {
  				continue;
  			}  
  			int pindex = InternalStrings.indexOfComparisonCount(value, s, currentPos, value.length() - currentPos, (short) 4);
  			if (pindex >= 0 && pindex < index) {
  				pos = i;
  				index = pindex;
  			}
  		}
  		if (pos == -1) {
  			break;
  		}
    
  		if (index == currentPos && ignoreEmptyString) {
  			currentPos = index + separators[pos].length();
  			currentCount++;
  			continue;
  		}
    
  		if (ret.size() == maxSplits - 1) {
  			break;
  		}
    
  		ret.addItem(InternalStrings.substring(value, currentPos, index - currentPos));
  		currentPos = index + separators[pos].length();
  		currentCount++;
  	}
    
  	if (currentCount == 0) {
  		return new String[] { value };
  	} else if (ignoreEmptyString && (currentCount != 0) && (currentPos == value.length()) && (ret.size() == 0)) {
  		return new String[0];
  	} else {
  		if (!ignoreEmptyString || (currentPos != value.length())) {
  			ret.addItem(InternalStrings.substringFromIndex(value, currentPos));
  		}
  		return ret.<String>toArray(new String[0]);
  	}
  }
  public static String[] splitChars(String value, char... separators) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.splitCharsLimited(value, separators, Integer.MAX_VALUE, 0);
  }
  public static String[] splitCharsLimited(String value, char[] separators, int count, int options) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (count < 0) {
  		throw new ArgumentOutOfRangeException2("count", "Count cannot be less than zero.");
  	}
  	if (options != 0 && options != 1) {
  		throw new ArgumentException2(concatObjects("Illegal enum value: ", options, "."));
  	}
  	if (value.length() == 0 && (options & 1) != 0) {
  		return new String[0];
  	}
  	if (count <= 1) {
  		return (count == 0) ? (new String[0]) : (new String[] { value });
  	}
  	return InternalStrings.splitCharsCore(value, separators, count, options != 0);
  }
  private static String[] splitCharsCore(String value, char[] separators, int count, boolean removeEmpty) {
  	if (separators == null || (separators.length == 0)) {
  		separators = InternalStrings.WhitespaceChars;
  	}
  	int[] separatorIndexes = new int[value.length()];
  	int separatorCount = 0;
  	for (int i = 0; i < value.length(); i++) {
  		for (int j = 0; j < separators.length; j++) {
  			if (value.charAt(i) == separators[j]) {
  				separatorIndexes[separatorCount++] = i;
  				break;
  			}
  		}
  	}
    
  	if (separatorCount == value.length() && removeEmpty) {
  		return new String[0];
  	}

  	int maxSize = separatorCount;
  	if (count != Integer.MAX_VALUE && count < separatorCount) {
  		maxSize = count;
  	}
  	String[] ret = new String[maxSize + 1];

  	if (separatorCount == 0) {
  		ret[0] = value;
  		return ret;
  	} else {
  		int retIndex = 0;
  		int startIndex = 0;
  		int countStop = (count == Integer.MAX_VALUE) ? maxSize : (count - 1);
  		for (int i = 0; i < maxSize && i < countStop; i++) {
  			int sepIndex = separatorIndexes[i];
  			String subString = value.substring(startIndex, sepIndex);
  			startIndex = sepIndex + 1;
  			if (subString.equals(InternalStrings.Empty) && removeEmpty)
  				continue;

  			ret[retIndex++] = subString;
  		}
  		String lastString = value.substring(startIndex, value.length());
  		if (!removeEmpty || !lastString.equals(InternalStrings.Empty)) {
  			if (removeEmpty && lastString.length() > 0) {
  				lastString = InternalStrings.skipLeadingChars(lastString, separators);
  			}
  			ret[retIndex] = lastString;
  		}

  		if (ret.length > count && !removeEmpty) {
  			// truncate any unused string values, we have too many of them
  			String[] retTruncated = new String[count];
  			SystemArray.copyRange(SystemArray.wrap(ret), 0, SystemArray.wrap(retTruncated), 0, count);
  			return retTruncated;
  		}

  		if (removeEmpty) {
  			int actualCount = 0;
  			int index = 0;
  			int[] realIndexTable = new int[ret.length];
  			for (String s: ret) {
  				if (s != null && !s.equals(InternalStrings.Empty)) {
  					realIndexTable[actualCount++] = index;
  				}
  				index++;
  			}
  			if (actualCount > 0) {
  				String[] retTruncated = new String[actualCount];
  				for (int i = 0; i < actualCount; i++) {
  					retTruncated[i] = ret[realIndexTable[i]];
  				}
  				if (actualCount < count && !(indexOfAny(retTruncated[actualCount - 1], separators) == -1)) {
  					if (actualCount == 1) {
  	  					return splitCharsCore(retTruncated[actualCount - 1], separators, count, removeEmpty);
  					} else {
  	  					String[] tail = splitCharsCore(retTruncated[actualCount - 1], separators, count - actualCount, removeEmpty);
  						String[] merged = new String[actualCount - 1 + tail.length];
  						System.arraycopy(retTruncated, 0, merged, 0, actualCount - 1);
  						for (int i = 0; i < tail.length; i++) {
  							merged[actualCount - 1 + i] = tail[i];
  						}
  						return merged;
  					}
  				}
  				return retTruncated;
  			} else {
  				return new String[0];    //all strings are empty in the original one
  			}
  		} else {
  			return ret;
  		}
  	}
  }
  private static String skipLeadingChars(String substring, char[] separators) {
  	String retVal = substring;
  	while (indexOfAny(retVal, separators) == 0) {
  		retVal = substringFromIndex(retVal, 1);
  	}
  	return retVal;
  }
  public static String[] splitCharsMax(String value, char[] separators, int maxSplits) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.splitCharsLimited(value, separators, maxSplits, 0);
  }
  public static String[] splitCharsOptions(String value, char[] separators, short options) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.splitCharsLimited(value, separators, Integer.MAX_VALUE, options);
  }
  public static String concat(String str1, String str2) {
  	if (str1 == null) {
  		str1 = "";
  	}
  	if (str2 == null) {
  		str2 = "";
  	}
  	return str1 + str2;
  }
  public static String appendChar(String str, char c) {
  	if (str == null) {
  		str = "";
  	}
  	return str + c;
  }
  public static String concatObject(String str, Object o) {
  	if (str == null) {
  		str = "";
  	}
  	return str + o;
  }
  public static String toLowerInvariant(String value) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.toLowerCulture(value, Culture.getInvariantCulture());
  }
  public static boolean startsWith(String value, String could_start_with) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (could_start_with == null) {
  		throw new ArgumentNullException2("value");
  	}
  	return Culture.getCurrentCulture().getCompareInfo().isPrefix(value, could_start_with, 0L);
  }
  public static boolean startsWithComparison(String value, String could_start_with, short comparer) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (could_start_with == null) {
  		throw new ArgumentNullException2("value");
  	}
  	switch (comparer) {
  		case 0: { 
  			return Culture.getCurrentCulture().getCompareInfo().isPrefix(value, could_start_with, 0L);
  		}
  		case 1: { 
  			return Culture.getCurrentCulture().getCompareInfo().isPrefix(value, could_start_with, 1L);
  		}
  		case 2: { 
  			return Culture.getInvariantCulture().getCompareInfo().isPrefix(value, could_start_with, 0L);
  		}
  		case 3: { 
  			return Culture.getInvariantCulture().getCompareInfo().isPrefix(value, could_start_with, 1L);
  		}
  		case 4: { 
  			return Culture.getCurrentCulture().getCompareInfo().isPrefix(value, could_start_with, 1073741824L);
  		}
  		case 5: { 
  			return Culture.getCurrentCulture().getCompareInfo().isPrefix(value, could_start_with, 268435456L);
  		}
  		default: { 
  			String arg_SignatureException_F = InternalStrings.format("Invalid value '{0}' for StringComparison", (Short)comparer);
  			throw new ArgumentException2(arg_SignatureException_F, "comparisonType");
  		}
  	}
  }

  public static boolean startsWithCase(String value, String could_start_with, boolean ignoreCase, Culture culture) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (culture == null) culture = Culture.getCurrentCulture();
  	return culture.getCompareInfo().isPrefix(value, could_start_with, (ignoreCase)?1L:0L);
  }
  public static boolean endsWithComparison(String value, String could_end_with, short comparer) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (could_end_with == null) {
  		throw new ArgumentNullException2("value");
  	}
  	switch (comparer) {
  		case 0: { 
  			return Culture.getCurrentCulture().getCompareInfo().isSuffix(value, could_end_with, 0L);
  		}
  		case 1: { 
  			return Culture.getCurrentCulture().getCompareInfo().isSuffix(value, could_end_with, 1L);
  		}
  		case 2: { 
  			return Culture.getInvariantCulture().getCompareInfo().isSuffix(value, could_end_with, 0L);
  		}
  		case 3: { 
  			return Culture.getInvariantCulture().getCompareInfo().isSuffix(value, could_end_with, 1L);
  		}
  		case 4: { 
  			return Culture.getCurrentCulture().getCompareInfo().isSuffix(value, could_end_with, 1073741824L);
  		}
  		case 5: {
  			return Culture.getCurrentCulture().getCompareInfo().isSuffix(value, could_end_with, 268435456L);
  		}
  		default: {
  			throw new ArgumentException2(InternalStrings.format("Invalid value '{0}' for StringComparison", (Short) comparer), "comparisonType");
  		}
  	}
  }
  public static boolean endsWithCase(String value, String could_end_with, boolean ignoreCase, Culture culture) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (could_end_with == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (culture == null) {
  		culture = Culture.getCurrentCulture();
  	}
  	return culture.getCompareInfo().isSuffix(value, could_end_with, (ignoreCase)?1L:0L);
  }
  public static boolean endsWith(String value, String could_end_with) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (could_end_with == null) {
  		throw new ArgumentNullException2("value");
  	}
  	return Culture.getCurrentCulture().getCompareInfo().isSuffix(value, could_end_with, 0L);
  }
  public static String toLowerCurrent(String value) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.toLowerCulture(value, Culture.getCurrentCulture());
  }
  public static String toLowerCulture(String value, Culture culture) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (culture == null) {
  		throw new ArgumentNullException2("culture");
  	}
  	return value.toLowerCase(Culture.toLocale(culture));
  }
  private static String buildPad(int totalWidth, char paddingChar) throws IndexOutOfBoundsException {  
  	if (totalWidth < 0) {
  		throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + totalWidth);  
  	}
  
  	char[] arrc = new char[totalWidth];
  	for (int i = 0; i < arrc.length; i++) {
  		arrc[i] = paddingChar;
  	}
  	return new String(arrc);    
  }
  public static String padLeft(String str, int totalWidth, char paddingChar) {
  	if (str == null) {
  		throw new NullReferenceException2();
  	}
  	if (totalWidth < 0) {
  		throw new ArgumentOutOfRangeException2("totalWidth", "< 0");
  	}
  	if (str == null) {
  		return null;
  	}
  
  	int padCount = totalWidth - str.length();
  
  	if (padCount <= 0) {
  		return str;
  	}
  	String pad = buildPad(padCount, paddingChar);
  	return pad.concat(str);
  }
  public static String copyString(String item) {
  	if (item == null) {
  		throw new ArgumentNullException2("str");
  	}
  	int length = item.length();
  	return new String(item.toCharArray(), 0, length);
  }
  public static int lastIndexOfString(String value, String to_find) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfStringRangeBackward(value, to_find, value.length() - 1, value.length());
  }
  public static int lastIndexOfComparison(String value, String to_find, short comparer) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (value.length() == 0) {
  		return (to_find.length() == 0)?0:-1;
  	}
    
  	return InternalStrings.indexOfComparisonRange(value, to_find, value.length() - 1, value.length(), comparer);
  }
  public static int lastIndexOfOrdinal(String value, String to_find, short comparer) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (value.length() == 0) {
  		return (to_find.length() == 0)?0:-1;
  	}
  	return value.lastIndexOf(to_find);
  }
  public static int indexOfStringRangeBackward(String value, String to_find, int startindex, int count) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (to_find == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (value.length() == 0) {
  		return (to_find.length() == 0)?0:-1;
  	}
  	if (startindex < -1 || startindex > value.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "< 0 || > this.Length");
  	}
  	else if (count < 0 || count > value.length()) {
  		throw new ArgumentOutOfRangeException2("count", "< 0 || > this.Length");
  	}
  	else if (startindex - count + 1 < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex - count + 1 < 0");
  	}
  	if (to_find.length() == 0) {
  		return Math.min(value.length() - 1, startindex);
  	}
  	if (startindex == 0 && value.length() == 0) {
  		return -1;
  	}
  	if (value.length() == 0 && to_find.length() > 0) {
  		return -1;
  	}
  	if (count == 0) {
  		return -1;
  	}
  	if (startindex == value.length()) startindex--;
  	return Culture.getCurrentCulture().getCompareInfo().lastIndexOfDefault(value, to_find, startindex, count);
  }
  public static int lastIndexOfChar(String target, char to_find) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (target.length() == 0) {
  		return -1;
  	}
  	return InternalStrings.lastIndexOfCharRange(target, to_find, target.length() - 1, target.length());
    
  }
  public static int indexOfCharAt(String target, char to_find, int startindex) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.lastIndexOfCharRange(target, to_find, startindex, startindex +1);
  }
  public static int lastIndexOfCharRange(String target, char to_find, int startindex, int count) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (target.length() == 0) {
  		return -1;
  	} else if (startindex < 0 || startindex >= target.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "< 0 || >= this.Length");
  	} else if (count < 0 || count > target.length()) {
  		throw new ArgumentOutOfRangeException2("count", "< 0 || > this.Length");
  	} else if (startindex - count + 1 < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex - count + 1 < 0");
  	}
  	
  	final int left = startindex - count + 1;
  	final String str = target.substring(left, (startindex + 1));
  	final int secondaryIndex = str.lastIndexOf(to_find, count - 1);
  	
  	return secondaryIndex >= 0 ? secondaryIndex + left : secondaryIndex;
  }
  
  public static int indexOfComparisonRange(String value, String to_find, int startindex, int count, short comparer) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (to_find == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (value.length() == 0) {
  		return (to_find.length() == 0)?0: -1;
  	}
  	if (comparer < 0 || comparer > 5) {
  		throw new ArgumentException2("comparisonType");
  	}
  	if (to_find.length() == 0) {
  		return Math.min(value.length() - 1, startindex);
  	}
  	switch (comparer) {
  		case 0: {
  			if (startindex < 0 || startindex > value.length()) {
  				throw new ArgumentOutOfRangeException2("startIndex");
  			}
  			if (count < 0 || startindex < count - 1) {
  				throw new ArgumentOutOfRangeException2("count");
  			}
  			return Culture.getCurrentCulture().getCompareInfo().lastIndexOf(value, to_find, startindex, count, 0L);
  		}
  		case 1: {
  			if (startindex < 0 || startindex > value.length()) {
  				throw new ArgumentOutOfRangeException2("startIndex");
  			}
  			if (count < 0 || startindex < count - 1) {
  				throw new ArgumentOutOfRangeException2("count");
  			}
  			return Culture.getCurrentCulture().getCompareInfo().lastIndexOf(value, to_find, startindex, count, 1L);
  		}
  		case 2: { 
  			if (startindex < 0 || startindex > value.length()) {
  				throw new ArgumentOutOfRangeException2("startIndex");
  			}
  			if (count < 0 || startindex < count - 1) {
  				throw new ArgumentOutOfRangeException2("count");
  			}
  			return Culture.getInvariantCulture().getCompareInfo().lastIndexOf(value, to_find, startindex, count, 0L);
  		}
  		case 3: { 
  			if (startindex < 0 || startindex > value.length()) {
  				throw new ArgumentOutOfRangeException2("startIndex");
  			}
  			if (count < 0 || startindex < count - 1) {
  				throw new ArgumentOutOfRangeException2("count");
  			}
  			return Culture.getInvariantCulture().getCompareInfo().lastIndexOf(value, to_find, startindex, count, 1L);
  		}
  		case 4: { 
  			if (startindex < 0 || startindex > value.length()) {
  				throw new ArgumentOutOfRangeException2("startIndex");
  			}
  			if (count < 0 || startindex < count - 1) {
  				throw new ArgumentOutOfRangeException2("count");
  			}
  			return Culture.getInvariantCulture().getCompareInfo().lastIndexOf(value, to_find, startindex, count, 1073741824L);
  		}
  		case 5: { // StringComparison.OrdinalIgnoreCase
  			if (startindex < 0 || startindex > value.length()) {
  				throw new ArgumentOutOfRangeException2("startIndex");
  			}
  			if (count < 0 || startindex < count - 1) {
  				throw new ArgumentOutOfRangeException2("count");
  			}
  			return Culture.getInvariantCulture().getCompareInfo().lastIndexOf(value, to_find, startindex, count, 268435456L);
  		}
  		default: {
  			String exception = InternalStrings.format("Invalid value '{0}' for StringComparison", (Short)comparer);
  			throw new ArgumentException2(exception, "comparisonType");
  		}
  	}
  }
  public static boolean equalsNullSafe(String a, String b) {
  	return a == b || (a != null && a.equals(b));
  }
  public static boolean equalsObject(String a, Object b) {
  	return a == b || (a != null && a.equals(b));
  }
  public static boolean equalsComparison(String a, String b, short comparisonType) {
  	return a == b || (a != null && b != null && (InternalStrings.compareByComparison(a, b, comparisonType) == 0));
  }
  public static int compare(String strA, String strB) {
  	return Culture.getCurrentCulture().getCompareInfo().compare(strA, strB, 0L);
  }
  public static int compareWithCase(String strA, String strB, boolean ignoreCase) {
  	return Culture.getCurrentCulture().getCompareInfo().compare(strA, strB, (ignoreCase)?1L:0L);
  }
  public static int compareWithCulture(String strA, String strB, boolean ignoreCase, Culture culture) {
  	if (culture == null) {
  		throw new ArgumentNullException2("culture");
  	}
  	return culture.getCompareInfo().compare(strA, strB, (ignoreCase)?1L:0L);
  }
  public static int compareRange(String strA, int indexA, String strB, int indexB, int length) {
  	return InternalStrings.compareRangeWithCulture(strA, indexA, strB, indexB, length, false, Culture.getCurrentCulture());
  }
  public static int compareRangeWithCase(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase) {
  	return InternalStrings.compareRangeWithCulture(strA, indexA, strB, indexB, length, ignoreCase, Culture.getCurrentCulture());
  }
  public static int compareRangeWithCulture(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase, Culture culture) {
  	if (culture == null) {
  		throw new ArgumentNullException2("culture");
  	}
  	if (length == 0) {
  		return 0;
  	}
  	if (strA == null) {
  		if (strB == null) {
  			return 0;
  		}
  		return -1;
  	} else if (strB == null) {
  		return 1;
  	} else if (indexA > strA.length() || indexB > strB.length() || indexA < 0 || indexB < 0 || length < 0) {
  		throw new ArgumentException2();
  	} else {
  		long options = (ignoreCase)?1:0;
  		int cntA = length;
  		int cntB = length;
  		if (length > strA.length() - indexA) {
  			cntA = strA.length() - indexA;
  		}
  		if (length > strB.length() - indexB) {
  			cntB= strB.length() - indexB;
  		}
  		return culture.getCompareInfo().compareRange(strA, indexA, cntA, strB, indexB, cntB, options);
  	}
  }
  public static int compareByComparison(String strA, String strB, short comparisonType) {
  	switch (comparisonType) {
  		case 0: { 
  			return InternalStrings.compareWithCulture(strA, strB, false, Culture.getCurrentCulture());
  		}
  		case 1: { 
  			return InternalStrings.compareWithCulture(strA, strB, true, Culture.getCurrentCulture());
  		}
  		case 2: { 
  			return InternalStrings.compareWithCulture(strA, strB, false, Culture.getInvariantCulture());
  		}
  		case 3: { 
  			return InternalStrings.compareWithCulture(strA, strB, true, Culture.getInvariantCulture());
  		}
  		case 4: { 
  			return InternalStrings.compareOrdinal(strA, strB);
  		}
  		case 5: { 
  			return InternalStrings.compareIgnoreCaseOrdinal(strA, strB);
  		}
  		default: {
  			String exception = InternalStrings.format("Invalid value '{0}' for StringComparison", (Short)comparisonType);
  			exception += "\r\n" + ("Parameter name: " + "comparisonType");
  			throw new ArgumentException2(exception);
  		}
  	}
  }
  public static int compareOrdinal(String strA, String strB) {
  	if (strA == null && strB == null) {
  		return 0;
  	} else if (strB == null) {
  		return 1;
  	} else if (strA == null) {
  		return -1;
  	}
  	return strA.compareTo(strB);
  }
  public static int compareSubstringOrdinal(String strA, int indexA, String strB, int indexB, int length) {
  	if (indexA > strA.length() || indexB > strB.length() || indexA < 0 || indexB < 0 || length < 0) {
  		throw new ArgumentException2();
  	}
  	return strA.substring(indexA, Math.min(indexA + length, strA.length())).compareTo(strB.substring(indexB, Math.min(indexB + length, strB.length())));
  }
  private static int compareIgnoreCaseOrdinal(String strA, String strB) {
  	return strA.compareToIgnoreCase(strB);
  }
  public static int indexOfIgnoreCase(String value, String to_find) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (to_find == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (to_find.length() == 0) return 0;
  	if (value.length() == 0) {
  		return -1;
  	}
  	return Culture.getCurrentCulture().getCompareInfo().indexOf(value, to_find, 0, value.length(), 1073741824L);
  }
  public static int indexOfString(String value, String to_find) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (to_find == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (to_find.length() == 0) {
  		return 0;
  	}
  	if (value.length() == 0) {
  		return -1;
  	} else {
  		return InternalStrings.indexOfStringAt(value, to_find, 0);
  	}
  }
  public static int indexOfStringFrom(String target, String search, int startIndex) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfStringCount(target, search, startIndex, target.length() - startIndex);
  }
  public static int indexOfStringAt(String target, String search, int startIndex) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	return target.indexOf(search, startIndex);
  }
  public static int indexOfChar(String target, char search) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfCharFrom(target, search, 0);
  }
  public static int indexOfCharFrom(String target, char search, int startIndex) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (startIndex < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex", "< 0");
  	}
  	if (startIndex > target.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "startIndex > this.length");
  	}
    
  	return startIndex == 0 && target.length() == 0 || startIndex == target.length() ? -1 : target.indexOf(search, startIndex);
  }
  public static int indexOfCharRange(String target, char toFind, int startIndex, int count) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (startIndex < 0 || startIndex > target.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative and must be< 0" );
  	}
  	if (count < 0) {
  		throw new ArgumentOutOfRangeException2("count", "< 0");
  	}
  	if (startIndex > target.length() - count) {
  		throw new ArgumentOutOfRangeException2("count", "startIndex + count > this.length" );
  	}
  	if (startIndex == 0 && target.length() == 0 || startIndex == target.length() || count == 0) {
  		return -1;
  	}
    
  	int index = target.indexOf(toFind, startIndex);
  	return (index >= startIndex + count) ? -1 : index;
  }
  public static int indexOfComparison(String value, String to_find, short comparisonType) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfComparisonCount(value, to_find, 0, value.length(), comparisonType);
  }
  public static int indexOfComparisonFrom(String value, String to_find, int startindex, short comparisonType) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfComparisonCount(value, to_find, startindex, value.length() - startindex, comparisonType);
  }
  public static int indexOfComparisonCount(String value, String to_find, int startIndex, int count, short comparisonType) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	switch (comparisonType) {
  		case 0: { // StringComparison.CurrentCulture
  			return Culture.getCurrentCulture().getCompareInfo().indexOf(value, to_find, startIndex, count, 0L);
  		}
  		case 2: { // StringComparison.InvariantCulture
  			return Culture.getInvariantCulture().getCompareInfo().indexOf(value, to_find, startIndex, count, 0L);
  		}
  		case 3: { // StringComparison.InvariantCultureIgnoreCase
  			return Culture.getInvariantCulture().getCompareInfo().indexOf(value, to_find, startIndex, count, 1L);
  		}
  		case 1: { // StringComparison.CurrentCultureIgnoreCase
  			return Culture.getCurrentCulture().getCompareInfo().indexOf(value, to_find, startIndex, count, 1L);
  		}
  		case 4: { // StringComparison.Ordinal
  			return Culture.getInvariantCulture().getCompareInfo().indexOf(value, to_find, startIndex, count, 1073741824L);
  		}
  		case 5: { // StringComparison.OrdinalIgnoreCase
  			return Culture.getInvariantCulture().getCompareInfo().indexOf(value, to_find, startIndex, count, 268435456L);
  		}
  		default: {
  			String exception = InternalStrings.format("Invalid value '{0}' for StringComparison", (Short)comparisonType);
  			throw new ArgumentException2(exception, "comparisonType");
  		}
  	}
  }
  public static int indexOfStringCount(String target, String search, int startIndex, int count) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (search == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (startIndex >= 0 && startIndex <= target.length()) {
  		if (count >= 0 && startIndex <= target.length() - count) {
  			if (search.length() == 0) {
  				return startIndex;
  			} else if (startIndex == 0 && target.length() == 0) {
  				return -1;
  			} else if (count == 0) {
  				return -1;
  			} else {
  				return Culture.getCurrentCulture().getCompareInfo().indexOfDefault(target, search, startIndex, count);
  			}
  		}
  		throw new ArgumentOutOfRangeException2("count", "Cannot be negative, and should point to location in string.");
  	}
  	throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative, and should not exceed length of string.");
  }
  public static int indexOfStringWithin(String target, String search, int startIndex, int count) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (search == null) {
  		throw new ArgumentNullException2("value");
  	}
  	if (startIndex < 0 || startIndex > target.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative, and should not exceed length of string.");
  	}
  	if (count < 0 || startIndex > target.length() - count) {
  		throw new ArgumentOutOfRangeException2("count", "Cannot be negative, and should point to location in string.");
  	}
  	if (search.length() == 0) {
  		return startIndex;
  	}
  	if (startIndex == 0 && target.length() == 0) {
  		return -1;
  	}
  	if (count == 0) {
  		return -1;
  	}
  	int i = target.indexOf(search, startIndex);
  	if (i < 0) {
  		return -1;
  	}
  	return i + search.length() <= startIndex + count ? i : -1;
  }
  private static String[] toStringArray(Object[] items) {
  	String[] ret = new String[items.length];
  	int ln = items.length;
  	for (int i = 0; i < ln; i++) {
  		ret[i] = items[i] == null ? Empty : items[i].toString();
  	}
  	return ret;
  }
  private static StringBuilder concatToBuilder(String[] strings) {
  	int count = 0;
  	for (String s: strings) {
  		if (s != null) {
  			count += s.length();
  		}
  	}
  	StringBuilder result = new StringBuilder(count);
  	for (String s: strings) {
  		if (s != null) {
  			result.append(s);
  		}
  	}
  	return result;
  }
  public static String concatAll(String... items) {
  	if (items == null)
  		return null;
  	if (items.length == 0)
  		return "";
  	StringBuilder result = concatToBuilder(items);
  	return result.toString();
  }
  public static String concatObjects(Object... items) {
  	if (items == null)
  		return null;
  	if (items.length == 0)
  		return "";
  	String[] strings = toStringArray(items);
  	StringBuilder result = concatToBuilder(strings);
  	return result.toString();
  }

  public static boolean containsIgnoreCase(String target, String to_find) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfIgnoreCase(target, to_find) != -1;
  }
  public static boolean containsString(String target, String search) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.indexOfString(target, search) != -1;
  }
  public static String substringFromIndex(String target, int start_index) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (start_index == 0) {
  		return target;
  	}
  	if (start_index < 0 || start_index > target.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex");
  	}
    
  	return target.substring(start_index);
  }
  public static String substring(String target, int start_index, int length) {
  	if (target == null) {
  		throw new NullReferenceException2();
  	}
  	if (length < 0) {
  		throw new ArgumentOutOfRangeException2("length", "Cannot be negative." );
  	}
  	if (start_index < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative." );
  	}
  	if (start_index > target.length()) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Cannot exceed length of string." );
  	}
  	if (start_index > target.length() - length) {
  		throw new ArgumentOutOfRangeException2("length", "startIndex + length cannot exceed length of string." );
  	}
  	if (start_index == 0 && length == target.length()) {
  		return target;
  	}
  	return target.substring(start_index, start_index + length);
  }
  public static char[] toCharArray(String str) {
  	if (str == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.toCharArrayRange(str, 0, str.length());
  }
  public static char[] toCharArrayRange(String str, int startindex, int length) {
  	if (str == null) {
  		throw new NullReferenceException2();
  	}
  	if (startindex < 0) {
  		throw new ArgumentOutOfRangeException2("startIndex", "< 0");
  	}
  	if (length < 0) {
  		throw new ArgumentOutOfRangeException2("length", "< 0");
  	}
  	if (startindex > str.length() - length) {
  		throw new ArgumentOutOfRangeException2("startIndex", "Must be greater than the length of the string.");
  	}
  	final char[] chars = new char[length];
  	SystemArray.copyRange(SystemArray.wrap(str.toCharArray()), startindex, SystemArray.wrap(chars), 0, length);
  	return chars;
  }
  public static String toUpperCurrent(String value) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.toUpperCulture(value, Culture.getCurrentCulture());
  }
  public static String toUpperCulture(String value, Culture culture) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	if (culture == null) {
  		throw new ArgumentNullException2("culture");
  	}
  	return value.toUpperCase(Culture.toLocale(culture));
  }
  public static String toUpperInvariant(String value) {
  	if (value == null) {
  		throw new NullReferenceException2();
  	}
  	return InternalStrings.toUpperCulture(value, Culture.getInvariantCulture());
  }
  private static boolean isBoxedNumber(Object obj) {
  	boolean b = false;
  	if (obj instanceof Byte || obj instanceof Short || obj instanceof Integer ||
  			obj instanceof Long || obj instanceof Double || obj instanceof Float ||
  			obj instanceof Decimal) {
  		b = true;
  	}
  	return b;
  }  
  
}
