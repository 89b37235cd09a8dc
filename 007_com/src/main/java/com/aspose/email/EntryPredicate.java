/*
 * Adapts the owning HtmlToRtfConverter's font test to the Predicate interface: invoke casts each
 * object to NamedWeight and returns owner.matchesFont for it.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class EntryPredicate extends Predicate
{
	final HtmlToRtfConverter owner;

	EntryPredicate(HtmlToRtfConverter converter)
	{
		super();
		owner = converter;
	}

	public boolean matchesEntry(NamedWeight weight)
	{
		return owner.matchesFont(weight);
	}

	@Override
	public boolean invoke(Object obj)
	{
		return matchesEntry((NamedWeight) obj);
	}
}
