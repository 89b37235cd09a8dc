/*
 * Parses one page from a reader: a 66-byte ExtendedHeader, a payload running up to the header's
 * section offset, and trailer records found inside that payload. Trailers are addressed by index.
 * When a trailer's raw length has nonzero low 16 bits, it yields a NodeInfo section or a
 * MailMessage parsed from the payload; otherwise null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.collections.generic.i;

class PstPage {

	private final byte[] payload;
    ExtendedHeader header;
    i<TrailerRecord> trailers = new i<>();
    private final int pageIndex;

	PstPage(b reader, int pageIndex) {
        this.header = new ExtendedHeader(reader.b(66));
        int payloadSize = (int)this.header.sectionOffset - 66;
        if (payloadSize < 0) {
            throw new IllegalArgumentException("Invalid page section offset");
        }
        this.payload = reader.b(payloadSize);
        // The first record sits at payload length minus stringOffset taken as unsigned 32-bit, and
        // each later record 4 bytes earlier. Payload 1000, stringOffset 8 and symbolCount 2 give
        // records at 992 and 988. A stringOffset above the length wraps to a negative int and is
        // rejected.
        int trailerOffset = (int)(this.payload.length - (this.header.stringOffset & 4294967295L) & 4294967295L);
        // Trailer records are read backwards from the end of the payload
        for (int i = 0; i < (this.header.symbolCount & 4294967295L); i++) {
            if (trailerOffset < 0 || trailerOffset >= this.payload.length) {
                throw new IllegalArgumentException("Invalid page trailer layout");
            }
            TrailerRecord tr = new TrailerRecord(this.payload, trailerOffset);
            trailerOffset -= 4;
            this.trailers.addItem(tr);
        }
        this.pageIndex = pageIndex;
	}
	
    public final int getPageIndex() {
        return this.pageIndex;
    }
	
    final MailMessage parseMessage(NodeInfo pair, int trailerOffset, PstFileIndex ulib, b reader, HeaderReader headerData) {
        TrailerRecord trailer = this.trailers.get_Item(trailerOffset);
        return (trailer.rawLength & 0xffff) > 0 ? (new MessageParser(pair, trailer, this.payload, ulib.getPageMap())).parse(this.payload, reader, ulib.getRecords(), headerData) : null;
    }

    final NodeInfo getSection(int trailerOffset) {
        TrailerRecord record = this.trailers.get_Item(trailerOffset);
        return (record.rawLength & 0xffff) > 0 ? new NodeInfo(this.payload, record.payloadLength()) : null;
    }
    
}
