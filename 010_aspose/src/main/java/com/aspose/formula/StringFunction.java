/*
 * Implements a script runtime's string built-ins, one instance per function name, with call
 * dispatching on that name to a method that reads the receiver as a string and wraps its result
 * through the runtime's string, number or array types. The result is also stored in the call
 * context. For RegExp patterns, replace stores the regex, runtime, input, callback and template in
 * static fields, then calls callReplacer or expandReplacement for each match, and these read those
 * fields. substitutePatterns likewise stores the match pieces in further static fields for
 * expandPattern. So each helper depends on its caller having set the fields just before, and all
 * instances share one set of them.
 */
package com.aspose.formula;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.convert.text.regex.Regex;
import com.aspose.slides.internal.convert.text.regex.RegexGroupCollection;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;
import com.aspose.slides.internal.convert.text.regex.RegexMatchCollection;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class StringFunction extends JsObject
{
	/**
	 * Runtime used to build every returned value and, in replace, to call script callbacks.
	 */
	private JsRuntime runtime;

	/**
	 * The name given here decides which operation call runs, and the prototype goes to the
	 * JsObject base.
	 */
	public StringFunction(JsRuntime rt, String name, JsArrayObject prototype) 
	{
		super(prototype);
		this.name = name;
		runtime = rt; 
	}

	@Override
	public JsValue call(CallContext context, DateThis thisArg, JsValue[] arguments) 
	{
		JsValue result = null;
		// The name is compared against each supported name in turn, and toString and
		// toLocaleString both go to stringify.
		String op = this.name;
		
		if ("get_length".equals(op))
		{
			result = getLength(thisArg);
		}
		else if ("split".equals(op))
		{
			result = split2(thisArg, arguments);
		}
		else if ("replace".equals(op))
		{
			result = replace(thisArg, arguments);
		}
		else if ("toString".equals(op))
		{
			result = stringify(thisArg, arguments);
		}
		else if ("toLocaleString".equals(op))
		{
			result = stringify(thisArg, arguments);
		}
		else if ("match".equals(op))
		{
			result = match(thisArg, arguments);
		}
		else if ("localeCompare".equals(op))
		{
			result = localeCompare(thisArg, arguments);
		}
		else if ("substring".equals(op))
		{
			result = substring(thisArg, arguments);
		}
		else if ("substr".equals(op))
		{
			result = substr(thisArg, arguments);
		}
		else if ("search".equals(op))
		{
			result = search(thisArg, arguments);
		}
		else if ("valueOf".equals(op))
		{
			result = valueOf(ValueConverter.cast(thisArg, JsPrimitive.class), arguments);
		}
		else if ("concat".equals(op))
		{
			result = concat(thisArg, arguments);
		}
		else if ("charAt".equals(op))
		{
			result = charAt(thisArg, arguments);
		}
		else if ("charCodeAt".equals(op))
		{
			result = charCodeAt(thisArg, arguments);
		}
		else if ("lastIndexOf".equals(op))
		{
			result = lastIndexOf(thisArg, arguments);
		}
		else if ("indexOf".equals(op))
		{
			result = indexOf(thisArg, arguments);
		}
		else if ("toLowerCase".equals(op))
		{
			result = toLowerCase(thisArg, arguments);
		}
		else if ("toLocaleLowerCase".equals(op))
		{
			result = toLocaleLowerCase(thisArg, arguments);
		}
		else if ("toUpperCase".equals(op))
		{
			result = toUpperCase(thisArg, arguments);
		}
		else if ("toLocaleUpperCase".equals(op))
		{
			result = toLocaleUpperCase(thisArg, arguments);
		}
		else if ("slice".equals(op))
		{
			result = slice(thisArg, arguments);
		}
		else if ("fromCharCode".equals(op))
		{
			result = fromCharCode(thisArg, arguments);
		}
		else
		{
			// A name not listed above fails here instead of producing a value.
			throw new JsException("unknown error function");
		}
		// The result is stored in the call context as well as returned.
		context.setResult(result);
		return result;
	}

	public JsValue getLength(DateThis thisArg)
	{
		String s = thisArg.toString();
		// Length is the Java char count of the receiver's string form.
		return runtime.getNumberType().fromDouble(s.length());
	}

	public JsValue split2(DateThis thisArg, JsValue[] arguments) 
	{
		JsArrayObject array = runtime.getArrayType().newArray();
		String s = thisArg.toString();
		// With no separator, or an undefined one, the whole string becomes the single element at
		// key "0".
		if (ArrayUtil2.asArray(arguments).getLength() == 0 || arguments[0] == JsUndefined.INSTANCE)
		{
			array.put("0", runtime.getStringType().fromString(s));
			return array;
		}

		JsValue val = arguments[0];
		int limit = Integer.MAX_VALUE;

		// A second argument caps the number of pieces after toInt32 conversion, and without it
		// there is no cap.
		if (arguments.length > 1)
			limit = CultureUtil.toInt32(Double.valueOf(arguments[1].toNumber()));
		
		String[] a2;
		// A RegExp separator splits with the underlying regex pattern, and any other value is
		// turned into a string and split on literally.
		if ("RegExp".equals(val.getTypeName()))
		{
			Regex regex = ((JsRegExp)arguments[0]).getRegex();
			a2 = Regex.getPattern(regex).split(s, limit);
		}
		else
		{
			a2 = StringHelper.split(s, new String[] {val.toString()}, limit, 0);
		}
		int i;
		// Pieces are stored under the keys "0", "1" and so on, in order.
		for (i = 0; i < ArrayUtil2.asArray(a2).getLength(); i++)
		{
			JsValue sv = runtime.getStringType().fromString(a2[i]);
			array.put(IntConverter.toText(i), sv);
		}
	    return array;
	}

	public JsValue replace(DateThis thisArg, JsValue[] arguments)
	{
		// Called with no arguments, it returns the receiver's string unchanged.
		if (ArrayUtil2.asArray(arguments).getLength() == 0)
			return runtime.getStringType().fromString(thisArg.toString());
		
		JsValue pattern = arguments[0];
		JsValue repl = JsUndefined.INSTANCE;
		
		if (ArrayUtil2.asArray(arguments).getLength() > 1)
		{
			repl = arguments[1];
		}
		
		String input = thisArg.toString();

		// A non-null result means the replacement is a script function called for each match, not
		// a text template.
		JsObject callable = ValueConverter.cast(repl, JsObject.class);

		if ("RegExp".equals(pattern.getTypeName()))
		{
			int limit = 1;
			JsRegExp re = (JsRegExp)arguments[0];
			if (re.isGlobal())
				limit = Integer.MAX_VALUE;
			re = (JsRegExp)arguments[0];
			int startIndex = 0;
			if (!re.isGlobal())
				startIndex = MathHelper.max(startIndex, (int)re.get("lastIndex").toNumber() - 1);
			// A global replace restarts lastIndex at zero.
			if (re.isGlobal())
				re.put("lastIndex", runtime.getNumberType().fromDouble(0.0));

			if (callable != null)
			{
				// These static fields must be set before callReplacer runs, because it reads them
				// instead of taking parameters.
				matcherField = re;
				matcherFieldRT = runtime;
				matchFieldStr = input;
				callableField = callable;
				String input3 = "" + input;
				RegexMatchCollection matches = ((JsRegExp)arguments[0]).getRegex().getMatches(input3);

				String sIn = input;
				
				for(int ikk = 0; ikk < matches.size(); ikk++)
				{
					RegexMatch m = matches.getMatch(ikk);

					String sOut = callReplacer(m);
					
					// String.replace swaps every occurrence of the matched text in the working
					// string for the callback's result.
					sIn = sIn.replace(m.getValue(), sOut);
				}
				
				return runtime.getStringType().fromString(sIn);
			}

			// On the template path the replacement text comes from the second argument and is kept
			// in a static field for expandReplacement.
			replacement = arguments[1].toString();
			matcherField = re;
			matcherFieldRT = runtime;
			matchFieldStr = input;
			
			String input2 = thisArg.toString();
				
			String input3 = "" + input2;
			RegexMatchCollection matches = ((JsRegExp)arguments[0]).getRegex().getMatches(input3);
		   
			String sIn = input2;
			
			// Same loop as the callback branch, but each match's text is replaced by the template
			// expanded against that match.
			for(int ikk = 0; ikk < matches.size(); ikk++)
			{
				RegexMatch m = matches.getMatch(ikk);
				
				String sOut = expandReplacement(m);
				
				sIn = sIn.replace(m.getValue(), sOut);
			}
			
			return runtime.getStringType().fromString(sIn);
		}
		else
		{
			// string pattern
			String patS = pattern.toString();
			// A string pattern is searched for literally, and only its first occurrence is
			// replaced.
			int startIndex = StringHelper.indexOf(input, patS);
			if (startIndex != -1)
			{
				String prefix = null;
				String suffix = null;

				
				// The callback receives the matched text, its index and the whole input, e.g.
				// "a-b" with "-" gives ("-", 1, "a-b"), and the interpreter's last value replaces
				// the match.
				if (callable != null)
				{
					ArrayList al = new ArrayList();

					al.addItem(runtime.getStringType().fromString(patS));
					al.addItem(runtime.getNumberType().fromDouble(startIndex));
					al.addItem(runtime.getStringType().fromString(input));
					
					JsValue[] argsCall = new JsValue[al.size()];
					int i5 = 0;
					for(JsValue element : (Iterable<JsValue>) al)
					{
						argsCall[i5++] = element;
					}

					runtime.getInterpreter().callFunction(callable, null, argsCall);
					
					JsValue sOut = runtime.getInterpreter().getLastValue();
					
					return runtime.getStringType().fromString(StringHelper.concat3(StringHelper.substring(input, 0, startIndex), sOut.toString(),
						StringHelper.substringFrom(input, startIndex + patS.length())));
				}
				else
				{
					// The prefix and suffix around the match feed the $` and $' tokens, and
					// because there are no captures here, null is passed.
					prefix = StringHelper.substring(input, 0, startIndex);
					suffix = StringHelper.substringFrom(input, startIndex + patS.length());
					String repl2 = repl.toString();
					String sOut = substitutePatterns(patS, prefix, suffix, repl2, null);
					
					return runtime.getStringType().fromString(StringHelper.concat3(prefix, sOut, suffix));
				}
			}
			else
			{
				// When there is no occurrence, the input is returned as it was.
				return runtime.getStringType().fromString(input);
			}
		}
	}

	public JsValue match(DateThis thisArg, JsValue[] arguments)
	{
		// A string argument is compiled into a new RegExp with all three flags false, and anything
		// else must already be a RegExp.
		JsRegExp regex = ("String".equals(arguments[0].getTypeName())) ? runtime.getRegExpType().newRegExp(arguments[0].toString(), false, false, false) : (JsRegExp)arguments[0];
		FormulaArray r = (FormulaArray)runtime.getRegExpType().exec(regex, new JsValue[] {thisArg});
		// The exec result is copied into a plain array by reading numeric keys 0 to length-1.
		JsValue[] items = new JsValue[r.getLength()];
		for (int i = 0; i < r.getLength(); i++)
			items[i] = r.getByKey(runtime.getNumberType().fromDouble(i));

		return runtime.getArrayType().fromValues(items);
	}

	public JsValue valueOf(JsPrimitive thisArg, JsValue[] arguments)
	{
		// The receiver arrives here already cast to JsPrimitive by call.
		return runtime.getStringType().fromString(thisArg.toString());
	}

	public JsValue concat(DateThis thisArg, JsValue[] arguments)
	{
		// Appends the receiver and then each argument's string form, so "a".concat(1, "b") gives
		// "a1b".
		TextBuilder sb = new TextBuilder();
		sb.append(thisArg.toString());
		int i;
		for (i = 0; i < ArrayUtil2.asArray(arguments).getLength(); i++)
		{
			sb.append(arguments[i].toString());
		}
		return runtime.getStringType().fromString(sb.toString());
	}

    public JsValue substring(DateThis thisArg, JsValue[] arguments)
    {
	    String s = thisArg.toString();
	    int start = 0;
	    // By default the range is the whole string, and a NaN argument or an undefined second
	    // argument keeps the default.
	    int end = s.length();

		if (ArrayUtil2.asArray(arguments).getLength() > 0 && !DoubleUtils.isNaN(arguments[0].toNumber()))
		{
			start = CultureUtil.toInt32(arguments[0].toNumber());
		}

		if (ArrayUtil2.asArray(arguments).getLength() > 1 && arguments[1] != JsUndefined.INSTANCE && !DoubleUtils.isNaN(arguments[1].toNumber()))
		{
			end = CultureUtil.toInt32(arguments[1].toNumber());
		}

		// Start is clamped to 0..length-1 and end to 0..length, and StringHelper.substring takes a
		// start and a length, hence end - start. For "hello" with (1, 3), start is 1, end is 3,
		// length is 2 and the result is "el".
		start = MathHelper.max(start, 0);
		start = MathHelper.min(start, MathHelper.max(0, s.length() - 1));

		end = MathHelper.max(end, 0);
		end = MathHelper.min(end, s.length());

		String ss = StringHelper.substring(s, start, end - start);
		return runtime.getStringType().fromString(ss);
    }

	public JsValue substr(DateThis thisArg, JsValue[] arguments)
	{
		String s = thisArg.toString();
		int start = 0;
		// Unlike substring, the second argument here is a count of characters, not an end index.
		int length = s.length();
		// if there is at least one argument
		if (ArrayUtil2.asArray(arguments).getLength() > 0 && !DoubleUtils.isNaN(arguments[0].toNumber()))
		{
			start = CultureUtil.toInt32(arguments[0].toNumber());
		}

		if (ArrayUtil2.asArray(arguments).getLength() > 1 && arguments[1] != JsUndefined.INSTANCE && !DoubleUtils.isNaN(arguments[1].toNumber()))
		{
			length = CultureUtil.toInt32(arguments[1].toNumber());
		}

		// Start is clamped as in substring and length to 0..string length, so "hello" with (1, 3)
		// gives "ell".
		start = MathHelper.max(start, 0);
		start = MathHelper.min(start, MathHelper.max(0, s.length() - 1));

		length = MathHelper.max(length, 0);
		length = MathHelper.min(length, s.length());

		String ss = StringHelper.substring(s, start, length);
		return runtime.getStringType().fromString(ss);
	}

    public JsValue search(DateThis thisArg, JsValue[] arguments)
    {
		// A string argument is compiled into a non-global RegExp and written back into the
		// arguments array before use.
		if ("String".equals(arguments[0].getTypeName()))
		{
			String s = arguments[0].toString();
			arguments[0] = runtime.getRegExpType().newRegExp(s, false, false, false);
		}

	    JsRegExp regex = (JsRegExp)arguments[0];

	    String val = thisArg.toString();
	    Regex regex2 = regex.getRegex();
	    RegexMatch match = regex2.match(val);
	    // Returns the index of the first match, or -1 when there is none.
	    if (match != null && match.isSuccess())
	    {
		    return runtime.getNumberType().fromDouble(match.getIndex());
	    }
	    else
	    {
		    return runtime.getNumberType().fromDouble(-1.0);
	    }
    }

	public JsValue charAt(DateThis thisArg, JsValue[] argumentsList)
	{
		// Reuses substring with the range from the index to the index plus one, so its clamping
		// applies, and "abc" with 1 gives "b".
		return substring(thisArg, new JsValue[] {argumentsList[0], runtime.getNumberType().fromDouble(argumentsList[0].toNumber() + 1.0)});
	}

	public JsValue charCodeAt(DateThis thisArg, JsValue[] argumentsList)
	{
		String s = thisArg.toString();
		int index = (int)argumentsList[0].toNumber();
		// An empty string or an index past the last character gives NaN.
		if (StringHelper.isNullOrEmpty(s) || index > s.length() - 1)
			return runtime.getNaN();
		else
		{
			// Otherwise the char's numeric code is returned, so "A" at 0 gives 65.
			int code = CultureUtil.charToInt(s.charAt(index));
			return runtime.getNumberType().fromDouble(code);
		}
	}

	public JsValue lastIndexOf(DateThis thisArg, JsValue[] argumentsList)
	{
		String s = thisArg.toString();
		String str = argumentsList[0].toString();
		int p;
		// An optional second argument limits the search to the first p characters, and without it
		// the whole string is searched.
		if (ArrayUtil2.asArray(argumentsList).getLength() > 1)
		{
			p = (int)argumentsList[1].toNumber();
		}
		else
		{
			p = s.length();
		}
		// For example, "abcabc" searching "bc" with p 4 looks in "abca" and returns 1.
		p = StringHelper.lastIndexOf(StringHelper.substring(s, 0, p), str);
		return runtime.getNumberType().fromDouble(p);
	}

	public JsValue indexOf(DateThis thisArg, JsValue[] argumentsList)
	{
		String s = thisArg.toString();
		int i = 0;
		int p = 0;
		String str = argumentsList[0].toString();
		if (ArrayUtil2.asArray(argumentsList).getLength() > 1)
			p = (int)argumentsList[1].toNumber();
		else
			p = 0;
		// An empty search string matches at the given position capped to the length, so "abc" with
		// position 5 gives 3, or at 0 when no position is given.
		if (StringHelper.isNullOrEmpty(str))
		{
			if (ArrayUtil2.asArray(argumentsList).getLength() > 1)
				i = MathHelper.min(s.length(), p);
			else
				i = 0;
		}
		else
		{
			// A start at or past the end finds nothing, and otherwise the search begins at p.
			if (p >= s.length())
				i = -1;
			else
				i = StringHelper.indexOfFrom(s, str, p);
		}
		return runtime.getNumberType().fromDouble(i);
	}

	public JsValue toLowerCase(DateThis thisArg, JsValue[] argumentsList)
	{
		return runtime.getStringType().fromString(StringHelper.toLower(thisArg.toString()));
	}

	public JsValue toLocaleLowerCase(DateThis thisArg, JsValue[] argumentsList)
	{
		return runtime.getStringType().fromString(StringHelper.toLocaleLower(thisArg.toString()));
	}

	public JsValue toUpperCase(DateThis thisArg, JsValue[] argumentsList)
	{
		return runtime.getStringType().fromString(StringHelper.toUpper(thisArg.toString()));
	}

	public JsValue toLocaleUpperCase(DateThis thisArg, JsValue[] argumentsList)
	{
		String s = thisArg.toString();
		String locale = StringHelper.toLocaleUpper(s);
		return runtime.getStringType().fromString(locale);
	}

	public JsValue stringify(DateThis thisArg, JsValue[] argumentsList)
	{
		return runtime.getStringType().fromString(thisArg.toString());
	}


	public JsValue localeCompare(DateThis thisArg, JsValue[] argumentsList)
	{
		String s = thisArg.toString();
		String other = argumentsList[0].toString();
		// The result of StringHelper.compare is returned as a number.
		int i = StringHelper.compare(s, other);
		return runtime.getNumberType().fromDouble(i);
	}

	public JsValue slice(DateThis thisArg, JsValue[] argumentsList)
	{
		String s = thisArg.toString();
		// Negative start or end count back from the length, so "hello" with (-3, -1) gives start
		// 2, end 4 and "ll".
		int start = (int)argumentsList[0].toNumber();
		int end = s.length();
		if (ArrayUtil2.asArray(argumentsList).getLength() > 1)
		{
			end = (int)argumentsList[1].toNumber();
			if (end < 0)
				end = s.length() + end;
		}

		if (start < 0)
			start = s.length() + start;
		return runtime.getStringType().fromString(StringHelper.substring(s, start, end-start));
	}

	public JsValue fromCharCode(DateThis thisArg, JsValue[] argumentList)
	{
		String result = StringHelper.EMPTY;
		// Each argument is reduced to an unsigned 16-bit code and appended as one char, so 72 and
		// 105 give "Hi".
		for (JsValue elem: argumentList)
		{ 
			int charCode = CultureUtil.toUInt16(elem.toNumber());
			result = StringHelper.concat(result, CultureUtil.toChar(charCode));
		}

		return runtime.getStringType().fromString(result);
	}


	@Override
	public String toString() 
	{
		// Describes the function as "function " followed by its name.
		return StringHelper.format("function {0}", this.getName());
	}

	// state shared between replace and the per-match helpers below
	private static String matchField;
	private static String matchFieldStr;
	private static String beforeStrField;
	private static String afterStrField;
	private static String replField;
	private static RegexGroupCollection captureField;
	/**
	 * Regex whose lastIndex the per-match helpers update.
	 */
	private static JsRegExp matcherField;
	/**
	 * Runtime the static helpers use to build values and reach the interpreter.
	 */
	private static JsRuntime matcherFieldRT;
	/**
	 * Script function that callReplacer invokes for each match.
	 */
	private static JsObject callableField;
	/**
	 * Template text that expandReplacement expands for each match.
	 */
	private static String replacement;

	private static String expandReplacement(RegexMatch match)
	{
		// For a non-global regex, lastIndex is set to one past the match index.
		if (!matcherField.isGlobal())
		{
			JsValue newLi = matcherFieldRT.getNumberType().fromDouble(match.getIndex() + 1);

			matcherField.put("lastIndex", newLi);
		}

		// Text after the match, with its start capped at length-1 to stay within the string.
		String after =  StringHelper.substringFrom(matchFieldStr, MathHelper.min(
					matchFieldStr.length() - 1, match.getIndex() + match.getLength()));

		// Text from the start of the input up to the match.
		String before = StringHelper.substring(matchFieldStr, 0, match.getIndex());

		String result = substitutePatterns(match.getValue(), before, after, replacement, match.getGroups());
		return result;
	}

	private static String callReplacer(RegexMatch m)
	{
		JsValue[] argsCall;

		ArrayList al = new ArrayList();

		// As in expandReplacement, a non-global regex gets lastIndex set to one past the match
		// index.
		if (!matcherField.isGlobal())
		{
			JsValue newLi = matcherFieldRT.getNumberType().fromDouble(m.getIndex() + 1);

			matcherField.put("lastIndex", newLi);
		}

		// Callback arguments are the matched text, then each capture from group 1 on (undefined if
		// it did not take part), then the match index, then the full input.
		al.addItem(matcherFieldRT.getStringType().fromString(m.getValue())); // match

		int i = 1;
		while(i < m.getGroups().getCount())
		{
			if (m.getGroups().getGroup(i).isMatched())
			{
				al.addItem(matcherFieldRT.getStringType().fromString(m.getGroups().getGroup(i).getText()));
			}
			else
				al.addItem(JsUndefined.INSTANCE);

			i++;
		}

		al.addItem(matcherFieldRT.getNumberType().fromDouble(m.getIndex())); // index
		al.addItem(matcherFieldRT.getStringType().fromString(matchFieldStr)); // input

		argsCall = new JsValue[al.size()];
		i = 0;
		for(JsValue element : (Iterable<JsValue>) al)
		{
			argsCall[i++] = element;
		}

		matcherFieldRT.getInterpreter().callFunction(callableField, null, argsCall);

		// The callback's return value, as a string, becomes the replacement.
		return matcherFieldRT.getInterpreter().getReturnValue().toString();
	}

	private static String substitutePatterns(String match, String before, String after, String replacement, RegexGroupCollection captures)
	{
		// A template without "$" is returned unchanged.
		if (StringHelper.indexOf(replacement, "$") != -1)
		{
			// The pieces are stored statically so expandPattern can read them while expanding each
			// token.
			matchField = match;
			beforeStrField = before;
			afterStrField = after;
			replField = replacement;
			captureField = captures;

			// The tokens recognised are $$, $&, $`, $' and $ followed by one or two digits.
			Regex r = new Regex("\\$\\$|\\$&|\\$`|\\$'|\\$\\d{1,2}", 0);
			String zStr = new String(replacement);
			RegexMatchCollection ms = r.getMatches(zStr);
			int i = 0;
			while(i < ms.size())
			{
				RegexMatch zm = ms.getMatch(i);
				String str1 = expandPattern(zm);
				// Every occurrence of the token text in the template is swapped for its expansion,
				// so "[$&]" with match "b" becomes "[b]".
				replacement = replacement.replace(zm.getValue(), str1);
				
				i += 1;
			}
		}
		return replacement;
	}

	/**
	 * The order here matters, because a token's position picks its case in expandPattern.
	 */
	private static final DrawingElementNames dollarTokens = new DrawingElementNames("$$", "$&", "$`", "$'");

	private static String expandPattern(RegexMatch m)
	{
		// Positions 0 to 3 give a literal dollar, the match, the text before and the text after,
		// and anything else is a numbered group.
		switch (dollarTokens.indexOf(m.getValue()))
		{
			case 0:
				return "$";
			case 1:
				return matchField;
			case 2:
				return beforeStrField;
			case 3:
				return afterStrField;
			default:
				// The digits after "$" pick a capture group, so "$2" gives group 2's text, while
				// "$0" is left as literal text.
				int x = IntConverter.parse(StringHelper.substringFrom(m.getValue(), 1));
				return x == 0 ? m.getValue() : captureField.getGroup(x).getText();
		}
	}
}
