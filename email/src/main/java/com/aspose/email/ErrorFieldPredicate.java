/*
 * Handles each key read from an error response by calling the matching ErrorResponseReader read
 * method. It passes along the reader and the arrays it was given, so every value read goes into
 * storage the caller shares.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorFieldPredicate extends Predicate {
    final StreamReader reader;
    final TextBuffer[] text;
    final int[] code;
    final String[] message;
    final ErrorResponseReader owner;
    
    ErrorFieldPredicate(ErrorResponseReader owner, StreamReader reader, TextBuffer[] text, int[] code, String[] message) {
        this.owner = owner;
        this.reader = reader;
        this.text = text;
        this.code = code;
        this.message = message;
    }
    
    public boolean handleKey(String key) {
        // Keys are matched by their index in ErrorResponseReader.keywordTable. Indices 2 and 7
        // both read into message, and any index not listed here is ignored.
        switch (ErrorResponseReader.keywordTable.indexOf(key)) {
            case 2:
                owner.readString(reader, message);
                break;
            case 7:
                owner.readString(reader, message);
                break;
            case 6:
                owner.readInt(reader, code);
                break;
            case 8:
                // Indices 8 and 5 read arrays, and the callback for each writes errors into
                // text[0].
                owner.readArray(reader, new FirstBranchAction(this));
                break;
            case 5:
                owner.readArray(reader, new SecondBranchAction(this));
                break;
        }
        // Returns true for every key, whether it was handled or not.
        return true;
    }
    
    @Override
    public boolean invoke(Object k) {
        return handleKey((String)k);
    }
}
