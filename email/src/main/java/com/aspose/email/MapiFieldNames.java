/*
 * Holds eight decoded string constants. ExchangeNameF is built in the static block by joining
 * ExchangeNameD, another decoded string and ExchangeNameE. This works because static initializers
 * run in textual order, so D and E are set before the block runs.
 */
package com.aspose.email;

class MapiFieldNames
{
    static final String ExchangeNameA = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameB = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameC = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameD = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameE = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameG = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameH = StringDecoder.decode(new byte[] {});
    static final String ExchangeNameF;
    
    static {
        ExchangeNameF = MapiFieldNames.ExchangeNameD + StringDecoder.decode(new byte[] {}) + MapiFieldNames.ExchangeNameE;
    }
}
