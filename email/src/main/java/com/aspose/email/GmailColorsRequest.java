/*
 * Fetches the color definitions from the Google API. The constructor sets the base URL and method.
 * parseResponse lets ColorsReader fill a one-element array, which is copied back into the field.
 * getColors returns that field, which is null before a response is read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailColorsRequest extends GoogleRawResponseHandler {
    private ColorsInfo colors;

    public GmailColorsRequest(IBaseGmailClient iBaseGmailClient) {
        super(iBaseGmailClient);
        this.baseUrl = EncodedStrings.decode(new byte[0]);
        this.method = EncodedStrings.decode(new byte[0]);
    }

    @Override
    protected void parseResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        ColorsInfo[] colorsInfoArr = {this.colors};
        new ColorsReader().readColorsInfo(streamReader, colorsInfoArr);
        this.colors = colorsInfoArr[0];
    }

    public final ColorsInfo getColors() {
        return this.colors;
    }
}
