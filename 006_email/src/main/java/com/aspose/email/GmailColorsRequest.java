package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailColorsRequest extends GmailRequest {
    private ColorsInfo colors;

    public GmailColorsRequest(IBaseGmailClient iBaseGmailClient) {
        super(iBaseGmailClient);
        this.requestUri = EncodedStrings.decode(new byte[0]);
        this.requestMethod = EncodedStrings.decode(new byte[0]);
    }

    @Override
    protected void readResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        ColorsInfo[] colorsInfoArr = {this.colors};
        new ColorsReader().readColorsInfo(streamReader, colorsInfoArr);
        this.colors = colorsInfoArr[0];
    }

    public final ColorsInfo getColors() {
        return this.colors;
    }
}
