/*
 * Serves as a per-field callback for JSON reading: each field name passed to invoke is paired with
 * the next string value that the owner reads from the shared reader, and the pair is added to the
 * dictionary.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class DictionaryFieldReader extends Predicate
{
    final JsonReader owner;
    final StreamReader reader;
    final Dictionary dictionary;

    DictionaryFieldReader(JsonReader owner, StreamReader reader, Dictionary dictionary)
    {
        this.owner = owner;
        this.reader = reader;
        this.dictionary = dictionary;
    }

    @Override
    public boolean invoke(Object name)
    {
        // A one-element holder that readString fills with the value it read.
        String[] value = {null};
        owner.readString(reader, value);
        dictionary.addItem((String) name, value[0]);
        return true;
    }
}
