/*
 * Handles a Gmail client command response by reading the whole body twice as text in the default
 * encoding. The first pass goes through ResponseReader to detect an error. If it finds one, a
 * GoogleClientException wrapping that error is thrown. Otherwise a second pass is handed to the
 * overridable readResponse. The HTTP status code is not consulted here.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class ResponseStreamHandler extends BaseGmailCommand {

	public ResponseStreamHandler(IBaseGmailClient client) {
		super(client);
	}

	@Override
	public String getContentType() {
        return StringDecoder.decode(new byte[]{});
    }

	@Override
	protected void writeResponse(String endpoint, byte[] buffer, StringBuilder requestBuffer)
    {
        MemoryStream stream = new MemoryStream(buffer);
        StreamReader reader = new StreamReader(stream, EncodingProvider.getDefault());
        GoogleClientException[] errorRef = {null};
        ResponseReader error = new ResponseReader();
        error.readException(reader, errorRef);
        if (errorRef[0] != null)
        {
        	throw new GoogleClientException(errorRef[0].getMessage(), errorRef[0]);
        }

        // A new stream over the same buffer starts again at the first byte, since the error check
        // has already advanced the first reader.
        MemoryStream stream2 = new MemoryStream(buffer);
        StreamReader reader2 = new StreamReader(stream2, EncodingProvider.getDefault());

        readResponse(reader2, requestBuffer);
    }

	/**
	 * This hook is empty here, so a body without an error is ignored unless a subclass overrides
	 * it.
	 */
	protected void readResponse(StreamReader reader, StringBuilder requestBuffer) {           
    }
}
