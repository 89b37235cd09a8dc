/*
 * Handles each property of the object that ResponseReader.readItems walks. It picks a case from
 * ResponseReader.tokens.a and reads the value into one-element arrays that readItems reads
 * afterwards. It checks the object type for case 0, captures kind for case 4 and etag for case 5,
 * and for case 6 passes the array to ItemCallback, which adds each element's pair to the same
 * collection.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

   class TokenPredicate extends v {
    	final a_2[] _results; 
    	final f stream;
    	final String[] value;
    	final String[] token;
    	final ResponseReader owner;
        
		TokenPredicate(
                final ResponseReader owner,
                final a_2[] _results,
                final f stream,
                String[] value,
                String[] token) {
            super();
            this.owner = owner;
            this._results = _results;
            this.stream = stream;
            this.value = value;
            this.token = token;
            
        }

        public boolean handle(String i) {
        String[] data = new String[] { null };
        // The collection is created on the first property handled, so it exists even when the
        // object has no case-6 array.
        if (_results[0] == null) {
            _results[0] = new a_2<String,String>();
        }
        
                String ru = StringDecoder.decode(new byte[] {});
                // Names that match no case fall through without a read here, and the handler still
                // returns true.
                switch (ResponseReader.tokens.a(i)) {
                    case 0:
                        owner.readString(stream, data);
                        // When r.e rejects the type read against the expected one, an exception
                        // naming both stops the read.
                        if (!r.e(data[0], ru)) {
                            throw new GoogleClientException(
                                r.a("'{0}' object type has been read, but '{1}' is expected",

                                new Object[] {data[0],
                                ru}));
                        }

                        break;

                    case 1:
                        // The case-1 value is read into a local box and then dropped.
                        owner.readString(stream, data);
                        break;

                    case 4:
                        owner.readString(stream, value);
                        break;

                    case 5:
                        owner.readString(stream, token);
                        break;

                    case 6:
                            // ItemCallback reads each element through this predicate's owner and
                            // stream and writes into the same _results box.
                            owner.readArray(
                                 stream, (new ItemCallback(this)));
                        break;
                }

                return true;
            }

		@Override
		public boolean invoke(Object i) {
			return handle((String)i);
		}
    }
