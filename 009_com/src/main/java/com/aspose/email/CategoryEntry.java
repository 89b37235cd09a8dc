/*
 * Holds one Outlook category for sending. getContent writes its display name and its lower-cased
 * color into a new object. setContent builds a replacement OutlookCategory from the response. The
 * path is always the fixed category resource path, while the identifier parsed from the category
 * id supplies order and title.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.hv.c;

class CategoryEntry extends ContentEntry<OutlookCategory>
{
	private OutlookCategory category;
	private final ItemIdentifier uri;

	public CategoryEntry(EntryContext context, final OutlookCategory value)
	{
		super(context);
		category = value;
		uri = ItemIdentifier.parse(value.getId());
	}

	@Override
	public String getPath()
	{
		return OutlookCategory.resourcePath;
	}

	@Override
	protected int getKind()
	{
		return 1;
	}

	@Override
	public int getOrder()
	{
		return uri == null || uri.getOrder() == 0 ? super.getOrder() : uri.getOrder();
	}

	@Override
	public String getTitle()
	{
		return uri == null || uri.getOrder() == 0 ? super.getTitle() : uri.getTitle();
	}

	@Override
	protected String getContent()
	{
		c category = new c();
		category.d(StringDecoder.decode(new byte[]{}), this.category.getDisplayName());
		category.d(StringDecoder.decode(new byte[]{}), this.category.getColor().toLowerCase());
		return category.toString();
	}

	@Override
	protected void setContent(String value)
	{
		c category = new c(value);
		// The new identifier has kind 4 and lies under the category resource path. It keeps this
		// entry's order, and keeps its title only when that order is nonzero.
		ItemIdentifier uri = new ItemIdentifier(4, category.g(""), null, OutlookCategory.resourcePath, this.uri == null ? 0 : this.uri.getOrder(), this.uri == null || this.uri.getOrder() == 0 ? null : this.uri.getTitle());
		OutlookCategory newCategory = new OutlookCategory(category.g(StringDecoder.decode(new byte[]{})), -1);
		// Color is upper-cased on read, the reverse of the lower-casing in getContent.
		newCategory.setColor(category.g(StringDecoder.decode(new byte[]{})).toUpperCase());
		newCategory.setId(ItemIdentifier.toId(uri));
		this.setValue(newCategory);
	}

}
