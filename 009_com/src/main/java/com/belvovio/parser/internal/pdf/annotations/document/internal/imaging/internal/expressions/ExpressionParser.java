/*
 * Evaluates infix arithmetic text to a double in two passes: toPostfix scans the text with an
 * ExpressionReader and reorders tokens with an operator stack, then evaluatePostfix computes the
 * result with an operand stack. Identifiers are resolved during the first pass, as symbols or,
 * when followed by a parenthesis, as functions, through handlers on symbolResolverEvent and
 * functionResolverEvent, and their results enter the token list as numbers. Function arguments are
 * evaluated by calling evaluate on slices of the text, so nested calls use the same handlers.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.DoubleConverter;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.FloatConverter;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.ValueConversions;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.CharUtils;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.FormatProvider;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.helpers.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.collections.Stack;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.arguments.ArgumentList;
import com.belvovio.parser.internal.pdf.annotations.document.internal.parsing.ExpressionException;
import com.belvovio.parser.internal.pdf.annotations.document.internal.delegates.Disposable;
import com.belvovio.parser.internal.pdf.annotations.document.internal.delegates.Event;
import com.belvovio.parser.internal.pdf.annotations.document.internal.delegates.MulticastDelegate;
import com.belvovio.parser.internal.pdf.annotations.document.internal.generic.EntryList;

import java.util.Iterator;

public class ExpressionParser
{
	/**
	 * Shared culture that fixes the decimal separator used for reading numbers and the format used
	 * for symbol values.
	 */
	public static final CultureInfo culture = new CultureInfo("en-Us");

	private final char decimalSeparator;

	public ExpressionParser()
	{
		this.decimalSeparator = ValueConversions.toChar(ExpressionParser.culture.getNumberFormat().getDecimalSeparator());
	}

	abstract static class SymbolResolverHandler extends MulticastDelegate
	{
		public abstract void invoke(Object value, SymbolEventArgs e);
	}

	abstract static class FunctionResolverHandler extends MulticastDelegate
	{
		public abstract void invoke(Object value, FunctionEventArgs e);
	}

	/**
	 * The event initializer below replaces this field with a multicast over the event's handlers,
	 * so it is set once construction finishes.
	 */
	SymbolResolverHandler symbolResolver;
	public final Event<SymbolResolverHandler> symbolResolverEvent = new SymbolResolverInitializer(this);
	FunctionResolverHandler functionResolver;
	public final Event<FunctionResolverHandler> functionResolverEvent = new FunctionResolverInitializer(this);

	// the last entry marks a unary minus
	private static final KeywordTable operators;

	static
	{
		operators = new KeywordTable("+", "-", "*", "/", "^", "\u0080");
	}

	public static boolean tryParseFloats(String s, float[] result)
	{
		return FloatConverter.tryParse(s, 164, ExpressionParser.culture, result);
	}

	public static boolean tryParseDoubles(String s, double[] result)
	{
		return DoubleConverter.tryParse(s, 164, ExpressionParser.culture, result);
	}

	/**
	 * Any failure in either pass is handed to Check.reportError with the full text and rethrown;
	 * an empty or all-blank string yields 0.
	 */
	public double evaluate(String expr)
	{
		try
		{
			EntryList<String> tokens = this.toPostfix(expr);
			return this.evaluatePostfix(tokens);
		}
		catch (RuntimeException exc)
		{
			Check.reportError(expr);
			throw exc;
		}
	}

	/**
	 * Operators wait on a stack and move to the output when a later operator of lower or equal
	 * precedence arrives, so "2+3*4" becomes 2 3 4 * + and "8-2-1" becomes 8 2 - 1 -, which
	 * evaluates to 5.
	 */
	protected EntryList<String> toPostfix(String expr)
	{
		EntryList<String> postfixExpr = new EntryList<String>();
		Stack<String> operatorStack = new Stack<String>();

		// ST_OPERATOR follows an operand, ST_OPERAND a binary operator and ST_MINUS a unary sign;
		// a sign right after a unary sign is rejected, so "--2" fails while "2--2" gives 4.
		final int ST_OPERATOR = 1, ST_OPERAND = 2, ST_MINUS = 3;
		// 0: nothing read yet
		int expectedToken = 0;

		int depth = 0;
		ExpressionReader r = new ExpressionReader(expr);

		while (!r.isAtEnd())
		{
			if (CharUtils.isWhitespace(r.peek()))
			{
				r.advance();
				continue;
			}

			if (r.peek() == '(')
			{
				if (expectedToken == ST_OPERATOR)
					throw new ExpressionException("Operator expected", r.getPosition());

				// The unary marker stays below "(" and applies to the whole group: "-(1+2)" yields
				// 1 2 + and then the marker, giving -3.
				if (expectedToken == ST_MINUS)
					expectedToken = ST_OPERAND;

				operatorStack.push(CharUtils.toCultureString(r.peek(), (FormatProvider) ExpressionParser.culture));
				depth++;
			}
			else if (r.peek() == ')')
			{
				// A ')' is legal only right after an operand or another ')', which also rejects an
				// empty group such as "()".
				if (expectedToken != ST_OPERATOR)
					throw new ExpressionException("Operand expected", r.getPosition());

				if (depth == 0)
				{
					throw new ExpressionException("Closing parenthesis without matching open parenthesis",
							r.getPosition());
				}

				// The depth check above guarantees a "(" is on the stack; it is discarded once
				// reached.
				String op = operatorStack.pop();
				while (!"(".equals(op))
				{
					postfixExpr.addItem(op);
					op = operatorStack.pop();
				}
				depth--;
			}
			else if (Strings.contains("+-*/", CharUtils.normalize(r.peek())))
			{
				if (expectedToken == ST_OPERATOR)
				{
					int precedence = getPrecedence(CharUtils.toCultureString(r.peek(), (FormatProvider) ExpressionParser.culture));
					// getPrecedence gives "(" 0, so popping stops at an open parenthesis, and the
					// >= test makes equal-precedence operators left-associative.
					while (operatorStack.size() > 0 && getPrecedence(operatorStack.peek()) >= precedence)
					{
						postfixExpr.addItem(operatorStack.pop());
					}
					operatorStack.push(CharUtils.toCultureString(r.peek(), (FormatProvider) ExpressionParser.culture));
					expectedToken = ST_OPERAND;
				}
				else
				{
					// Here the sign is unary: '-' pushes the marker, whose precedence 10 binds it
					// to the next operand before any binary operator, while '+' only changes
					// state.
					if (expectedToken == ST_MINUS)
						throw new ExpressionException("Operand expected", r.getPosition());

					if (r.peek() == '-')
					{
						operatorStack.push("\u0080");
						expectedToken = ST_MINUS;
					}
					else if (r.peek() == '+')
					{
						expectedToken = ST_MINUS;
					}
				}
			}
			else if (CharUtils.isDigit(r.peek()) || r.peek() == this.decimalSeparator)
			{
				if (expectedToken == ST_OPERATOR)
					throw new ExpressionException("Operator expected", r.getPosition());

				postfixExpr.addItem(this.readNumber(r));
				expectedToken = ST_OPERATOR;
				continue;
			}
			else
			{
				if (expectedToken == ST_OPERATOR)
					throw new ExpressionException("Operator expected", r.getPosition());

				if (CharUtils.isLetter(r.peek()) || r.peek() == '_')
				{
					int numberStartPos = r.getPosition();
					String identifierStartPos = this.readIdentifier(r);
					r.skipWhitespace();

					double value;
					if (r.peek() == '(')
					{
						value = this.callFunction(r, identifierStartPos, numberStartPos);
					}
					else
					{
						value = this.resolveSymbol(identifierStartPos, numberStartPos);
					}

					// A negative value is split into the unary marker and its magnitude; with x =
					// -3, "x*2" yields 3, marker, 2, * and evaluates to -6.
					if (value < 0)
					{
						operatorStack.push("\u0080");
						value = MathHelper.abs(value);
					}

					// Turns the value back into text with the shared culture so evaluatePostfix
					// parses it like any literal.
					postfixExpr.addItem(DoubleConverter.format(MathHelper.formatDouble(value, 10),
							Strings.concat("0.", Strings.repeat('#', 20)), ExpressionParser.culture));
					expectedToken = ST_OPERATOR;
					continue;
				}
				else
				{
					String msg = Strings.format("Unexpected character encountered \"{0}\"", Character.valueOf(r.peek()));
					throw new ExpressionException(msg, r.getPosition());
				}
			}

			r.advance();
		}

		// Ending right after a binary operator or sign, as in "2+" or "-", is an error; ending
		// with nothing read is not.
		if (expectedToken == ST_OPERAND || expectedToken == ST_MINUS)
			throw new ExpressionException("Operand expected", r.getPosition());

		if (depth > 0)
			throw new ExpressionException("Closing parenthesis expected", r.getPosition());

		while (operatorStack.size() > 0)
		{
			postfixExpr.addItem(operatorStack.pop());
		}

		return postfixExpr;
	}

	/**
	 * A second separator in one number throws at that separator, so "3.5.1" fails at index 3; a
	 * lone "." throws at its own index.
	 */
	protected String readNumber(ExpressionReader r)
	{
		boolean hasDecimalPoint = false;
		int startPos = r.getPosition();

		while (CharUtils.isDigit(r.peek()) || r.peek() == this.decimalSeparator)
		{
			if (r.peek() == this.decimalSeparator)
			{
				if (hasDecimalPoint)
					throw new ExpressionException("Operand contains multiple decimal points", r.getPosition());

				hasDecimalPoint = true;
			}

			r.advance();
		}

		String s = r.substring(startPos, r.getPosition());
		if (".".equals(s))
			throw new ExpressionException("Invalid operand", r.getPosition() - 1);

		return s;
	}

	protected String readIdentifier(ExpressionReader r)
	{
		int startPos = r.getPosition();

		while (CharUtils.isLetterOrDigit(r.peek()) || r.peek() == '_')
		{
			r.advance();
		}

		return r.substring(startPos, r.getPosition());
	}

	/**
	 * The parser presets value 0 and status 0 before dispatch; afterwards status 1 means
	 * undefined, 2 means a wrong argument count, and any other value returns whatever value the
	 * handlers left.
	 */
	protected double callFunction(ExpressionReader r, String functionName, int symbolPos)
	{
		double result = 0;
		ArgumentList args = this.readArguments(r);
		int status = 1;

		if (this.functionResolver != null)
		{
			FunctionEventArgs functionEventArgs = new FunctionEventArgs();
			functionEventArgs.setSymbol(functionName);
			functionEventArgs.setArguments(args);
			functionEventArgs.setValue(result);
			functionEventArgs.setStatus(0);

			this.functionResolver.invoke(this, functionEventArgs);

			result = functionEventArgs.getValue();
			status = functionEventArgs.getStatus();
		}

		if (status == 1)
			throw new ExpressionException(Strings.format("Undefined function \"{0}\"", functionName), symbolPos);

		if (status == 2)
			throw new ExpressionException("Wrong number of function parameters", symbolPos);

		return result;
	}

	/**
	 * Expects the reader on '('. Commas split only at nesting level 1, so "f(g(1,2),3)" gives two
	 * arguments; "f()" gives none, and an empty slot as in "f(1,)" evaluates to 0.
	 */
	protected ArgumentList readArguments(ExpressionReader r)
	{
		r.advance();

		ArgumentList args = new ArgumentList();

		r.skipWhitespace();
		if (r.peek() != ')')
		{
			int startPos = r.getPosition();
			int funcDepth = 1;

			while (!r.isAtEnd())
			{
				if (r.peek() == ',' && funcDepth == 1)
				{
					args.add(this.readSubexpression(r, startPos));
					startPos = r.getPosition() + 1;
				}

				if (r.peek() == ')')
				{
					funcDepth--;
					if (funcDepth == 0)
					{
						args.add(this.readSubexpression(r, startPos));
						break;
					}
				}
				else if (r.peek() == '(')
				{
					funcDepth++;
				}

				r.advance();
			}
		}

		if (r.peek() != ')')
			throw new ExpressionException("Closing parenthesis expected", r.getPosition());

		r.advance();
		return args;
	}

	/**
	 * Adds startPos to map slice-relative error positions back: in "f(1, 2+)" the slice " 2+"
	 * starts at 4, so its error at 3 is reported at 7.
	 */
	protected double readSubexpression(ExpressionReader r, int startPos)
	{
		String subexpression = Strings.EMPTY;

		try
		{
			subexpression = r.substring(startPos, r.getPosition());
			return this.evaluate(subexpression);
		}
		catch (ExpressionException exc)
		{
			Check.reportError(subexpression);
			exc.setPosition(exc.getPosition() + startPos);
			throw exc;
		}
	}

	/**
	 * Same status handling as callFunction, but only status 1 is an error.
	 */
	protected double resolveSymbol(String symbol, int symbolPos)
	{
		double result = 0;
		int status = 1;

		if (this.symbolResolver != null)
		{
			SymbolEventArgs symbolEventArgs = new SymbolEventArgs();
			symbolEventArgs.setSymbol(symbol);
			symbolEventArgs.setValue(result);
			symbolEventArgs.setStatus(0);

			this.symbolResolver.invoke(this, symbolEventArgs);

			result = symbolEventArgs.getValue();
			status = symbolEventArgs.getStatus();
		}

		if (status == 1)
			throw new ExpressionException(Strings.format("Undefined symbol \"{0}\"", symbol), symbolPos);

		return result;
	}

	/**
	 * Each operator pops its operands with the stack top as the right-hand side, so 8 2 - gives 6
	 * and 8 2 / gives 4; an empty token list returns 0.
	 */
	protected double evaluatePostfix(EntryList<String> tokens)
	{
		Stack<Double> operandStack = new Stack<Double>();

		Iterator<String> tokensIterator = tokens.iterator();
		try
		{
			while (tokensIterator.hasNext())
			{
				String token = tokensIterator.next();
				int length = 0;

				for (int i = 0, n = token.length(); i < n; i++)
				{
					char c = token.charAt(i);
					if (CharUtils.isDigit(c) || c == this.decimalSeparator)
						length++;
				}

				double parsedNumber = 0;
				double[] d = new double[] { parsedNumber };
				boolean isNumber = tryParseDoubles(token, d);
				parsedNumber = d[0];

				if (isNumber)
				{
					operandStack.push(parsedNumber);
					continue;
				}

				if ("+".equals(token))
				{
					operandStack.push(operandStack.pop() + operandStack.pop());
				}
				else if ("-".equals(token))
				{
					double rhs = operandStack.pop();
					operandStack.push(operandStack.pop() - rhs);
				}
				else if ("*".equals(token))
				{
					operandStack.push(operandStack.pop() * operandStack.pop());
				}
				else if ("/".equals(token))
				{
					double rhs = operandStack.pop();
					operandStack.push(operandStack.pop() / rhs);
				}
				else if ("\u0080".equals(token))
				{
					operandStack.push(-operandStack.pop());
				}
			}
		}
		finally
		{
			if (ImageHelper.isInstanceOf(tokensIterator, Disposable.class))
			{
				((Disposable) (tokensIterator)).dispose();
			}
		}

		return (operandStack.size() > 0) ? operandStack.pop() : 0;
	}

	/**
	 * Precedence comes from the token's index in the operators table: + and - are 1, * and / are
	 * 2, ^ is 3, the unary marker is 10, and anything else, including "(", is 0.
	 */
	protected static int getPrecedence(String op)
	{
		switch (operators.indexOf(op))
		{
			case 0:
				return 1;

			case 1:
				return 1;

			case 2:
				return 2;

			case 3:
				return 2;

			case 4:
				return 3;

			case 5:
				return 10;
		}

		return 0;
	}
}
