/*
 * Reads one text value from a Gmail response. parseStream passes the stream to
 * ResponseParser.readEntry and keeps only the text output in the field, and sendRequest returns
 * that text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GmailStringRequest extends GmailResponseReader
{
    private String text;

    public GmailStringRequest(IBaseGmailClient client, String uri) {
        super(client);
        url = StringHelper.concat(new String[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }


    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {

        // readEntry fills both slots; the uid slot starts null, and only the text slot starts with
        // the current field value.
        String[] sUid =new String[] { (String)null };
        String[] rText =new String[] { text };
        ResponseParser responseStreamParser = new ResponseParser();
        responseStreamParser.readEntry(stream, sUid, rText);
        String subscriberUid = sUid[0];
        text = rText[0];
    }


    public final String sendRequest()
    {
        return text;
    }

}
