/*
 * Token handler that PropertyReader2.readDictionary passes to readObject. For each property name,
 * it reads the matching value from the shared StreamReader into holder arrays owned by the caller.
 * Codes from PropertyReader2.tokens choose the action: 5 fills valueHolder, 4 fills nameHolder,
 * and 6 reads an array whose elements become dictionary entries through DictionaryItemAction. Code
 * 0 checks the object type, and 1 reads a value into a local that is then discarded. Any other
 * code reads nothing.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class DictionaryTokenPredicate extends Predicate
{
    final Dictionary[] dictionaries;
    final StreamReader reader;
    final String[] nameHolder;
    final String[] valueHolder;
    final PropertyReader2 owner;
    
    DictionaryTokenPredicate(final PropertyReader2 owner, final Dictionary[] dictionaries, final StreamReader reader, final String[] nameHolder, final String[] valueHolder) {
        this.owner = owner;
        this.dictionaries = dictionaries;
        this.reader = reader;
        this.nameHolder = nameHolder;
        this.valueHolder = valueHolder;
    }
    
    public boolean handleToken(final String token) {
        final String[] typeHolder = { null };
        // The dictionary is created on the first token, so it exists before any
        // DictionaryItemAction writes to slot 0, even when the object has no array.
        if (this.dictionaries[0] == null) {
            this.dictionaries[0] = new Dictionary();
        }
        final String expectedType = StringDecoder.decode(new byte[0]);
        switch (PropertyReader2.tokens.lookup(token)) {
            case 5: {
                this.owner.readString(this.reader, this.valueHolder);
                break;
            }
            case 6: {
                this.owner.readArray(this.reader, new DictionaryItemAction(this));
                break;
            }
            case 0: {
                this.owner.readString(this.reader, typeHolder);
                if (!StringHelper.areEqual(typeHolder[0], expectedType)) {
                    // A type mismatch aborts the whole object read with a GoogleClientException
                    // naming both the type that was read and the type expected.
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { typeHolder[0], expectedType }));
                }
                break;
            }
            case 4: {
                this.owner.readString(this.reader, this.nameHolder);
                break;
            }
            case 1: {
                this.owner.readString(this.reader, typeHolder);
                break;
            }
        }
        return true;
    }
    
    @Override
    public boolean invoke(final Object o) {
        return this.handleToken((String)o);
    }
}
