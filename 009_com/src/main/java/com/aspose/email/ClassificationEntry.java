/*
 * Wraps a ClassificationOverride for transfer under its fixed resource path. getContent starts
 * from ClassificationOverride.toJson of the held override before returning its text. setContent
 * decodes a response with fromJson and gives the result an id built from an identifier of kind 10.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.hv.c;

class ClassificationEntry extends ContentEntry<ClassificationOverride>
{
	private ClassificationOverride classification;
	private final ItemIdentifier uri;

	public ClassificationEntry(EntryContext context, final ClassificationOverride classification)
	{
		super(context);
		this.classification = classification;
		uri = ItemIdentifier.parse(classification.getId());
	}

	@Override
	public String getPath()
	{
		return ClassificationOverride.resourcePath;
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
		c group = ClassificationOverride.toJson(classification);

		if (group.h(""))
		{
			group.lk("");
		}

		return group.toString();
	}

	@Override
	protected void setContent(String value)
	{
		c group = new c(value);
		// Order and title come through this entry's getOrder and getTitle, so they fall back to
		// the base values when the stored identifier has order 0.
		ItemIdentifier uri = new ItemIdentifier(10, group.g(""), null, ClassificationOverride.resourcePath, this.getOrder(), this.getTitle());
		ClassificationOverride classOverride = ClassificationOverride.fromJson(group);
		classOverride.setId(ItemIdentifier.toId(uri));
		this.setValue(classOverride);
	}
}
