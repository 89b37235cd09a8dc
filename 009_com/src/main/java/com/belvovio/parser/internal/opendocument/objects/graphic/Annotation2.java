/*
 * Shape2 that records an author and a content string; both have setters but no getters here.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents an annotation.
 */
public class Annotation2 extends Shape2
{

	public Annotation2(OdfNode parent)
	{
		super(parent);
	}
	
	/**
	 * Annotation author.
	 */
	private String _author;

	public void setAuthor(String value)
	{
		this._author = value;
	}

	/**
	 * Annotation content.
	 */
	private String _content;

	public void setContent(String value)
	{
		this._content = value;
	}

}
