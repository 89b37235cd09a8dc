/*
 * Acts as the callback that readObjectEntries calls for each field name. It reads the field's
 * value as a string through the same parser and reader, then adds the name and value to the
 * dictionary. It always returns true, so reading goes on until the closing brace.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ObjectEntryReader extends Predicate
{
    final StreamReader reader;
    final Dictionary dictionary;
    final JsonStreamParser parser;

    ObjectEntryReader(JsonStreamParser parser2, StreamReader reader2, Dictionary dictionary2)
    {
        super();

        this.parser = parser2;
        this.reader = reader2;
        this.dictionary = dictionary2;
    }

    public boolean readEntry(String name)
    {
        String[] value = new String[] { null };
                parser.readString(reader, value);
        // A value given as the n-keyword is stored as null under its name.
        dictionary.addItem(name, value[0]);

        return true;
    }

    @Override
    public boolean invoke(Object obj)
    {
        // readObjectEntries passes the field name, so the cast to String holds for calls from
        // there.
        return readEntry((String)obj);
    }
}
