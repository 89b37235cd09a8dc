/*
 * Adapts the owning HtmlToRtfConverter's color test to the Predicate interface: invoke casts each
 * object to ColorEntry and returns owner.matchesColor for it.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class SectionPredicate extends Predicate
{
	final HtmlToRtfConverter owner;

	SectionPredicate(HtmlToRtfConverter converter)
	{
		super();
		owner = converter;
	}

	public boolean matchesSection(ColorEntry entry)
	{
		return owner.matchesColor(entry);
	}

	@Override
	public boolean invoke(Object obj)
	{
		return matchesSection((ColorEntry) obj);
	}
}
