/*
 * A Pop3 command whose result is the first decoded response. It passes a fixed true flag to the
 * base, and an optional domain name.
 */
package com.aspose.email;

class ResultTask extends Pop3CommandBase {

    /**
     * Volatile, so a result written by processResponse is visible to other threads that call
     * getResult.
     */
    protected volatile DecodedValue result;

    public ResultTask(String serviceName, NotifyingOperation exceptionHandler) {
        super(serviceName, true, exceptionHandler);
    }

    public ResultTask(String serviceName, NotifyingOperation exceptionHandler, String domainName) {
        super(serviceName, true, exceptionHandler, domainName);
    }

    public final DecodedValue getResult() {
        return result;
    }

    @Override
    public void processResponse() {
        // When responses are null or empty, an empty DecodedValue is stored, so getResult is not
        // null once processResponse has run.
        result = getResponses() != null && getResponses().length > 0 ? getResponses()[0] : new DecodedValue();
    }
}
