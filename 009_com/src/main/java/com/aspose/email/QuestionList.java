package com.aspose.email;

/**
A collection of {@link DnsQuestion} instances.

*/
class QuestionList extends com.belvovio.parser.internal.c.a.e.s.collections.generic.i<DnsQuestion>
{
	/** 
	 Initializes a new instance of the {@link QuestionList} class.
	 
	*/
	public QuestionList()
	{
		super();
	}
}
