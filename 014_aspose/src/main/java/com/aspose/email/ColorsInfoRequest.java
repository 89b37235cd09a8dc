/*
 * Retrieves color information for the Gmail client. The constructor sets a fixed address and
 * method, parseStream reads the body into a ColorsInfo through ColorsJsonReader, and sendRequest
 * returns that stored result.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class ColorsInfoRequest extends GmailResponseReader
{
    private ColorsInfo colorsInfo;

    public ColorsInfoRequest(IBaseGmailClient client)
    {
        super(client);
        // No arguments enter the address, so every instance targets the same endpoint.
        requestUri = StringDecoder.decodeString(new byte[]{});
        requestMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {
        ColorsInfo[] cInfo =new ColorsInfo[] { colorsInfo };
        new ColorsJsonReader().readColorsInfo(stream, cInfo);
        colorsInfo = cInfo[0];
    }

    public final ColorsInfo sendRequest()
    {
        return colorsInfo;
    }
}
