/*
 * Parses JSON responses by streaming object members through readMembers, which hands each member
 * name to a predicate. responseTokens maps each name to a position, and the predicate switches on
 * that position. readResponse handles a flat object and returns a name and a type.
 * readTaggedResponse passes control to ResponseTokenPredicate, which also fills a dictionary by
 * reading an array of nested responses through ResponseEntryAction and readResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonResponseReader extends JsonParser
{

    public JsonResponseReader() {}

    public final void readResponse(final StreamReader reader, final String[] name,
            final String[] type) {
        final String[] nameOut = {null};
        final String[] typeOut = {null};
        readMembers(reader, new Predicate() {

            public boolean handleToken(String token)
            {
                // Every member's value is read as a string before the switch, so typeOut ends up
                // holding the value of the last member, whatever its token.
                readString(reader, typeOut);
                String any_type = ResourceStringDecoder.decode(new byte[]{});
                // Position 0 is checked against the expected type string, and position 2 is copied
                // into the name; values at other positions stay only in typeOut.
                switch (responseTokens.indexOf(token)) {
                    case 0:
                        if (!StringHelper.areEqual(typeOut[0], any_type)) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{typeOut[0], any_type}));
                        }
                        break;
                    case 2:
                        nameOut[0] = typeOut[0];
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleToken(((String) o));
            }
        });
        name[0] = nameOut[0];
        type[0] = typeOut[0];
    }

    public final void readTaggedResponse(StreamReader reader,
            Dictionary<String, String>[] dictionaries, String[] name, String[] type) {
        final String[] nameOut = {null};
        final String[] typeOut = {null};
        final Dictionary[] result = new Dictionary[1];

        // The dictionary is created lazily by the predicate, so result[0] stays null when the
        // object has no members.
        readMembers(reader, new ResponseTokenPredicate(this, result, reader, nameOut, typeOut));
        dictionaries[0] = result[0];
        name[0] = nameOut[0];
        type[0] = typeOut[0];

    }

    /**
     * Seven token names; their order defines the positions used by the switch statements in both
     * predicates.
     */
    static final CategoryMapper responseTokens = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));



}
