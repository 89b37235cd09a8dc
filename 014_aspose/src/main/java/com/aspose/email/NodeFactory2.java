/*
 * A singleton NodeFactory whose createP returns a new ByteArrayLimitProperty, while createR and
 * createA each return a new BinaryPropertyReader.
 */
package com.aspose.email;

class NodeFactory2 extends NodeFactory {
	
	@Override
	public MapiPropertyWriter createP() {
		return new ByteArrayLimitProperty();
	}
	
	@Override
	public MapiPropertyWriter createR() {
		return new BinaryPropertyReader();
	}
	
	@Override
	public MapiPropertyWriter createA() {
		return new BinaryPropertyReader();
	}

	private static final NodeFactory2 INSTANCE = new NodeFactory2();

	public static NodeFactory2 getInstance2() {
		return INSTANCE;
	}

	private NodeFactory2() {
		
	}
}
