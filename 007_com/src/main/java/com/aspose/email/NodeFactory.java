/*
 * Singleton factory, reached through getInstance3, that maps node kinds to handlers. Every call
 * returns a new node, and both createRecord and createAddress produce a BinaryPropertyHandler.
 */
package com.aspose.email;

class NodeFactory extends ObjectParser {
	private static final NodeFactory instance = new NodeFactory();

	public static NodeFactory getInstance3() {
		return instance;
	}

	private NodeFactory() {
	}

	@Override
	public MapiNode createProfile() {
		return new BodySizeProperty();
	}

	@Override
	public MapiNode createRecord() {
		return new BinaryPropertyHandler();
	}


	@Override
	public MapiNode createAddress() {
		return new BinaryPropertyHandler();
	}
}
