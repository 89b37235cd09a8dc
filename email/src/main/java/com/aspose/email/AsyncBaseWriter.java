/*
 * Runs the base response handling first, then clears the message information held by the
 * connection, which must be a Pop3ConnectionWorker.
 */
package com.aspose.email;

class AsyncBaseWriter extends BaseWriter {
    public AsyncBaseWriter(AsyncCommand command)
    {
        super(ResourceStringDecoder.decode(new byte[] { }), command);
    }
    @Override
    public void processResponse()
    {
        super.processResponse();

        ((Pop3ConnectionWorker) getConnectionBase()).clearMessageInfos();
    }
}
