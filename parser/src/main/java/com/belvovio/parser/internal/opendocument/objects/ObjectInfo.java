/*
 * OdfNode that records name, title, author, subject and keywords strings; it has setters for them
 * but no getters.
 */
package com.belvovio.parser.internal.opendocument.objects;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class ObjectInfo extends OdfNode
{

	/**
	 * Passes the parent to OdfNode; every string field stays null until its setter runs.
	 */
	public ObjectInfo(OdfNode parent)
	{
		super(parent);
	}


	public void setName(String value)
	{
		this.name = value;
	}
	private String name;

	public void setTitle(String value)
	{
		this.title = value;
	}
	private String title;

	public void setAuthor(String value)
	{
		this.author = value;
	}
	private String author;

	public void setSubject(String value)
	{
		this.subject = value;
	}
	private String subject;

	public void setKeywords(String value)
	{
		keywords = value;
	}
	private String keywords;

}
