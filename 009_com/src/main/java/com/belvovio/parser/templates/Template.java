package com.belvovio.parser.templates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds its own copy of the items, checked once on construction; items are kept in the given
 * order.
 */
public class Template implements Iterable<TemplateItem> {
    private final List<TemplateItem> items;
    private final TemplateOptions options;

    public Template(Iterable<? extends TemplateItem> items) {
		this(items, null);
	}

    public Template(Iterable<? extends TemplateItem> items, TemplateOptions options) {
		if (items == null)
			throw new IllegalArgumentException("items");

		// Copying means later changes to the passed iterable do not reach this template.
		this.items = new ArrayList<TemplateItem>();
        for(TemplateItem item: items)
			this.items.add(item);

		this.options = options;

		this.checkState();
    }

    /** Returns count of items.
	 * @return Count of items. */
    public int getCount() {
		return items.size();
	}

    /** Returns Template Item by index.
	 * @param index Index of an item.
	 * @return Item. */
    public TemplateItem get(int index) {
		return items.get(index);
	}
	
	private void checkState() {
        List<String> names = new ArrayList<String>();

        for (TemplateItem item : items) {
			// check that item is not null
			if (item == null)
				throw new IllegalArgumentException();

			// check that item name is unique in template
			if (names.contains(item.getName()))
				throw new IllegalArgumentException();

			// check that item linked position linked field exists in template
            TemplateField field = (item instanceof TemplateField) ? (TemplateField)item : null;
            // Names holds only earlier items, so a linked field must be listed before the field
            // that links to it; self-links fail. Matching is exact and the linked name is
            // upper-cased, so the target needs an upper-case name.
            if (field != null && field.getPosition() instanceof TemplateLinkedPosition &&
				!names.contains(((TemplateLinkedPosition)field.getPosition()).getLinkedFieldName()))
				throw new IllegalArgumentException();

			// add item name
			names.add(item.getName());
		}
	}

	/** Returns options. */
    public TemplateOptions getOptions()  {
		return this.options;
	}

    @Override
    public Iterator<TemplateItem> iterator() {
        return items.iterator();
    }
}
