/*
 * Evaluates arithmetic expression strings to a double in two passes: tokenize converts the infix
 * text into a postfix list of strings with a shunting-yard scan, and evalRpn folds that list on a
 * value stack. Names are resolved during tokenizing. A name followed by '(' has its
 * comma-separated arguments evaluated recursively through evaluate and is passed to the function
 * handlers. Any other name goes to the symbol handlers. Either result is written back into the
 * postfix list as number text. Handlers are added through the public multicast fields, and parse
 * errors carry the column where they arose.
 */
package com.belvovio.parser.internal.core.common.impl.tools.expressions;

import com.belvovio.parser.internal.format.evalute.ColumnParseException;
import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IFormatProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.common.impl.tools.lists.ArgumentList;
import com.belvovio.parser.internal.core.common.impl.tools.stacks.Stack;

import java.util.Iterator;

public class ExpressionEvaluator
{
	/**
	 * Fixed culture used both to write resolved values in tokenize and to parse them back in
	 * evalRpn, so the two passes agree on number text whatever the machine's locale.
	 */
	public static final CultureInfo LOCALE = new CultureInfo("en-Us");

	/**
	 * Character accepted as the decimal point in number literals, taken from LOCALE in the
	 * constructor.
	 */
	private final char decimalSeparator;

	/**
	 * Dispatcher that resolveSymbol calls; it is set to a SymbolMulticast over symbolHandlers
	 * while that field is being initialised.
	 */
	SymbolHandler symbolHandler;
	
	/**
	 * Callers combine symbol handlers here; the instance initialiser of this anonymous subclass
	 * wires symbolHandler to it, so handlers combined later are reached through symbolHandler.
	 */
	public final MulticastDelegate<SymbolHandler> symbolHandlers = new MulticastDelegate<SymbolHandler>()
	{
		{
			symbolHandler = new SymbolMulticast(this);
		}
	};
	
	/**
	 * Dispatcher that callFunction calls; it is set to a FunctionMulticast over functionHandlers
	 * during construction.
	 */
	FunctionHandler functionHandler;
	
	/**
	 * Callers combine function handlers here; the initialiser wires functionHandler to this
	 * delegate in the same way as for symbols.
	 */
	public final MulticastDelegate<FunctionHandler> functionHandlers = new MulticastDelegate<FunctionHandler>()
	{
		{
			functionHandler = new FunctionMulticast(this);
		}
	};

	public ExpressionEvaluator()
	{
		decimalSeparator = ValueConverter.toChar(LOCALE.getNumberFormat().getDecimalSeparator());
	}

	/**
	 * Returns false when s is not a number under LOCALE; on success the parsed value is written to
	 * value[0].
	 */
	public static boolean tryParse(String s, float[] value)
	{
		return FloatBits.tryParse(s, 164, LOCALE, value);
	}

	public static boolean tryParse(String s, double[] value)
	{
		return DoubleChecks.tryParse(s, 164, LOCALE, value);
	}

	/**
	 * Errors from either pass are rethrown unchanged after the program text is logged. Nested
	 * argument evaluation also runs through here, so a failing inner argument logs both its own
	 * text and each enclosing program.
	 */
	public double evaluate(String program)
	{
		try
		{
			return evalRpn(tokenize(program));
		}
		catch (RuntimeException exception)
		{
			DebugLog.logText(program);
			throw exception;
		}
	}

