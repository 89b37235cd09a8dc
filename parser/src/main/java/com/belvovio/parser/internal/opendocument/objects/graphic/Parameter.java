package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a graphical object parameter.
 */
public class Parameter extends Element2
{

	public Parameter(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * Gets parameter name.
	 */
	public String getName()
	{
		return this._name;
	}

	public void setName(String value)
	{
		this._name = value;
	}
	private String _name;

	/**
	 * Gets parameter label.
	 */
	private String _label;

	public String getLabel()
	{
		return this._label;
	}

	public void setLabel(String value)
	{
		this._label = value;
	}

	/**
	 * Gets a parameter value.
	 */
	private float _value;

	/**
	 * The value is 0 until set. Name and label stay null until their setters run.
	 */
	public float getValue()
	{
		return this._value;
	}

	public void setValue(float value)
	{
		this._value = value;
	}
}
