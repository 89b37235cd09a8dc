package com.aspose.handlers;

import com.aspose.css.Context2;
import com.aspose.css.StyleValue;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.css.handlers.values.PageRuleBlock;

/**
 * Counter style rule accessor.
 */
public class CounterStyleRule extends CachedStyleCollection
{
	/**
	 * The page.
	 */
	private Node2 page;

	/**
	 * Initializes a new instance of the <see cref="CounterStyleRule"/> class.
	 * @param element The element.
	 * @param page The page.
	 */
	public CounterStyleRule(PageRuleBlock element, Node2 page, StyleHost resolver)
	{
		super(element, resolver);
		this.page = page;
	}

	/**
	 * Sets entry.
	 * @param index Index of property.
	 * @param name The value to set.
	 * @param value True if the value is important.
	 */
	@Override public void setEntry(int index, StyleValue name, boolean value)
	{
		// The cached collection is updated first, then the change is copied to the page's rule
		// block.
		super.setEntry(index, name, value);

		// The cast throws if the page is not a Context2. The dirty flag is cleared because the
		// block now holds the same value and importance as this collection.
		PageRuleBlock block = page == null ? null : ((Context2)page).getPageRule(null);
		if (block != null)
		{
			block.setValue(index, name);
			block.setImportant(index, value);
			block.setDirty(index, false);
		}
	}

	/**
	 * Parse list of properties.
	 * @param styles The input styles.
	 */
	@Override protected AbstractStyleCollection parse(String styles)
	{
		// Parsed through the rule set resolved for the page; the cast fails if the result is not a
		// style collection.
		return (AbstractStyleCollection)getNames().resolveRuleSet(styles, page);
	}
}
