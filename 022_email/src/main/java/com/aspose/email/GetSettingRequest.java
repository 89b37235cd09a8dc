/*
 * Fetches one setting value: the constructor fixes the URL and HTTP method, onStreamResponse
 * stores the parsed value in the value field, and sendRequest returns that field, so it is read
 * only after the request has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.StreamReader;

class GetSettingRequest extends StreamResponseCommand {
    public GetSettingRequest(IBaseGmailClient client, String settingName) {
        super(client);
        requestUrl = StringUtil.concat(new String[]{});
        httpMethod = StringDecoder.charset(new byte[]{});
    }

    private String value;

    @Override
    protected void onStreamResponse(StreamReader reader, TextBuilder StringBuilder) {
        String[] success = {null};
        // The parser returns its results through one-element arrays; the field's current value
        // goes in and the parsed value is copied back after the call.
        String[] value1 = {value};
        new ResponseParser().parseSetting(reader, success, value1);
        String successValue = success[0];
        value = value1[0];
    }

    public final String sendRequest() {
        return value;
    }
}
