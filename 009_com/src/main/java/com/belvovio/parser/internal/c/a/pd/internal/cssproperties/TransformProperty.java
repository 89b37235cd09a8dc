/*
 * Turns a transform value made of function calls into a list of function objects, each holding its
 * name and its converted numeric arguments. parseValue accepts only a function node and otherwise
 * returns the initial value, a list holding none. The private walk recurses along the
 * getPreviousSibling chain and into each function's children, carrying the current function node
 * and its pending argument list. When a chain runs out, flushPendingFunction appends the collected
 * function to the result list and clears the arguments. Each value adds a stack frame, so long
 * values deepen the recursion.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.CssFunction;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;

public class TransformProperty extends PropertyParser
{
	@Override
	public String getPropertyName()
	{
		return "transform";
	}

	@Override
	public CssValueType getValueType()
	{
		return CssValueType.TRANSFORM;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValueBase parseValue(CssValue val, CascadeResolver style)
	{
		switch (val.getType())
		{
			// Only a function node starts a walk; every other type falls through to the initial
			// value.
			case 41: // function
				CssValueList resultList = new CssValueList();
				parseTransformFunctions(val, resultList, null, null);
				return resultList;
		}

		return getInitialValue();
	}

	@Override
	public CssValueBase getInitialValue()
	{
		return new CssValueList(new CssValueBase[] { CssKeywords.NamedColors.NONE });
	}

	private void parseTransformFunctions(CssValue val, CssValueList resultList, CssValue currentFunctionName, Future2<CssValueBase> currentArgumentList)
	{
		// Null ends one chain, either a function's children or the outer siblings, so any pending
		// function is completed here.
		if (val == null)
		{
			flushPendingFunction(resultList, currentFunctionName, currentArgumentList);
			return;
		}
		
		AbstractCssValue unitValue = null;
		switch (val.getType())
		{
			// Type 0 adds no argument, but the walk still moves on to the previous sibling.
			case 0:
				break;
			// Only type 13 reads getLength; each other numeric case wraps getNumber in a
			// LengthValue with the unit code shown.
			case 13:
				unitValue = new PercentOrUnitValue(val.getLength(), 1);
				break;
			case 14:
				unitValue = new LengthValue(val.getNumber(), 1);
				break;
			case 15:
				unitValue = new LengthValue(val.getNumber(), 3);
				break;
			case 16:
				unitValue = new LengthValue(val.getNumber(), 4);
				break;
			case 17:
				unitValue = new LengthValue(val.getNumber(), 5);
				break;
			case 18:
				unitValue = new LengthValue(val.getNumber(), 8);
				break;
			case 19:
				unitValue = new LengthValue(val.getNumber(), 6);
				break;
			case 20:
				unitValue = new LengthValue(val.getNumber(), 7);
				break;
			case 21:
				unitValue = new LengthValue(val.getNumber(), 9);
				break;
			case 22:
				unitValue = new LengthValue(val.getNumber(), 10);
				break;
			case 23:
				unitValue = new LengthValue(val.getNumber(), 2);
				break;
			case 28:
				unitValue = new LengthValue(val.getNumber(), 11);
				break;
			case 41: // function: close the previous one, then collect the arguments of this one
				flushPendingFunction(resultList, currentFunctionName, currentArgumentList);
				currentArgumentList = new Future2<CssValueBase>();
				currentFunctionName = val;
				// The children collect into the new list; their null end flushes this function and
				// clears the list, so the later flush on the outer chain finds it empty and does
				// not add it twice.
				parseTransformFunctions(val.getFirstChild(), resultList, currentFunctionName, currentArgumentList);
				break;
			case 48:
				unitValue = new LengthValue(val.getNumber(), 19);
				break;
			case 49:
				unitValue = new LengthValue(val.getNumber(), 20);
				break;
			default:
				// Any other lexical type stops the whole parse.
				throw CssErrors.unsupportedLexicalUnit(val.getType());
		}

		if (unitValue != null)
		{
			// A number seen outside any function still gets a list, but flushPendingFunction drops
			// it while no function name is set.
			if (currentArgumentList == null)
			{
				currentArgumentList = new Future2<CssValueBase>();
			}

			currentArgumentList.addItem(unitValue);
		}

		parseTransformFunctions(val.getPreviousSibling(), resultList, currentFunctionName, currentArgumentList);
	}

	private void flushPendingFunction(CssValueList resultList, CssValue currentFunctionName, Future2<CssValueBase> currentArgumentList)
	{
		if (currentFunctionName == null)
		{
			return;
		}

		// A function with no collected arguments, such as one with no children, is left out of the
		// result.
		if (currentArgumentList == null || currentArgumentList.size() == 0)
		{
			return;
		}

		CssFunction function = new CssFunction(currentFunctionName.getText(), currentArgumentList.toArray(new CssValueBase[0]));
		if (resultList == null)
		{
			resultList = new CssValueList();
		}

		resultList.add(function);
		// Clearing after adding keeps a second flush of the same function from appending it again.
		currentArgumentList.clear();
	}
}
