/*
 * Ordered list of HeaderField objects with name lookup, removal and replacement. parse splits
 * name=value strings and builds each field through the shared HeaderFactoryRegistry. Name
 * comparisons go through StringUtil.compareIgnoreCase, and duplicate names are kept unless
 * addOrReplace is used.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class HeaderFieldList {
	private List<HeaderField> items;
	List<HeaderField> getItems()
	{
		return items;
	}

	public HeaderFieldList(){
		this(false);
	}

	HeaderFieldList(boolean makeCopy) {
		 items = new List<HeaderField>();
	}

	 @Override
	public String toString()
	{
		// Each field is preceded by a semicolon, so fields a and b give ";a;b" and an empty list
		// gives an empty string.
		TextBuilder text = new TextBuilder();
		for (HeaderField field : items)
		{
			text.append(';');
			text.append(field.toString());
		}
		return text.toString();
	}

	 public final HeaderField findByName(String name) {
		if (items == null) {
			return null;
		}

		// Returns the first match in insertion order, or null when nothing matches.
		for (HeaderField field : items) {
			if (StringUtil.compareIgnoreCase(name, field.getName(), true) == 0) {
				return field;
			}
		}

		return null;
	}

	 public final HeaderFieldList filterByName(String name)
	{
		HeaderFieldList matched = new HeaderFieldList();
		for (HeaderField field : this.items)
		{
			if (StringUtil.compareIgnoreCase(field.getName(), name, true) == 0)
			{
				matched.add(field);
			}
		}
		return matched;
	}

	 public final boolean add(HeaderField field)
	{
		items.addItem(field);
		return true;
	}
	 
	 public final boolean addOrReplace(HeaderField field)
		{
			if (field != null)
			{
				// Matches are gathered into a separate list first, so items is not changed while
				// it is being iterated. Every same-name field is removed before the new one is
				// appended at the end.
				HeaderFieldList existing = this.filterByName(field.getName());
				for (HeaderField oldField : existing.items)
				{
					this.remove(oldField);
				}

				return this.add(field);
			}

			return false;
		}

	  public final boolean remove(HeaderField field)
		{
			// The result tells whether the field was present before removal.
			boolean contains = items.containsItem(field);
			items.removeItem(field);
			return contains;
		}


	public final HeaderField removeByName(String name)
{
	HeaderField field = null;
	int at = -1;
	for (int i = 0; i < (int)items.size(); i++)
	{
		field = items.get_Item(i);
		if (StringUtil.compareIgnoreCase(field.getName(), name, true) == 0)
		{
			at = i;
			break;
		}
	}
	if (at > -1)
	{
		items.removeAt(at);
	}

        return field;
}

public final int getCount(){
	return items.size();
}

static HeaderFieldList parse(String[] values)
	{
	ArgumentGuard.requireNonNull(values, ByteStringDecoder.decode
	(new byte[] {}));

		HeaderFieldList list = new HeaderFieldList();
		HeaderFactoryRegistry registry = HeaderFactoryRegistry.getInstance();
		for (String value : values)
		{
			if (StringUtil.isNullOrEmpty(value))
			{
				continue;
			}

			// Split at the first '=': "a=b=c" gives key "a" and value "b=c", while "a" and "a="
			// both give key "a" with an empty value.
			int p = StringUtil.indexOf(value, '=');
			String key = p < 0 ? value : StringUtil.substring(value, 0, p);
			String val = p >= 0 && p < value.length() - 1 ? StringUtil.substring(value, p + 1) : StringUtil.EMPTY;
			// Entries matching both markers are skipped
			if (StringUtil.startsWith(ByteStringDecoder.decode
					(new byte[] {}), key) && StringUtil.endsWith(val, ByteStringDecoder.decode
							(new byte[] {})))
			{
				continue;
			}

			list.add(registry.create(key, val));
		}

		return list;
	}
}
