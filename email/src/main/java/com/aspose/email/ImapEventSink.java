/*
 * Receives notifications as an integer code with an untyped argument.
 */
package com.aspose.email;

interface ImapEventSink {
    void notify(int code, Object argument);
}
