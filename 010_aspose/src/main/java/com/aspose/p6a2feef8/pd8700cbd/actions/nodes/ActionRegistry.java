package com.aspose.p6a2feef8.pd8700cbd.actions.nodes;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import java.util.Iterator;

public class ActionRegistry
{
	private int nextId = 0;
	private Hashtable actions = new Hashtable();

	public String assignName(Action action)
	{
		// Incremented before the alias check, so a failed call still uses up a number.
		nextId++;
		String value = action.getAlias();
		if (value == null)
			throw new ParseException("Action class is not compatible");

		// With alias "x", successive calls give "x1", then "x2".
		return StringHelper.concat(value, IntConverter.toText(nextId));
	}

	public Action getAction(String name)
	{
		return (Action)actions.get_Item(name);
	}

	public Action resolveAction(Action node)
	{
		// The name is assigned even when an equivalent action is then returned instead.
		if (!node.hasName())
			node.setName(assignName(node));
		Action action = findEquivalent(node);
		// Only an action with no match is stored, keyed by its name. An existing key is
		// overwritten.
		if (action == node)
			actions.set_Item(node.getName(), node);
		return action;
	}

	public void clearActions()
	{
		actions.clear();
	}

	// Returns an already registered action matching the given one, or the given one itself.
	private Action findEquivalent(Action node)
	{
		// Linear scan in table order. The first match wins.
		Iterator iterator = actions.getValues().iterator();
		while (iterator.hasNext())
		{
			Action action = (Action)iterator.next();
			if (action.matches(node))
				return action;
		}
		return node;
	}
}
