/*
 * Per-element callback for an array of integer pairs: each call reads one pair from the shared
 * reader and appends it to the caller's list as a KeyValuePair of boxed Integers.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

class PairReadAction extends com.aspose.email.system.Action {
    final com.aspose.email.system.io.StreamReader reader;
    final com.aspose.email.system.collections.ArrayList pairs;
    final ExchangeResponseReader parser;

    PairReadAction(ExchangeResponseReader parser, com.aspose.email.system.io.StreamReader reader, com.aspose.email.system.collections.ArrayList list) {
        this.parser = parser;
        this.reader = reader;
        this.pairs = list;
    }

    public void readPair(java.lang.Integer integer) {
        int[] first = {0};
        int[] second = {0};
        // The pair comes back through two one-element arrays; the first becomes the key and the
        // second the value, in the order readIntPairReversed filled them.
        this.parser.readIntPairReversed(this.reader, first, second);
        int key = first[0];
        int value = second[0];
        this.pairs.addItem(com.aspose.email.internal.types.TypeCast.cast(new KeyValuePair(Integer.valueOf(key), Integer.valueOf(value))));
    }

    @Override
    public void invoke(java.lang.Object obj) {
        readPair((java.lang.Integer) obj);
    }
}
