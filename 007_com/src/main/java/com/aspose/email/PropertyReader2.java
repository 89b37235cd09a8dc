/*
 * JSON reader helpers that read one object either as a single key/value entry or as a dictionary
 * with name and value fields. Each helper hands readObject a token predicate that writes into
 * holder arrays and copies the holders to the caller once the object ends.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class PropertyReader2 extends JsonReader
{
    /**
     * Maps property names to the integer codes that TypeTokenPredicate and
     * DictionaryTokenPredicate switch on.
     */
    static final KeywordLookup tokens;
    
    /**
     * After the read, typeResult holds the value of the property coded 2 and becomes the key.
     * readType holds the last value read and becomes the value.
     */
    public final void readEntry(final StreamReader streamReader, final String[] keyHolder, final String[] valueHolder) {
        final String[] readType = { null };
        final String[] typeResult = { null };
        this.readObject(streamReader, new TypeTokenPredicate(this, streamReader, readType, typeResult));
        keyHolder[0] = typeResult[0];
        valueHolder[0] = readType[0];
    }
    
    /**
     * The dictionary slot is null only when the object has no properties, since
     * DictionaryTokenPredicate creates the dictionary on the first token.
     */
    public final void readDictionary(final StreamReader streamReader, final Dictionary[] dictionaryHolder, final String[] nameHolder, final String[] valueHolder) {
        final String[] names = { null };
        final String[] values = { null };
        final Dictionary[] dictionaries = new Dictionary[1];
        this.readObject(streamReader, new DictionaryTokenPredicate(this, dictionaries, streamReader, names, values));
        dictionaryHolder[0] = dictionaries[0];
        nameHolder[0] = names[0];
        valueHolder[0] = values[0];
    }
    
    static {
        tokens = new KeywordLookup(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]), "", StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
    }
}
