/*
 * Key callback used by parseErrorMessage, sharing its reader, builders and single-element holders
 * through package fields that ErrorCodeAction also reads. Each key is looked up by index: 2 reads
 * a string into messageHolder, 6 reads an int into codeHolder, and 5 reads an array whose elements
 * ErrorCodeAction reports into builders[0]. Other keys are not read here, and every key returns
 * true.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorLineHandler extends Predicate {

    final StreamReader reader;
    final int[] codeHolder;
    final String[] messageHolder;
    final MessageBuilder[] builders;
    final ResponseErrorParser owner;

    ErrorLineHandler(ResponseErrorParser owner, StreamReader reader, MessageBuilder[] builders,
                     int[] codeHolder, String[] messageHolder) {
        this.owner = owner;
        this.reader = reader;
        this.builders = builders;
        this.codeHolder = codeHolder;
        this.messageHolder = messageHolder;
    }

    public boolean test(String key) {
        switch (ResponseErrorParser.fieldLookup.getIndex(key)) {
            case 2:
                owner.readString(reader, messageHolder);
                break;
            case 6:
                owner.readInt(reader, codeHolder);
                break;
            case 5:
                owner.readArray(reader, new ErrorCodeAction(this));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object item) {
        return test((String) item);
    }

}
