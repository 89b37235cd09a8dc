package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

/*
  Prepares and processed request for colors info
*/
class ColorsRequest extends GmailBaseCommand {
    private ColorsInfo colors;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public ColorsRequest(IBaseGmailClient client)
    {
        super(client);
        this.requestPath = ResourceStringDecoder
                        .decode(new byte[]{});
        this.requestMethod = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void readResponse(StreamReader source, MessageBuilder sb) {
        ColorsInfo[] pColors = new ColorsInfo[]{this.colors};
        new ColorsReader().readColorsInfo(source, pColors);
        this.colors = pColors[0];
    }

    /// <summary>
    /// Colors info
    /// </summary>
    public final ColorsInfo getColors() {
        return colors;
    }
}
