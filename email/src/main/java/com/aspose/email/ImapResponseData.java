/*
 * Extends a response with a value taken from capture group 1 when a response of index 1 has a name
 * that matches the pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.text.MatchResult;

class ImapResponseData extends ImapResponse {
    
    private String value;
    
    ImapResponseData() {
    }
    
    ImapResponseData(ImapResponse response) {
        super(response);
        if ((response.getIndex() == 1) && (response.getName() != null)) {
            MatchResult result;
            result = CharsetConverter.match(response.getName(), StringDecoder.decode(new byte[] { }));
            if (result.isSuccess()) {
                // In every other case value stays null.
                this.value = result.getGroups().get(1).getValue();
            }
        }
    }
    final String getValue() {
        return this.value;
    }
}
