/*
 * Reads JSON objects from a StreamReader using the inherited readProperties, readString and
 * readArray helpers, and matches each property name to its position in the shared schema.
 * readHeader reads one small object. readBody reads a larger one, in which the property at schema
 * position 6 is an array of objects; each is parsed with readHeader and collected into a
 * dictionary. Results go back to the caller through single-element array parameters, because the
 * anonymous callbacks can only capture final locals.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseParser extends JsonReader
{
    /**
     * Reads the string of every property before checking its name. As a result, value ends up with
     * the string of the last property read, and key gets the string of the property at schema
     * position 2, or null if there is none. If the property at position 0 does not equal a fixed
     * expected string, a GoogleClientException is thrown.
     */
    public final void readHeader(final StreamReader reader, String[] key, String[] value)
    {
        final String[] actualValue = {null};
        final String[] object = {null};
        readProperties(reader, new Predicate()
        {
            public boolean test(String name)
            {
                readString(reader, object);
                final String type = StringDecoder.decode(new byte[]{});
                switch (schema.indexOf(name))
                {
                    case 0:
                        if (!StringHelper.areEqual(object[0], type))
                        {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{object[0], type}));
                        }

                        break;
                    case 2:
                        actualValue[0] = object[0];
                        break;
                    default:
                        break;
                }

                // The callback returns true for every name, whether or not the switch matched it.
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return test((String) o);
            }
        });

        key[0] = actualValue[0];
        value[0] = object[0];
    }

    /**
     * Position 0 is checked against a fixed string, as in readHeader. Position 1 is read and
     * thrown away, positions 4 and 5 fill key and value, and position 6 is an array of header
     * objects. Names at any other position are not read in this callback.
     */
    public final void readBody(final StreamReader reader, Dictionary<String, String>[] headers, String[] key, String[] value)
    {
        final String[] actualValue = {null};
        final String[] object = {null};
        final Dictionary[] headers2 = {null};
        readProperties(reader, new Predicate()
        {
            public boolean test(String name)
            {
                String vs[] = {null};

                // The dictionary is created on the first property, so headers receives null only
                // when the object has no properties at all.
                if (headers2[0] == null)
                {
                    headers2[0] = new Dictionary<String, String>();
                }

                final String type = StringDecoder.decode(new byte[]{});
                switch (schema.indexOf(name))
                {
                    case 0:
                        readString(reader, vs);
                        if (!StringHelper.areEqual(vs[0], type))
                        {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{vs[0], type}));
                        }
                        break;
                    case 1:
                        // The string is read only to move the reader past it; the value is not
                        // kept.
                        readString(reader, vs);
                        break;
                    case 4:
                        readString(reader, actualValue);
                        break;
                    case 5:
                        readString(reader, object);
                        break;
                    case 6:
                        readArray(reader, new Action()
                        {
                            public void addHeader(Integer index)
                            {
                                String[] tmpKey = {null};
                                String[] tmpValue = {null};
                                readHeader(reader, tmpKey, tmpValue);
                                // A header object without a position-2 property gives a null key
                                // and is left out of the dictionary.
                                if (tmpKey[0] != null)
                                    headers2[0].addItem(tmpKey[0], tmpValue[0]);
                            }

                            @Override
                            public void invoke(Object o)
                            {
                                addHeader((Integer) o);
                            }
                        });
                        break;
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return test((String) o);
            }
        });

        headers[0] = headers2[0];
        key[0] = actualValue[0];
        value[0] = object[0];
    }

    /**
     * Property names in order; indexOf on this schema gives the positions used by both readers.
     * For example, a name equal to the fifth entry gives 4 and fills key in readBody.
     */
    static final ContactSchema schema = new ContactSchema(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

}
