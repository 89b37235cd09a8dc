/*
 * Reads back an Outlook category addressed by an identifier, without holding a category to send.
 * The path is the category resource path plus the identifier's id.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class CategoryUriEntry extends ContentEntry<OutlookCategory>
{
	private ItemIdentifier uri;

	public CategoryUriEntry(EntryContext context, final String uri)
	{
		super(context);
		this.uri = ItemIdentifier.parse(uri);
	}

	@Override
	public String getPath()
	{
		return r.a(new String[]{OutlookCategory.resourcePath, "/", uri.getId()});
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
	protected void setContent(String value)
	{
		c category = new c(value);
		// Same rebuild as in CategoryEntry: kind 4, the category resource path and this entry's
		// order, with its title only if the order is nonzero. A null identifier gives order 0 and
		// no title.
		ItemIdentifier uri = new ItemIdentifier(4, category.g(""), null, OutlookCategory.resourcePath, this.uri == null ? 0 : this.uri.getOrder(), this.uri == null || this.uri.getOrder() == 0 ? null : this.uri.getTitle());
		OutlookCategory newCategory = new OutlookCategory(category.g(StringDecoder.decode(new byte[]{})), -1);
		// Color is stored upper-cased.
		newCategory.setColor(category.g(StringDecoder.decode(new byte[]{})).toUpperCase());
		newCategory.setId(ItemIdentifier.toId(uri));
		this.setValue(newCategory);
	}

}