	protected ItemList<String> tokenize(String program)
	{
		Object output;
		Stack operations;
		char c;
		String symbol;
		double value;
		String stringValue;
		int state;
		int parenthesesDepth;
		Tokenizer reader;

		state = 0;

		output = new ItemList<String>();
		operations = new Stack<String>();

		parenthesesDepth = 0;

		reader = new Tokenizer(program);

		while (!reader.isEnd())
		{
			c = reader.current();

			if (!CharUtil.isWhiteSpace(c))
			{
				if (c == '(')
				{
					// An operand directly before '(' with no operator between them, as in "2(3)",
					// is rejected.
					if (state == 1)
						throw new ColumnParseException("Operator expected", reader.position());

					if (state == 3)
						state = 2;

					symbol = CharUtil.toCharStringWithProvider(c, (IFormatProvider)LOCALE);

					operations.push(symbol);

					// The depth count lets a ')' with no open group and an unclosed '(' be
					// reported as separate errors.
					parenthesesDepth++;
				}
				else if (c == ')')
				{
					// A ')' must close an operand, so "()" and "(1+)" fail here. The state stays 1
					// afterwards because the group itself counts as an operand.
					if (state != 1)
						throw new ColumnParseException("Operand expected", reader.position());

					if (parenthesesDepth == 0)
						throw new ColumnParseException("Closing parenthesis without matching open parenthesis", reader.position());

					// Moves the group's waiting operators to output; a depth above 0 guarantees
					// that a '(' is on the stack to stop at.
					while (true)
					{
						symbol = (String)operations.pop();

						if ("(".equals(symbol))
							break;

						((ItemList<String>)output).addItem(symbol);
					}

					parenthesesDepth--;
				}
				else
				{
					if (StringHelper.containsString("+-*/", CharUtil.toCharString(c)))
					{
						// Binary use pops each waiting operator whose precedence is at least this
						// one's, which makes equal levels left-associative. So "8-3-2" becomes 8 3
						// - 2 - and gives 3. A '(' on the stack has precedence 0 and stops the
						// popping.
						if (state == 1)
						{
							int currentPrecedence = precedence(CharUtil.toCharStringWithProvider(c, (IFormatProvider)LOCALE));

							while ((operations.size() > 0) && (precedence((String)operations.peek()) >= currentPrecedence))
								((ItemList<String>)output).addItem((String)operations.pop());

							operations.push(CharUtil.toCharStringWithProvider(c, (IFormatProvider)LOCALE));

							state = 2;
						}
						else if (state == 3)
							throw new ColumnParseException("Operand expected", reader.position());
						else if (c == '-')
						{
							// Unary minus pushes the negation marker, whose precedence of 10 makes
							// it leave the stack before any binary operator that follows its
							// operand.
							operations.push("\u0080");
							state = 3;
						}
						else if (c == '+')
						{
							// Unary plus only changes the state and emits nothing.
							state = 3;
						}
					}
					else if (CharUtil.isDigit(c) || (c == decimalSeparator))
					{
						// Two operands in a row, such as "2 3", are rejected.
						if (state == 1)
							throw new ColumnParseException("Operator expected", reader.position());

						((ItemList<String>)output).addItem(readNumber(reader));

						state = 1;

						// The reader already stands after the number.
						continue;
					}
					else if (!CharUtil.isLetter(c) && (c != '_'))
					{
						if (state == 1)
							throw new ColumnParseException("Operator expected", reader.position());

						// Any other non-letter character, such as '%', ends tokenizing and reports
						// its column.
						throw new ColumnParseException(StringHelper.formatWithArgs("Unexpected character encountered \"{0}\"",
								new Object[] { (Character.valueOf(reader.current())) }), reader.position());
					}
					else
					{
						if (state == 1)
							throw new ColumnParseException("Operator expected", reader.position());

						// The start column is kept so that undefined-name errors point at the
						// first character of the name.
						int start = reader.position();
						stringValue = readIdentifier(reader);
						
						// Whitespace between a name and '(' is allowed, so "sqrt (4)" is still a
						// call.
						reader.skipWhitespace();

						// callFunction leaves the reader just after the closing ')', while
						// resolveSymbol does not move it.
						if (reader.current() == '(')
							value = callFunction(reader, stringValue, start);
						else
							value = resolveSymbol(stringValue, start);

						// A negative value is emitted as its absolute value with the negation operator pushed.
						if (value < 0)
						{
							operations.push("\u0080");
							value = MathHelper.abs(value);
						}

						// Limit value precision to 10 decimals.
						value = MathHelper.round(value, 10);

						// Fixed-point format with up to 20 fractional digits.
						stringValue = DoubleChecks.formatDouble(value, StringHelper.concatAll(new String[] { "0.",
								StringHelper.repeatChar('#', 20) }), LOCALE);

						((ItemList<String>)output).addItem(stringValue);

						state = 1;

						// The reader already stands after the identifier or call.
						continue;
					}
				}
			}

			// Reached only for characters handled entirely within this loop: whitespace,
			// parentheses and operators.
			reader.next();
		}

		// A trailing operator or sign, as in "1+", is an error. State 0 is allowed here, so empty
		// or blank text produces no tokens and evaluates to 0.
		if (state == 2 || state == 3)
			throw new ColumnParseException("Operand expected", reader.position());

		if (parenthesesDepth > 0)
			throw new ColumnParseException("Closing parenthesis expected", reader.position());

		// Flushes the remaining operators; none of them is '(' because the depth is 0 at this
		// point.
		while (operations.size() > 0)
			((ItemList<String>)output).addItem((String)operations.pop());

		return (ItemList<String>)output;
	}

