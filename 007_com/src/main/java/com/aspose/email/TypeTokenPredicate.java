/*
 * Token handler used by PropertyReader2.readEntry. For every property, it reads the value as a
 * string into readType. By token code, it then copies that value into typeResult (code 2) or
 * checks it against the expected object type (code 0); other codes keep the value only in
 * readType.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class TypeTokenPredicate extends Predicate
{
    final StreamReader reader;
    final String[] readType;
    final String[] typeResult;
    final PropertyReader2 owner;
    
    TypeTokenPredicate(final PropertyReader2 owner, final StreamReader reader, final String[] readType, final String[] typeResult) {
        this.owner = owner;
        this.reader = reader;
        this.readType = readType;
        this.typeResult = typeResult;
    }
    
    public boolean handleToken(final String token) {
        // The value is read before the switch, so every property's value is consumed and readType
        // always ends up holding the last one.
        this.owner.readString(this.reader, this.readType);
        final String expectedType = StringDecoder.decode(new byte[0]);
        switch (PropertyReader2.tokens.lookup(token)) {
            case 2: {
                this.typeResult[0] = this.readType[0];
                break;
            }
            case 0: {
                if (!StringHelper.areEqual(this.readType[0], expectedType)) {
                    // A type mismatch aborts the read with a GoogleClientException naming both the
                    // type that was read and the type expected.
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { this.readType[0], expectedType }));
                }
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
