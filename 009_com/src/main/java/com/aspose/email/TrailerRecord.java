/*
 * Reads tag from the two bytes before pos and rawLength from the two before that. payloadLength
 * treats rawLength as unsigned and subtracts 66, so 256 gives 190.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

class TrailerRecord {
    public int rawLength;
    public int tag;

    public TrailerRecord(byte[] buffer, int pos) {
        pos -= 2;
        this.tag = d.ai(buffer, pos);
        pos -= 2;
        this.rawLength = d.ai(buffer, pos);
    }

    public final int payloadLength() {
        return (this.rawLength & 0xffff) - 66;
    }
}
