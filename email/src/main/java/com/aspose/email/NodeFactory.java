/*
 * A singleton MapiValueFactory. Primary values get a new PrimaryPropertyHandler, and reply and
 * attachment values each get a new BinaryPropertyHandler per call.
 */
package com.aspose.email;

class NodeFactory extends MapiValueFactory {
	public static NodeFactory getInstance3() {
		return instance;
	}

	private static final NodeFactory instance = new NodeFactory();

	private NodeFactory() {
		super();
	}

	@Override
	public PropertyWriter2 createPrimaryValue() {
		return new PrimaryPropertyHandler();
	}

	@Override
	public PropertyWriter2 createReplyValue() {
		return new BinaryPropertyHandler();
	}

	@Override
	public PropertyWriter2 createAttachmentValue() {
		return new BinaryPropertyHandler();
	}
}
