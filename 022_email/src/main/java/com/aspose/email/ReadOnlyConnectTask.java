/*
 * A read-only ResultTask whose start does nothing except mark the task done.
 */
package com.aspose.email;

class ReadOnlyConnectTask extends ResultTask {

    public ReadOnlyConnectTask(NotifyingOperation exceptionHandler) {
        super(StringDecoder.decode(new byte[]{}), exceptionHandler);
        // The read-only flag is set after super returns, so it applies only once construction
        // reaches this line.
        readOnly = true;
    }

    @Override
    public void start() {
        setDone(true);
    }
}
