/*
 * OdfNode holding one text string, null until setText; unlike the graphic types, it extends
 * OdfNode directly rather than Element2.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class TextElement extends OdfNode {

	public String getText() 
	{
		return _text;
	}

	public void setText(String text) 
	{
		this._text = text;
	}

	private String _text;
}
