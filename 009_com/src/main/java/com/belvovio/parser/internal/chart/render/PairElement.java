/*
 * Node holding two child elements that are set once in the constructor, plus its own layout
 * object. Its child list gives them in order and skips any null.
 */
package com.belvovio.parser.internal.chart.render;

public final class PairElement extends MathNode implements LayoutAware, RowElement {
	
	private Element2 first;
	private Element2 second;
	final MathLayout layout;
	
	public final Element2 getFirst()
	{
	    return this.first;
	}
	
	/**
	 * Private setter, so the pair cannot change after construction.
	 */
	private void setFirst(Element2 value)
	{
	    this.first = value;
	}
	
	public final Element2 getSecond()
	{
	    return this.second;
	}
	
	private void setSecond(Element2 value)
	{
	    this.second = value;
	}
	
	public PairElement(Element2 first, Element2 second)
	{
	    this.setFirst(first);
	    this.setSecond(second);
	    this.layout = new MathLayout();
	}
	
	@Override
	public final Element2[] getChildren()
	{
	    // Yields between zero and two entries, first before second.
	    return super.nonNull(this.getFirst(), this.getSecond());
	}
	
	@Override
	public final MathLayout getLayout()
	{
	    return this.layout;
	}

}
