/*
 * Keeps page selector items in one list and their names in a parallel list. addRule appends to
 * both, while addName appends only a name that is not already present, so names can outnumber
 * rules. size, getText and getName read the names list. matchesAny, getRule and the iterators read
 * the rules list.
 */
package com.aspose.handlers;

import com.aspose.css.PageSetup;
import com.aspose.css.RuleCollection;
import com.aspose.css.handlers.selectors.SelectorItem;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * @hide
 */
public class RuleList implements RuleCollection, IGenericEnumerable<SelectorItem>
{
	/**
	 * Names are kept in insertion order. Some names have no matching rule, and addRule can add the
	 * same name twice.
	 */
	private List<String> names = new List<String>();

	private List<SelectorItem> rules = new List<SelectorItem>();

	/**
	 * @hide
	 */
	@Override
	public String getText()
	{
		if (size() == 0)
		{
			return StringUtils.EMPTY;
		}

		TextBuilder builder = new TextBuilder();
		// Joins the names with ", ": names a, b, c give "a, b, c". An empty list gives an empty
		// string.
		builder.append(names.get_Item(0));

		for (int i = 1; i < size(); i++)
		{
			builder.append(", ");
			builder.append(names.get_Item(i));
		}

		return builder.toString();
	}

	/**
	 * @hide
	 */
	@Override
	public long size()
	{
		return ValueConverter.toLong(names.size(), 9);
	}

	/**
	 * @hide
	 */
	@Override
	public String getName(int index)
	{
		// The non-short-circuit OR accepts only 0 to size-1. With three names, index 3 or -1
		// returns null, and on an empty list every index returns null.
		if (!(index < 0 | index > names.size() - 1))
		{
			return names.get_Item(index);
		}
		else
		{
			return null;
		}
	}

	/**
	 * @hide
	 */
	public SelectorItem getRule(int index)
	{
		if (!(index < 0 | index > rules.size() - 1))
		{
			return rules.get_Item(index);
		}
		else
		{
			return null;
		}
	}

	/**
	 * @hide
	 */
	@Override
	public void removeName(String name)
	{
		// The first rule with the same name goes too, if there is one. Only the first match is
		// removed.
		int i = names.indexOf(name);
		if (i != -1)
		{
			names.removeAt(i);
			for (int j = 0; j < rules.size(); j++)
			{
				String ruleName = rules.get_Item(j).getName();
				// Compares with equals, treating two nulls as equal.
				if (name == null ? ruleName == null : name.equals(ruleName))
				{
					rules.removeAt(j);
					break;
				}
			}
		}
	}

	/**
	 * @hide
	 */
	@Override
	public void addName(String name)
	{
		// Skips a name already present, so addName never adds a duplicate, unlike addRule.
		if (names.indexOf(name) == -1)
		{
			names.addItem(name);
		}
	}

	/**
	 * @hide
	 */
	public void addRule(SelectorItem rule)
	{
		rules.addItem(rule);
		names.addItem(rule.getName());
	}

	/**
	 * @hide
	 */
	public boolean matchesAny(PageSetup page)
	{
		// Returns at the first rule that matches the page; an empty list gives false.
		for (SelectorItem rule : rules)
		{
			if (rule.matches(page))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Walks the names, which can differ from the rules that iterator and iterate walk.
	 */
	public IGenericEnumerator<String> nameIterator()
	{
		return names.iterator();
	}

	@Override
	public IGenericEnumerator<SelectorItem> iterator()
	{
		return rules.iterator();
	}

	/**
	 * @hide
	 */
	public IEnumerator iterate()
	{
		return iterator();
	}
}
