package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.http.ParameterWriter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

/**
 * Gmail reader.
 */
class GmailSettingsReader extends GmailBaseCommand {
    private final Dictionary<String, String> settings = new Dictionary<String, String>();
    private String nextToken;
    private String cursor;
    private final int pageSize = 10000;

    /**
     * Initializes a new instance of the {@link GmailSettingsReader} class.
     *
     * @param client The Gmail client.
     */
    public GmailSettingsReader(IBaseGmailClient client) {
        super(client);
        httpMethod = ResourceStringDecoder.decode(new byte[] {});
        endpoint = ResourceStringDecoder.decode(new byte[] {});
    }

    /**
     * Overrides the parameter writing method of the command.
     *
     * @param w The writer for the request parameters.
     */
    @Override
    protected void writeParameters(ParameterWriter w) {
        w.addParameter(ResourceStringDecoder.decode(new byte[] {}), IntHolder.toString(pageSize));
        if (nextToken != null) {
            w.addParameter(ResourceStringDecoder.decode(new byte[] {}), nextToken);
        }
    }

    /**
     * Overrides the XML parsing methods and must be implemented for reading commands.
     *
     * @param reader The {@link StreamReader} for the XML response.
     * @param message The {@link MessageBuilder} instance.
     */
    @Override
    protected void readResponse(StreamReader reader, MessageBuilder message) {
        Dictionary[] items = new Dictionary[1];
        String[] nextTokenRef = {nextToken};
        String[] cursorRef = {cursor};
        new GmailResponseParser().parseSettings(reader, items, nextTokenRef, cursorRef);
        nextToken = nextTokenRef[0];
        cursor = cursorRef[0];
        for (Iterator iterator = items[0].iterator(); iterator.hasNext();) {
            KeyValuePair item = (KeyValuePair) iterator.next();
            ((Dictionary) settings).addItem(item.getKey(), item.getValue());
        }
        // more pages remain while the server returns a next page token
        if (nextToken != null) {
            requestNextPage();
        }
    }

    /**
     * Gets the setting collection.
     */
    public final Dictionary<String, String> getSettings() {
        return settings;
    }
}
