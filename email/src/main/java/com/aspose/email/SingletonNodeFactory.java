/*
 * A single shared factory that returns new property handlers. Primary values get a
 * PrimaryPropertyHandler. Reply and attachment values both get a BinaryPropertyHandler.
 */
package com.aspose.email;

class SingletonNodeFactory extends MapiValueFactory {
    public static SingletonNodeFactory getInstance2() {
        return INSTANCE;
    }

    /**
     * Created once when the class loads. getInstance2 always returns this object.
     */
    private static final SingletonNodeFactory INSTANCE = new SingletonNodeFactory();

	@Override
	public PropertyWriter2 createPrimaryValue() {
		return new PrimaryPropertyHandler();
	}

	@Override
	public PropertyWriter2 createReplyValue() {
		// Each call returns a new handler, so callers do not share handler state.
		return new BinaryPropertyHandler();
	}

	@Override
	public PropertyWriter2 createAttachmentValue() {
		return new BinaryPropertyHandler();
	}

	/**
	 * A private constructor keeps INSTANCE the only instance.
	 */
	private SingletonNodeFactory() {}
}
