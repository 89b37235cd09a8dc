/*
 * Reads a single value from a response. processStream has ResponseParser read one key/value entry,
 * keeps the value and drops the key, and sendRequest returns the stored value, which is null until
 * a response has been processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class MailboxNameDownload extends StreamResponseCommand {
    private String value;

    public MailboxNameDownload(IBaseGmailClient client, String id) {
        super(client);
        this.url = StringHelper.concat(new String[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        String[] keyHolder = new String[]{null};
        String[] valueHolder = new String[]{this.value};
        (new ResponseParser()).readEntry(reader, keyHolder, valueHolder);
        String key = keyHolder[0];
        this.value = valueHolder[0];
    }

    public final String sendRequest() {
        return this.value;
    }
}
