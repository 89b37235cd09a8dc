/*
 * Provides one shared MapiNodeFactory, reached through getInstance, whose factory methods each
 * return a new writer: a PaddedMapiPropertyReader for createPropertyP and a BinaryPropertyReader
 * for createPropertyR and createPropertyA.
 */
package com.aspose.email;

class DefaultNodeFactory extends MapiNodeFactory {

	public static DefaultNodeFactory getInstance() {
		return INSTANCE;
	}

	private static final DefaultNodeFactory INSTANCE = new DefaultNodeFactory();

	private DefaultNodeFactory() {
	}

	@Override
	public MapiPropertyWriter createPropertyP() {
		return new PaddedMapiPropertyReader();
	}

	@Override
	public MapiPropertyWriter createPropertyR() {
		return new BinaryPropertyReader();
	}

	@Override
	public MapiPropertyWriter createPropertyA() {
		return new BinaryPropertyReader();
	}

}
