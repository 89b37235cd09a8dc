/*
 * The predicate behind readTaggedResponse. For each member name it creates the shared dictionary
 * on first use, then acts on the token's position in responseTokens. It checks the type, discards
 * another value, fills the caller's name or type holder, or reads an array whose elements
 * ResponseEntryAction adds to the dictionary. It returns true for every token.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseTokenPredicate extends Predicate
{

    final Dictionary[] result;
    final StreamReader reader;
    final String[] nameOut;
    final String[] typeOut;
    final JsonResponseReader	outer;

    ResponseTokenPredicate(JsonResponseReader outerReader, Dictionary results[], StreamReader streamReader,
            String names[], String types[]) {
        super();
        outer = outerReader;
        result = results;
        reader = streamReader;
        nameOut = names;
        typeOut = types;
    }

    public boolean handleToken(String token)
    {
        final String[] value = {null};
        // Creating the dictionary on the first token guarantees it exists before any array entries
        // are added to it.
        if (result[0] == null) {
            result[0] = new Dictionary();
        }
        String any_type = ResourceStringDecoder.decode(new byte[]{});
        switch (JsonResponseReader.responseTokens.indexOf(token)) {
            case 0:
                outer.readString(reader, value);
                if (!StringHelper.areEqual(value[0], any_type)) {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], any_type}));
                }
                break;
            // Position 1 is read only to consume its value and is not kept.
            case 1:
                outer.readString(reader, value);
                break;
            case 4:
                outer.readString(reader, nameOut);
                break;
            case 5:
                outer.readString(reader, typeOut);
                break;
            // Each array element goes to ResponseEntryAction, which uses this predicate's reader
            // and dictionary.
            case 6:
                outer.readArray(reader, new ResponseEntryAction(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object t)
    {
        return handleToken(((String) t));
    }
}
