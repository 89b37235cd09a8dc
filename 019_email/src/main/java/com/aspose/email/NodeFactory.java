/*
 * Singleton MapiNodeFactory, reached through getInstance3, that creates a MapiTypeBinaryValue for
 * property P and a DefaultMapiNode for R and for A.
 */
package com.aspose.email;

class NodeFactory extends MapiNodeFactory {
	public static NodeFactory getInstance3() {
		return INSTANCE;
	}

	private NodeFactory() {
	}

	private static final NodeFactory INSTANCE = new NodeFactory();

	@Override
	public MapiNode createPropertyP() {
		return new MapiTypeBinaryValue();
	}

	@Override
	public MapiNode createPropertyR() {
		return new DefaultMapiNode();
	}

	@Override
	public MapiNode createPropertyA() {
		return new DefaultMapiNode();
	}
}
