/*
 * An ExchangeRange that also carries a label and an array of child ranges; getChildren returns the
 * same array it was given.
 */
package com.aspose.email;

class LabeledNode extends ExchangeRange
{
	public LabeledNode(int start, int end, String label, ExchangeRange[] children)
	{
		super(start, end);

		_label = label;
		_children = children;
	}

	private final String _label;
	public final String getLabel()
	{
		return _label;
	}

	private final ExchangeRange[] _children;

	public final ExchangeRange[] getChildren()
	{
		return _children;
	}
}
