/*
 * Predicate that is true when a candidate property has the same id as the one captured at
 * construction; invoke casts its argument before comparing, and the writer's exists check uses it
 * to skip repeated named ids.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class PropertyIdPredicate extends Predicate
{
	final MessageObjectProperty property;
	final MessageObjectWriter owner;

	PropertyIdPredicate(MessageObjectWriter owner, MessageObjectProperty property)
	{
		this.owner = owner;
		this.property = property;
	}

	public boolean matchesId(MessageObjectProperty mapiProperty)
	{
		if (property.getId() == mapiProperty.getId())
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean invoke(Object anyType)
	{
		return this.matchesId((MessageObjectProperty) anyType);
	}
}
