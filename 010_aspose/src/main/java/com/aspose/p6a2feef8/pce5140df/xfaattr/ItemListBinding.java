/*
 * Exposes an ItemList host object to scripts. registerAttributes declares five methods and a
 * length attribute. invokeFunction turns each call name into an index through methodNames, casts
 * the host object to ItemList, and runs the matching list operation. Lookups return the found node
 * wrapped for the script side, or undefined when it is missing. Mutating calls also return
 * undefined.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.FunctionNode;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ItemListBinding extends FunctionNode
{
	private final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(ItemList.class);
	/**
	 * The order of these names sets the case numbers in invokeFunction: append is 0 and get_length
	 * is 5. Reordering the names without renumbering the cases sends calls to the wrong branch.
	 */
	private final static DrawingElementNames methodNames = new DrawingElementNames("append", "insert", "item", "namedItem", "remove","get_length");

	@Override
	public void registerAttributes()
	{
		addMethod("append");
		addMethod("insert");
		addMethod("item");
		addMethod("namedItem");
		addMethod("remove");

		// length is an attribute rather than a method. Reads reach invokeFunction as get_length,
		// which is case 5.
		addAttribute("length", 1);
	}

	@Override
	public TypeInfoBase getDescriptor()
	{
		return typeRef;
	}

	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] arguments)
	{
		// Every branch needs the host object to be an ItemList; the cast fails for any other type.
		ItemList itemList = (ItemList) thisObject.getHostObject();
		switch (methodNames.indexOf(name))
		{
			case 0: // append(item)
				itemList.addItem((AbstractNode) arguments[0].getObject());
				break;
			case 1: // insert(item, before)
				itemList.insertItemBefore((AbstractNode) arguments[0].getObject(), (AbstractNode) arguments[1].getObject());
				break;
			case 2: // item(index)
				// The script index is converted with toInt before the lookup. A null item falls
				// through to undefined instead of being wrapped.
				AbstractNode item1 = itemList.getItemAt(arguments[0].toInt());
				if (item1 == null)
				{
					return undefinedValue();
				}
				// The node is wrapped together with its identity from NumberComparer.identityOf,
				// so the script side receives a handle to the same node.
				return wrapNode(item1, NumberComparer.identityOf(item1));
			case 3: // namedItem(name)
				AbstractNode item2 = itemList.findItemByName(arguments[0].toString());
				if (item2 == null)
				{
					return undefinedValue();
				}
				return wrapNode(item2, NumberComparer.identityOf(item2));
			case 4: // remove(item)
				itemList.removeItem((AbstractNode) arguments[0].getObject());
				break;
			case 5: // get_length()
				// Returns the current count as a script number, for example 3 after three appends
				// and no removals.
				return numberValue(itemList.getCount());
			default:
				// Reached for any name that no case above matches, including names that are
				// registered elsewhere but not listed in methodNames.
				throw new JsException("unknown function");
		}

		// append, insert and remove break out of the switch and end here, so scripts get undefined
		// back from them.
		return undefinedValue();
	}
}
