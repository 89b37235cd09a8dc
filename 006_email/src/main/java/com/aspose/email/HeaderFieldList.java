/*
 * Ordered list of HeaderField entries with case-insensitive lookup, filtering and removal by name.
 * add appends without checking, so one name can appear several times. addOrReplace first drops
 * every entry with the same name. parse builds the list from "name=value" strings, creating each
 * entry through the default HeaderFactory.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class HeaderFieldList
{
	private List<HeaderField> items;

    List<HeaderField> getItems() { return this.items; }

	public HeaderFieldList()
	{
		this(false);
	}

	HeaderFieldList(boolean skipConstruction)
	{
		this.items = new List<HeaderField>();
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		for (HeaderField header : this.items)
		{
			// Each entry is preceded by ';', so headers a and b render as ";a;b" and an empty list
			// renders no separators.
			builder.append(';');
			builder.append(header.toString());
		}

		return builder.toString();
	}

	public final HeaderField findByName(String name)
	{
		if (this.items == null)
			return null;

		for (HeaderField header : this.items)
			if (StringUtils.compare(name, header.getName(), true) == 0)
				return header;

		return null;
	}

	public final HeaderFieldList filterByName(String name)
	{
		HeaderFieldList list = new HeaderFieldList();

		for (HeaderField header : this.items)
			if (StringUtils.compare(header.getName(), name, true) == 0)
				list.add(header);

		return list;
	}

	public final boolean add(HeaderField header)
	{
		this.items.addItem(header);
		return true;
	}

	public final boolean addOrReplace(HeaderField header)
	{
		if (header != null)
		{
			// Matches are gathered into a separate list first, so removing them does not change
			// the list being iterated.
			HeaderFieldList matches = this.filterByName(header.getName());

			for (HeaderField head : matches.getItems())
			{
				this.remove(head);
			}

			return this.add(header);
		}

		return false;
	}

	public final boolean remove(HeaderField header)
	{
		// The result reports whether the entry was present before removal, not whether the removal
		// call did anything.
		boolean result = this.items.containsItem(header);

		this.items.removeItem(header);

		return result;
	}

	public final HeaderField removeByName(String name)
	{
		HeaderField header = null;
		int location = -1;

		// Only the first case-insensitive match is removed, even when later entries share the
		// name.
		for (int i = 0; i < this.items.size(); ++i)
		{
			header = (HeaderField)this.items.get_Item(i);
			if (StringUtils.compare(header.getName(), name, true) == 0)
			{
				location = i;
				break;
			}
		}

		if (location >= 0)
			this.items.removeAt(location);

		return header;
	}

	public final int getCount()
	{
		return this.items.size();
	}

	static HeaderFieldList parse(String[] rawHeaders)
	{
		ArgumentChecks.requireNonNull(rawHeaders, XorStringDecoder.decode(new byte[] {}));

		HeaderFieldList headers = new HeaderFieldList();
		HeaderFactory headerFactory = DefaultHeaderFactory.getInstance();
		String name;
		String value;
		int location;

		for (String rawHeader : rawHeaders)
		{
			if (!StringUtils.isNullOrEmpty(rawHeader))
			{
				// The split is at the first '=', so "a=b=c" gives name "a" and value "b=c". With
				// no '=' the whole string is the name, and "a=" gives an empty value.
				location = StringUtils.indexOf(rawHeader, '=');
				name = location < 0 ? rawHeader : StringUtils.substring(rawHeader, 0, location);
				value = location >= 0 && location < rawHeader.length() - 1
					? StringUtils.substring(rawHeader, location + 1)
					: StringUtils.EMPTY;

				// Entries with one fixed name whose value starts with a fixed prefix are skipped
				// and never reach the factory.
				if (StringUtils.areEqual(XorStringDecoder.decode(new byte[] {}), name)
					&& StringUtils.startsWith(value, XorStringDecoder.decode(new byte[] {})))
					continue;

				headers.add(headerFactory.createHeader(name, value));
			}
		}

		return headers;
	}

}
