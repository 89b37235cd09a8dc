/*
 * Predicate that casts each element to RtfProperty and delegates to RtfProperty.matches;
 * readHeaders uses it to locate the content header.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class ContentHeaderPredicate extends Predicate
{
	final MimeParser owner;
	
	ContentHeaderPredicate(MimeParser owner)
	{
		this.owner = owner;
	}

	@Override 
	public boolean invoke(Object obj)
	{
		return matches((RtfProperty) obj);
	}

	public boolean matches(RtfProperty h)
	{
		return RtfProperty.matches(h);
	}
	
}
