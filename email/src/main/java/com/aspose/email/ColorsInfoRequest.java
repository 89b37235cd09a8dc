/*
 * Fetches colour information for a Gmail client in one request. parseStream passes the response
 * stream to ColorsJsonReader and keeps the ColorsInfo it returns. sendRequest hands that object
 * back, or null before a response has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class ColorsInfoRequest extends ProtoResponseCommand {
    public ColorsInfoRequest(IBaseGmailClient client) {
        super(client);
        baseUrl = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseStream(StreamReader sr, TextBuilder data)
    {
        // The current value goes in through a one-element array, and the reader's result comes
        // back in the same slot.
        ColorsInfo[] newColorsInfo = new ColorsInfo[] { colorsInfo };
        new ColorsJsonReader().readColorsInfo(sr, newColorsInfo);
        colorsInfo = newColorsInfo[0];
    }

    public final ColorsInfo sendRequest()
    {
        return colorsInfo;
    }

    private ColorsInfo colorsInfo;
}
