/*
 * Reads one setting value from a response stream. readResponse hands one-element arrays to a
 * ResponseParser as out-parameters and copies the second one back into settingValue, which
 * getSettingValue then returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GetSettingTask extends ResponseStreamHandler {
    private String settingValue;

    public final String getSettingValue() {
        return settingValue;
    }

    public GetSettingTask(IBaseGmailClient client, String setting) {
        super(client);
        this.endpoint = StringHelper.join(new String[]{});
        this.queryString = zbfb.a(new byte[]{});
    }

    @Override
    protected void readResponse(StreamReader reader, com.aspose.email.internal.ae.StringBuilder sb) {
        String fullCount[] = {null};
        // The array is seeded with the current value, so if the parser leaves that slot untouched
        // the field keeps what it had.
        String fcTextOutParam[] = {settingValue};
        ResponseParser parser = new ResponseParser();
        parser.parse(reader, fullCount, fcTextOutParam);
        String fc = fullCount[0];
        settingValue = fcTextOutParam[0];
    }
}