	/**
	 * Consumes the run of digits and decimal separators starting at the current position and
	 * leaves the reader on the first other character. A second separator fails at its own column,
	 * and a run consisting only of "." fails at that character. Signs and exponents are not part
	 * of the run.
	 */
	protected String readNumber(Tokenizer reader)
	{
		boolean isDecimal;
		int start;
		String value;

		start = reader.position();

		isDecimal = false;

		while (CharUtil.isDigit(reader.current()) || reader.current() == decimalSeparator)
		{
			if (reader.current() == decimalSeparator)
			{
				if (isDecimal)
					throw new ColumnParseException("Operand contains multiple decimal points", reader.position());

				isDecimal = true;
			}

			reader.next();
		}

		value = reader.substring(start, reader.position());

		if (".".equals(value))
			throw new ColumnParseException("Invalid operand", reader.position() - 1);

		return value;
	}

	/**
	 * Collects characters while isLetterOrMark or '_' holds and leaves the reader on the first
	 * character that fails the test.
	 */
	protected String readIdentifier(Tokenizer reader)
	{
		int start;

		start = reader.position();

		while (CharUtil.isLetterOrMark(reader.current()) || (reader.current() == '_'))
			reader.next();

		return reader.substring(start, reader.position());
	}

	/**
	 * Evaluates the arguments first, then passes the name, the arguments and a zero result to the
	 * function handlers in one shared FunctionCall record. The state the handlers leave decides
	 * the outcome: 0 returns the result, 1 reports an undefined function and 2 reports a wrong
	 * argument count, both at the name's column. If there is no dispatcher, errorCode stays 1.
	 */
	protected double callFunction(Tokenizer reader, String name, int start)
	{
		ArgumentList arguments;
		FunctionCall record;
		double result;
		int errorCode;

		result = 0.0;

		arguments = readArguments(reader);

		errorCode = 1;

		if (functionHandler != null)
		{
			record = new FunctionCall();
			record.setName(name);
			record.setArguments(arguments);
			record.setResult(result);
			record.setState(0);

			functionHandler.handle(this, record);

			result = record.getResult();
			errorCode = record.getState();
		}

		if (errorCode == 1) // Undefined function.
			throw new ColumnParseException(StringHelper.formatWithArgs("Undefined function \"{0}\"", new Object[] { (name) }), start);
		else if (errorCode == 2) // Wrong number of parameters.
			throw new ColumnParseException("Wrong number of function parameters", start);

		return result;
	}

	/**
	 * Precondition: the reader is on the '(' after the function name. Splits the text up to the
	 * matching ')' at commas of depth 1, evaluates each piece through readArgument, and then steps
	 * past the ')'. "f()" gives an empty list, while an empty piece, as in "f(1,)", is evaluated
	 * as empty text and yields 0. Running out of text before the depth returns to 0 ends at the
	 * closing-parenthesis check.
	 */
	protected ArgumentList readArguments(Tokenizer reader)
	{
		int start;
		int depth;
		ArgumentList arguments;

		reader.next();

		arguments = new ArgumentList();

		reader.skipWhitespace();

		if (reader.current() != ')')
		{
			start = reader.position();

			// The call's own '(' counts as depth 1, so commas inside nested calls, as in
			// f(g(1,2),3), are not split points.
			depth = 1;

			while (!reader.isEnd())
			{
				if ((reader.current() == ',') && (depth == 1))
				{
					arguments.add(readArgument(reader, start));

					// The next argument starts just after the comma.
					start = reader.position() + 1;
				}

				if (reader.current() == ')')
				{
					depth--;

					if (depth == 0)
					{
						arguments.add(readArgument(reader, start));
						// Breaking here leaves the reader on the closing ')' for the check below.
						break;
					}
				}
				else if (reader.current() == '(')
					depth++;

				reader.next();
			}
		}

		if (reader.current() != ')')
			throw new ColumnParseException("Closing parenthesis expected", reader.position());

		reader.next();

		return arguments;
	}

