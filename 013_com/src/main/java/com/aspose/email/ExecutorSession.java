package com.aspose.email;

class ExecutorSession extends ResultHolder2 {
    /**
     * Create the instance of this task using specified parameters.
     *
     * @param handler Handler that processes result.
     */
    public ExecutorSession(CompletableRequest handler) {
        super(ByteStringHelper.decode(new byte[]{}), handler);
    }
}
