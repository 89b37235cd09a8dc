/*
 * Fetches a single setting value: the constructor fixes the URL and HTTP method, parseStream reads
 * the reply through ResponseParser.readHeader into value, and sendRequest returns that value,
 * which stays null until a reply has been parsed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class GetSettingRequest extends ProtoResponseCommand {

    public GetSettingRequest(IBaseGmailClient client, String setting) {
        super(client);
        this.baseUrl = StringHelper.concat(new String[]{});
        this.httpMethod = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void parseStream(StreamReader read_stream, TextBuilder sb) {
        ResponseParser parser = new ResponseParser();

        // One-element arrays act as out parameters for readHeader; the current value is passed in,
        // so it is kept if readHeader leaves the slot unchanged.
        String[] eTag = {null};
        String[] value = {this.value};

        parser.readHeader(read_stream, eTag, value);
        String role = eTag[0];
        this.value = value[0];
    }

    private String value;

    public final String sendRequest() {
        return this.value;
    }
}