	/**
	 * Evaluates one argument substring recursively and, on failure, shifts the error column from
	 * the argument's own coordinates to those of the enclosing text. For example, in "pow(2, x)"
	 * the second argument " x" starts at 6 and fails at its column 1, so the error reports column
	 * 7, where x stands.
	 */
	protected double readArgument(Tokenizer reader, int start)
	{
		String arguments;

		arguments = StringHelper.empty;

		try
		{
			arguments = reader.substring(start, reader.position());

			return evaluate(arguments);
		}
		catch (ColumnParseException exception)
		{
			DebugLog.logText(arguments);

			exception.setColumn(exception.getColumn() + start);

			throw exception;
		}
	}

	/**
	 * Uses the same protocol as callFunction, with a SymbolCall: the handlers receive a zero value
	 * and state 0, and state 1 afterwards means an undefined symbol.
	 */
	protected double resolveSymbol(String name, int start)
	{
		double result;
		SymbolCall record;
		int errorCode;

		result = 0.0;

		errorCode = 1;

		if (symbolHandler != null)
		{
			record = new SymbolCall();
			record.setName(name);
			record.setValue(result);
			record.setState(0);

			symbolHandler.handle(this, record);

			result = record.getValue();
			errorCode = record.getState();
		}

		if (errorCode == 1) // Undefined symbol.
			throw new ColumnParseException(StringHelper.formatWithArgs("Undefined symbol \"{0}\"", new Object[] { (name) }), start);

		return result;
	}

	/**
	 * Each token that parses as a number under LOCALE is pushed onto the stack; an operator pops
	 * its operands and pushes the result. For "-" and "/" the first pop is the right operand, so 8
	 * 3 - gives 5. Division by zero follows double arithmetic and yields an infinity or NaN. An
	 * empty token list returns 0.0; otherwise the top of the stack is the result.
	 */
	protected double evalRpn(ItemList<String> tokens)
	{
		double result, value;
		String symbol;
		Stack stack;
		double[] parsedValue;
		Iterator enumerator;
		int digitCount;
		int length, index;
		char c;

		stack = new Stack<Double>();

		enumerator = tokens.getItemEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				symbol = (String)enumerator.next();

				digitCount = 0;

				length = symbol.length();
				for (index = 0; index < length; index++)
				{
					c = symbol.charAt(index);

					if (CharUtil.isDigit(c) || (c == decimalSeparator))
						digitCount++;
				}

				parsedValue = new double[] { 0.0 };
				if (tryParse(symbol, parsedValue))
					stack.push(parsedValue[0]);
				else if ("+".equals(symbol))
					stack.push((Double)stack.pop() + (Double)stack.pop());
				else if ("-".equals(symbol))
				{
					value = (Double)stack.pop();
					stack.push((Double)stack.pop() - value);
				}
				else if ("*".equals(symbol))
					stack.push((Double)stack.pop() * (Double)stack.pop());
				else if ("/".equals(symbol))
				{
					value = (Double)stack.pop();
					stack.push((Double)stack.pop() / value);
				}
				else if ("\u0080".equals(symbol))
				{
					// Negative number
					stack.push(-(Double)stack.pop());
				}
			}
		}
		finally
		{
			// The enumerator is disposed only when it implements Disposable, and this happens even
			// when evaluation throws.
			if (TypeHelper.IsInstance(enumerator, Disposable.class))
			{
				((Disposable)enumerator).dispose();
			}
		}

		if (stack.size() > 0)
			result = (Double)stack.pop();
		else
			result = 0.0;

		return result;
	}

	/**
	 * '(' is not in the operators list and falls to the default of 0, which stops the popping loop
	 * in tokenize at a group boundary. The negation marker, at 10, is always popped by the next
	 * binary operator.
	 */
	protected static int precedence(String operation)
	{
		switch (operators.indexOf(operation))
		{
			case 0:
			case 1:
				return 1;

			case 2:
			case 3:
				return 2;

			case 4:
				return 3;

			case 5:
				// Negative number
				return 10;

			default:
				return 0;
		}
	}

	private static final KeywordIndex operators = new KeywordIndex("+", "-", "*", "/", "^", "\u0080");
	/**
	 * Handler contract: for a known name, set the record's value; to report the name as undefined,
	 * set state 1. Leaving state 0 accepts the value.
	 */
	abstract static class SymbolHandler extends DelegateBase
	{
		public abstract void handle(Object sender, SymbolCall record);
	}
	
	/**
	 * Handler contract: for a known name, set the result; for a wrong argument count, set state 2;
	 * for an unknown name, set state 1. State 0 accepts the result.
	 */
	abstract static class FunctionHandler extends DelegateBase 
	{
		public abstract void handle(Object sender, FunctionCall record);
	}
}
