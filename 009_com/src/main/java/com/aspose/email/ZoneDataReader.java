/*
 * Gives ZoneResolver its bundled data. openResource looks up a path relative to this class through
 * a_2.boj(), and parseEntries passes the stream to zjn.a and returns the zjn.za entries. Disposing
 * the stream is left to the caller.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.reflection.a_2;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.system.io.e;

class ZoneDataReader {
    static final String resourceRoot;
    
    static e openResource(final String relativePath) {
        return a_2.boj().b(b.p(ZoneDataReader.class), relativePath);
    }
    
    static d<zjn.za> parseEntries(final e sourceStream) {
        return zjn.a(sourceStream, "").a();
    }
    
    static {
        resourceRoot = r.a(new String[] { "", zbno.a(new byte[]{}) });
    }
}
