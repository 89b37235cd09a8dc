/*
 * Node holding two child elements and a settable flag, with its own layout object. The first child
 * is stored directly and the second is wrapped in an ElementHolder and read back through it.
 */
package com.belvovio.parser.internal.chart.render;

public final class FlaggedElement extends MathNode implements LayoutAware, FooterElement {
	
	private Element2 first;
	private ElementHolder second;
	private boolean flag; //default = false
	final MathLayout layout;
	
	public final Element2 getFirst()
	{
	    return this.first;
	}
	
	public final Element2 getSecond()
	{
	    return this.second.getElement();
	}
	
	public final boolean isFlag()
	{
	    return this.flag;
	}
	
	public final void setFlag(boolean value)
	{
	    this.flag = value;
	}
	
	public FlaggedElement(Element2 first, Element2 second, boolean isFlagged)
	{
	    this.first = first;
	    this.second = ElementHolder.create(second, (byte) -1);
	    this.setFlag(isFlagged);
	    this.layout = new MathLayout();
	}
	
	@Override
	public final Element2[] getChildren()
	{
	    // Order is first then second; null children are dropped, so the result has zero, one or
	    // two entries.
	    return super.nonNull(this.getFirst(), this.getSecond());
	}
	
	@Override
	public final MathLayout getLayout()
	{
	    return this.layout;
	}

}
