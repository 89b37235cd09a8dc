/*
 * Serves as a per-property callback: invoke looks up the property name's position in
 * ItemReader.propertyLayout and, at position 12 or 13, has the parser read a nested object into
 * the first or second dictionary.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class DictionaryReader extends Predicate {
    final ItemReader parser;
    final StreamReader reader;
    final Dictionary first;
    final Dictionary second;

    DictionaryReader(ItemReader parser, StreamReader reader, Dictionary first, Dictionary second) {
        this.parser = parser;
        this.reader = reader;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean invoke(Object s) {
        // A name that matches neither case reads nothing here and still returns true.
        switch (ItemReader.propertyLayout.indexOf((String) s)) {
            case 12:
                parser.readObject(reader, first);
                break;
            case 13:
                parser.readObject(reader, second);
                break;
        }
        return true;
    }
}
