/*
 * Element2 holding a source string and a byte array of data, both null until set.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.RectangleF;

/**
 * Represents an embedding.
 */
public class Embedding extends Element2
{

	public Embedding(OdfNode parent)
	{
		super(parent);
	}

	private RectangleF _size = new RectangleF();

	public String getSource()
	{
		return this._source;
	}

	public void setSource(String value)
	{
		this._source = value;
	}
	private String _source;

	/**
	 * Returns the stored array itself rather than a copy of it.
	 */
	public byte[] getData()
	{
		return this._data;
	}

	public void setData(byte[] value)
	{
		this._data = value;
	}
	private byte[] _data;
}
