/*
 * IMAP command whose text comes from appending each stored value, preceded by a space whenever
 * textBuffer.b() is positive. After the base response handling, the results are collected from
 * type-1 responses whose text passes an r.b check against a fixed string.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.collections.generic.i;

class ValueListHeader extends ImapCommand {
    private final d<String> values;

    public ValueListHeader(EventedCommand command, d<String> strings) {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.values = strings;
    }

    @Override
    public String getCommandText() {
        t textBuffer = new t();
        for (String str : this.values) {
            textBuffer.jv(textBuffer.b() > 0 ? " " : "").jv(str);
        }
        return textBuffer.toString();
    }

    @Override
    public void processResponse() {
        super.processResponse();
        i<String> names = new i<>();
        for (ImapResponse response : getResponses()) {
            if (response.getType() == 1 && r.b(response.getText(), StringDecoder.decodeString(new byte[]{}))) {
                String[] parts = r.a(response.getText(), ' ');
                // Responses with fewer than three parts are skipped; for parts [X, Y, Z] the
                // result list receives Z.
                if (parts.length >= 3) {
                    names.addItem(parts[2]);
                }
            }
        }
        setResults(names.toArray(new String[0]));
    }
}
