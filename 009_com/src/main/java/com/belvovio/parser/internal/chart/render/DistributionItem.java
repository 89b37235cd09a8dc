/*
 * Base for distributed items whose size can be changed after construction, while the padding is
 * fixed once the subclass constructor passes it in.
 */
package com.belvovio.parser.internal.chart.render;

abstract class DistributionItem extends DistributorBase
{
    private final double padding;
    private double size;
	
	public final double getSize()
	{
		return this.size;
	}
	
	public final void setSize(final double value)
	{
		this.size = value;
	}
	
	public final double getPadding()
	{
		return this.padding;
	}
	
	protected DistributionItem(final double size, final double padding)
	{
		this.size = size;
		this.padding = padding;
	}
}
