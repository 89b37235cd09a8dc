/*
 * A named component, always named PATH, that carries an options list beside its parameters and
 * prints as a begin-token line and a matching end-token line enclosing both.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class PathNode extends NamedComponent 
{
	static final String PATH = StringDecoder.decode(new byte[]{});
	private NamedItemList options;
	
	public NamedItemList getOptions()
	{
		return this.options;
	}
	
	/**
	 * Casts the child stored under the typed-text key, so any other type stored there throws
	 * ClassCastException.
	 */
	public TypedTextNode getSubItem()
	{
		return (TypedTextNode)getValue(TypedTextNode.TYPED_TEXT);
	}

	public PathNode()
	{
		super(PATH);
		this.options = new NamedItemList();
	}
	public PathNode(ContentLineCollection parameters)
	{
		super(PATH, parameters);
		this.options = new NamedItemList();
	}

	public PathNode(NamedItemList options)
	{
		super(PATH);

		// Stores the caller's list itself, not a copy.
		this.options = options;
	}

	public PathNode(ContentLineCollection parameters, NamedItemList options)
	{
		super(PATH, parameters);

		this.options = options;
	}
	
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();

		sb.append(beginToken);
		sb.append(':');
		sb.append(getName());
		sb.append(CsvUtils.DEFAULT_TEXT);
		sb.append(getParameters());
		sb.append(this.options);
		sb.append(endToken);
		sb.append(':');
		sb.append(getName());
		sb.append(CsvUtils.DEFAULT_TEXT);

		return sb.toString();
	}
}
