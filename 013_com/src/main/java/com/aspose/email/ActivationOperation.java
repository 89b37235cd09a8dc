package com.aspose.email;

class ActivationOperation extends ResultHolder2 {
    /**
     * Initializes a new instance of the {@link ActivationOperation} class.
     *
     * @param handler Handler that processes result.
     */
    public ActivationOperation(CompletableRequest handler) {
        super(ByteStringHelper.decode(new byte[]{}), handler);
        oneWay = true;
    }

    // Methods:

    /**
     * Executes embedded command.
     */
    @Override
    public void execute() {
        setCompleted(true);
    }
}
