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
		return matches((HeaderField) obj);
	}

	public boolean matches(HeaderField h)
	{
		return HeaderField.isMatching(h);
	}
	
}
