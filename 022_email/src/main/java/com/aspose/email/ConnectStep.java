/*
 * A ResultTask built only from an exception handler; it adds no behavior of its own.
 */
package com.aspose.email;

class ConnectStep extends ResultTask {

    public ConnectStep(NotifyingOperation exceptionHandler) {
        super(StringDecoder.decode(new byte[]{}), exceptionHandler);
    }
}
