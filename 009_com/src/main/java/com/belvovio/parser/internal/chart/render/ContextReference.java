/*
 * Plain holder pairing a LongMath owner with an ExtensionBase reference; both are set and read
 * through accessors without checks, and the owner accessors are package-private.
 */
package com.belvovio.parser.internal.chart.render;

class ContextReference extends TimingRoot
{
	private LongMath owner;
	private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase reference;

	LongMath getOwner()
	{
		return this.owner;
	}

	void setOwner(LongMath value)
	{
		this.owner = value;
	}

	public com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getReference()
	{
		return reference;
	}

	public void setReference(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value)
	{
		reference = value;
	}
}
