/*
 * Reads JSON objects from a stream. readResponse walks one object: it reads every property's value
 * as a string and picks a case from the number tokens.a returns for the name. The case-2 value
 * becomes kind, the last value read becomes etag, and a case-0 value must match the expected type.
 * readItems walks an object with TokenPredicate, which builds a key/value collection through
 * ItemCallback. Both methods return their results through one-element arrays.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

class ResponseReader extends JsonReader {
    /**
     * Seven property names shared with TokenPredicate, which switches on the same case numbers.
     */
    final static e tokens = new e(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));

    public final void readResponse(
                f stream,
                String[] kind,
                String[] etag)
        {
            final String[] value = new String[] { null };
            final String[] token = new String[] { null };

            readObject(stream, 
            		
            		new v() {
				
				public boolean handle(String i) {
			        
					// The value is read before the switch runs, so token always holds the most
					// recent property's value, whatever its case.
					readString(stream, token);

			        String expectedType = StringDecoder.decode(new byte[] {});
                    switch (tokens.a(i)) {
                        case 2:
                            value[0] = token[0];
                            break;

                        case 0:
                            // When r.e rejects the read type against the expected one, both are
                            // put into the exception message and reading stops.
                            if (!r.e(token[0], expectedType))
                            {
                                throw new GoogleClientException(
                                    r.a("'{0}' object type has been read, but '{1}' is expected",
                                    new Object[] {token[0],
                                    expectedType}));
                            }

                            break;
                    }
                    
					return true;
				}

				@Override
				public boolean invoke(Object i) {
					return handle((String)i);
				}
            	
            }
            		
            
				);

           // kind stays null unless a case-2 property was seen, and etag gets whatever value token
           // held last.
           kind[0] = value[0];
           etag[0] = token[0];
        }
    
    /**
     * items gets the collection TokenPredicate creates when it handles its first property, so it
     * stays null if the handler never ran.
     */
    public final void readItems(
                f stream,
                a_2<String, String>[] items,
                String[] kind,
                String[] etag)
        {
            final String[] value = new String[] { null };
            final String[] token = new String[] { null };
            final a_2<String, String>[] _results = new a_2[] { null }; 
            readObject(
                stream,
                (
                    new TokenPredicate(
                        this,
                        _results,
                        stream,
                        value,
                        token)));
            items[0] = _results[0];
            kind[0] = value[0];
            etag[0] = token[0];
        }
    
}
