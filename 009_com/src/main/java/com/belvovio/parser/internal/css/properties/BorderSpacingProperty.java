/*
 * Parses border-spacing into a two-item NodeList2. parseValue walks the value chain, parsing each
 * token with the inherited InheritHandler logic, and rejects negative lengths. A single value is
 * duplicated so both entries share it, and any third value is rejected.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.ported.rendering.engine.css.interop.CStructHelper;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.ported.rendering.engine.system.collections.Generic.ItemList;

/**
 * <i>'border-spacing'</i> property.
 */
public class BorderSpacingProperty extends InheritHandler
{
	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-spacing";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_SPACING;
	}

	/** {@inheritDoc} */ 
	@Override
	public Node2 parseValue(CssValue value, StyleContext context)
	{
		ItemList<Node2> resultList = new ItemList<Node2>();
		// The do-while parses before it tests, and it calls value.getNext() in the first pass, so
		// value must be non-null on entry.
		do
		{
			// Each token is parsed on its own by the base class, and any failure there propagates
			// unchanged.
			Node2 item = super.parseValue(value, context);
			CssValueBase unitLength = CStructHelper.cast(item, CssValueBase.class);
			// Only integer-length and length results are sign-checked, after scaling to their own
			// unit. A value below zero, such as '-2px', throws with the formatted value, before
			// the count is checked.
			if ( ( unitLength != null && ( CStructHelper.is(unitLength, CssIntegerLength.class) ||
					CStructHelper.is(unitLength, CssLength.class) ) ) &&
					( unitLength.scale(unitLength.getUnit()) < 0 ) )
			{
				throw ErrorFactory.invalidPropertyValue(unitLength.format());
			}
			resultList.addItem(item);
			value = value.getNext();
		} while (value != null);

		// One value fills both entries: '5px' becomes [5px, 5px].
		if (resultList.size() == 1)
		{
			resultList.addItem(resultList.get_Item(0));
		}
		// Three or more values throw, naming the third. Exactly two pass unchanged.
		if (resultList.size() > 2)
		{
			throw invalidKeyword(resultList.get_Item(2).toString());
		}

		return new NodeList2(resultList);
	}
}
