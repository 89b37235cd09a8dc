/*
 * Provides a shared evaluator with a small built-in library. The static initialiser creates one
 * ExpressionEvaluator and combines one symbol handler and one function handler, which forward to
 * applySymbol and applyFunction. evaluate delegates to that single instance, so every caller
 * shares the same handler setup.
 */
package com.belvovio.parser.internal.core.common.impl.tools.expressions;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.impl.tools.lists.ArgumentList;

public final class MathFunctions
{
	private final static ExpressionEvaluator evaluator;
	
	static
	{
		evaluator = new ExpressionEvaluator();
		evaluator.symbolHandlers.combine(new ExpressionEvaluator.SymbolHandler() {
	        @Override
	        public void handle(Object sender, SymbolCall record)
	        {
	            MathFunctions.applySymbol(sender, record);
	        }
	    });

	    evaluator.functionHandlers.combine(new ExpressionEvaluator.FunctionHandler() {
	        @Override
	        public void handle(Object sender, FunctionCall record)
	        {
	            MathFunctions.applyFunction(sender, record);
	        }
	    });
	}

	public static double evaluate(String program)
	{
		return evaluator.evaluate(program);
	}

	/**
	 * Recognises only pi; any other name sets state 1, which makes resolveSymbol throw an
	 * undefined-symbol error at the name's column.
	 */
	private static void applySymbol(Object sender, SymbolCall record)
	{
		if (StringHelper.compareWithCase(record.getName(), "pi", true) == 0)
			record.setValue(3.141592653589793);
		else
			record.setState(1); //Undefined symbol.
	}

	/**
	 * Compares the function name against each built-in in turn. A known name with the expected
	 * argument count sets the result, a known name with any other count sets state 2, and an
	 * unknown name sets state 1; callFunction turns the last two into errors. Arguments arrive
	 * already evaluated as doubles.
	 */
	private static void applyFunction(Object sender, FunctionCall record)
	{
		ArgumentList arguments;

		arguments = record.getArguments();

		if (StringHelper.compareWithCase(record.getName(), "abs", true) == 0)
		{
			if (arguments.count() == 1)
				record.setResult(MathHelper.abs(arguments.get(0)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "pow", true) == 0)
		{
			if (arguments.count() == 2)
				record.setResult(MathHelper.pow(arguments.get(0), arguments.get(1)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "round", true) == 0)
		{
			if (arguments.count() == 1)
				record.setResult(MathHelper.roundHalfEven(arguments.get(0)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "sqrt", true) == 0)
		{
			if (arguments.count() == 1)
				record.setResult(MathHelper.sqrt(arguments.get(0)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "cos", true) == 0)
		{
			if (arguments.count() == 1)
				record.setResult(MathHelper.cos(arguments.get(0)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "sin", true) == 0)
		{
			if (arguments.count() == 1)
				record.setResult(MathHelper.sin(arguments.get(0)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "atan2", true) == 0)
		{
			if (arguments.count() == 2)
				record.setResult(MathHelper.atan2(arguments.get(0), arguments.get(1)));
			else
				record.setState(2); //Wrong number of parameters.
		}
		else if (StringHelper.compareWithCase(record.getName(), "if", true) == 0)
		{
			// Any nonzero first argument counts as true. Both branches were evaluated before this
			// call, so an error in the branch that is not chosen still throws.
			if (arguments.count() == 3)
			{
				if (arguments.get(0) != 0)
					record.setResult(arguments.get(1));
				else
					record.setResult(arguments.get(2));
			}
			else
				record.setState(2); //Wrong number of parameters.
		}
		else
			record.setState(1); //Undefined function.
	}
}
