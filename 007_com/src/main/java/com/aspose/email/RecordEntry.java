/*
 * A mutable record holding a title, a subject and an RoArrayHolder container. The subject can only
 * be set through this class.
 */
package com.aspose.email;

class RecordEntry
{
	private RoArrayHolder container;
	private String title;
	private String subject;

	final RoArrayHolder getContainer()
	{
		return this.container;
	}

	final void setContainer(RoArrayHolder container)
	{
		this.container = container;
	}

	final void setSubject(String subject)
	{
		this.subject = subject;
	}

	final String getTitle()
	{
		return this.title;
	}

	final void setTitle(String title)
	{
		this.title = title;
	}
}
