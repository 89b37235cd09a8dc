/*
 * Node with three child elements: the first goes to the ChartElement superclass and the other two
 * are kept here as final fields.
 */
package com.belvovio.parser.internal.chart.render;

public final class TernaryElement extends ChartElement implements HeaderElement {
	
	private final Element2 second;
	private final Element2 third;
			
	public TernaryElement(Element2 first, Element2 second, Element2 third) {
	    super(first);
	    this.second = second;
	    this.third = third;
	}
	
	public final Element2 getSecond() {
	    return this.second;
	}
	
	public final Element2 getThird() {
	    return this.third;
	}
	
	@Override
	public final Element2[] getChildren()
	{
	    // The first child is read back from the superclass through getOwner, and null children are
	    // dropped while the order is kept.
	    return super.nonNull(this.getOwner(), this.getSecond(), this.getThird());
	}

}
