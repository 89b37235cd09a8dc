/*
 * Answers page-related script calls against the wrapped LayoutRegistry. The page-number and
 * page-span queries take an ItemKey from the first argument and are answered only while the
 * registry's isDirty flag is set. The ready attribute reports that same flag, and every other
 * registered method returns undefined. A name not in the table throws a JsException.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.binding.PageBase;
import com.aspose.p6a2feef8.layout.ItemKey;
import com.aspose.p6a2feef8.layout.LayoutRegistry;
import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* page functions
*/
public class PageNode extends PageBase
{
	@Override
	public void registerAttributes()
	{
		defineMethod("absPage");
		defineMethod("absPageCount");
		defineMethod("absPageSpan");
		defineMethod("h");
		defineMethod("page");
		defineMethod("pageContent");
		defineMethod("pageCount");
		defineMethod("pageSpan");
		defineMethod("relayout");
		defineMethod("relayoutPageArea");
		defineMethod("w");
		defineMethod("x");
		defineMethod("y");
		
		defineAttribute("ready", 1);
	}
	
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(LayoutRegistry.class);

	@Override
	public TypeInfoBase getSchemaType()
	{
		return typeKey;
	}

	/**
	 * A name's position in this list is its case number in invokeFunction. Methods are listed by
	 * bare name, and only the ready attribute carries a get_ prefix.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(				
		"absPage", "page", "absPageCount", 
		"pageCount", "absPageSpan", "pageSpan", "pageContent", "h", "relayout", 
		"relayoutPageArea", "w", "x", "y", "get_ready");
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisValue, JsValue[] args)
	{
		LayoutRegistry pageset = (LayoutRegistry)thisValue.unwrap();
		
		switch (propertyNames.indexOf(name))
		{
			case 0: // absPage
			case 1: // page
				// While isDirty() is false, no lookup is done and the call yields undefined.
				// Otherwise it returns getFirstIndex's result for the key as a number.
				if (!pageset.isDirty())
					return getUndefined();
				return wrapNumber(pageset.getFirstIndex(
					(ItemKey)args[0].unwrapValue()));

			case 2: // absPageCount 
			case 3: // pageCount:
				return getUndefined();

			case 4: // absPageSpan 
			case 5: // pageSpan:
				// Uses the same isDirty guard as the page query, but returns countIndices for the
				// key.
				if (!pageset.isDirty())
					return getUndefined();
				return wrapNumber(pageset.countIndices(
					(ItemKey)args[0].unwrapValue()));
				
			case 6: // pageContent:
				return getUndefined();
				
			case 7: // h:
				return getUndefined();
				
			case 8: // relayout:
				return getUndefined();
				
			case 9: // relayoutPageArea:
				return getUndefined();
				
			case 10: // w:
				return getUndefined();
				
			case 11: // x:
				return getUndefined();
				
			case 12: // y:
				return getUndefined();
				
			case 13: // get_ready:
				// Returns the same flag that gates the page and span queries above.
				return wrapBoolean(pageset.isDirty());

			default:
				throw new JsException("unknown function");
		}
	}
}
