/*
 * Holds a parent ChartDocument and creates one PartContext and one PartRegistry, each built with
 * this holder; getParent reports the owner passed to the constructor.
 */
package com.belvovio.parser.internal.chart.render;

class ContextHolder implements ChartDocument {
	private ChartDocument owner;
	private PartContext partContext;
	private PartRegistry partRegistry;

	public final PartContext getPartContext() {
		return partContext;
	}

	public final PartRegistry getPartRegistry() {
		return partRegistry;
	}

	ContextHolder(ChartDocument owner) {
		this.owner = owner;
		partContext = new PartContext(this);
		partRegistry = new PartRegistry(this);
	}

	@Override
	public final ChartDocument getParent() {
		return owner;
	}
}
