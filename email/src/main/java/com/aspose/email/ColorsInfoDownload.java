/*
 * Downloads the calendar color information. processStream passes the response stream to
 * ColorReader and stores the parsed ColorsInfo through a one-element holder array, and sendRequest
 * returns it, which is null until a response has been processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

class ColorsInfoDownload extends StreamResponseCommand {
    private ColorsInfo colorsInfo;

    public ColorsInfoDownload(IBaseGmailClient client) {
        super(client);
        this.url = ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        ColorsInfo[] result = new ColorsInfo[] {this.colorsInfo};
        (new ColorReader()).readColorsInfo(reader, result);
        this.colorsInfo = result[0];
    }

    public final ColorsInfo sendRequest() {
        return this.colorsInfo;
    }
}
