/*
 * Runs one fetch for a single message by passing its index to the base task as a formatted text
 * argument. Once the base response handling has run, it finishes the response.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;

//internal
class FetchMessageCommand extends ResultTask {

    public FetchMessageCommand(NotifyingOperation o, int messageIndex) {
        super(StringDecoder.decode(new byte[] {}), o, Int32Parser.format(messageIndex));
    }

    @Override
    public void onResponse() {
        // The base handling must run first so the response is complete before finish() closes it.
        super.onResponse();
        getResponse().finish();
    }
}
