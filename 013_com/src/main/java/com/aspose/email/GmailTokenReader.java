package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

/**
 * Gmail command for next page token reading.
 */
class GmailTokenReader extends GmailBaseCommand {
    private String token;

    /**
     * Initializes a new instance of the {@link GmailTokenReader} class.
     *
     * @param client The Gmail client.
     * @param name Not used.
     */
    public GmailTokenReader(IBaseGmailClient client, String name) {
        super(client);
        httpMethod = StringHelper.concat(new String[]{});
        endpoint = ResourceStringDecoder.decode(new byte[]{});
    }

    /**
     * Overrides the XML parsing methods and must be implemented for reading commands.
     *
     * @param reader The {@link StreamReader} for the XML response.
     * @param message The {@link MessageBuilder} instance.
     */
    @Override
    protected void readResponse(StreamReader reader, MessageBuilder message) {
        String[] nextRef = {null};
        String[] tokenRef = {token};
        new GmailResponseParser().parsePageTokens(reader, nextRef, tokenRef);
        String next = nextRef[0];
        token = tokenRef[0];
    }

    /**
     * Gets the Gmail page token.
     */
    public final String getToken() {
        return token;
    }
}
