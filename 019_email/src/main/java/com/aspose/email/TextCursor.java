/*
 * Reads the current record of a shared ChunkBuffer, chosen by the buffer's read position, along
 * with the source chars it covers. A cursor holds only the buffer reference, so duplicates, clones
 * and equal cursors all read through one read position. The kinds 0xC0000000 and 0x80000000 match
 * the first values that ChunkWriter.writeMarker and writeClose pass.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class TextCursor extends Struct {
    private ChunkBuffer context;
    
    public TextCursor() {
    }
    
    TextCursor(final ChunkBuffer context) {
        this.context = context;
    }
    
    public final long getValue() {
        return context.records[context.readPosition.recordIndex].getValue();
    }

    public final boolean isEndMarker() {
        return context.records[context.readPosition.recordIndex].getKind() == 0x80000000L;
    }
    
    public final boolean isOpenMarker() {
        return context.records[context.readPosition.recordIndex].getKind() == 0xC0000000L;
    }
    
    public final char[] getChars() {
        return context.text;
    }

    public final int getIndex() {    
        return context.readPosition.position;
    }

    public final int getLength() {
        return context.records[context.readPosition.recordIndex].getLength();
    }

    public final int getType() {
        return context.records[context.readPosition.recordIndex].getCode();
    }

    public final long getLongValue() {
        return context.records[context.readPosition.recordIndex].getExtra();
    }

    public final int getTypeCode() {
        return getType();    
    }
    
    /**
     * End markers give their length, open markers the length ChunkBuffer derives from the type
     * code, and any other record 0.
     */
    public final int getIntValue() {
        if (isEndMarker()) {
            return getLength();
        }

        if (!isOpenMarker()) {
            return 0;
        }

        return ChunkBuffer.lengthOf(getTypeCode());
    }
    
    /**
     * Open markers take their char from the type code; other records read it from the source at
     * the read position.
     */
    public final char getChar() {

        if (!isOpenMarker()) {
            return getChars()[getIndex()];
        }

        return ChunkBuffer.firstCharOf(getTypeCode());
    }
    
    public final char getLastChar() {

        if (!isOpenMarker()) {
            // The last covered char sits at index plus length minus one, e.g. index 4 and length 3
            // read char 6.
            return getChars()[getIndex() + getLength() - 1];
        }

        return ChunkBuffer.lastCharOf(getTypeCode());
    }
    
    public final boolean isSmall() {

        return getValue() <= 0x20000000L;
    }
    
    /**
     * The read position goes to ChunkBuffer.read in a one-element array, and its offset then grows
     * by the count returned.
     */
    public final int readChars(char[] output, int offset, int requestedCount) {
        ChunkBuffer.Position[] position = { context.readPosition };
        final int written = context.read(position, output, offset, requestedCount);
        position[0].assign(context.readPosition);
        context.readPosition.offset += written;
        return written;
    }
    
    /**
     * Copies only the buffer reference, so both cursors share one read position.
     */
    public void copyTo(TextCursor o) {
        o.context = this.context;
    }
    
    public TextCursor duplicate() {
        
        TextCursor result = new TextCursor();
        copyTo(result);
        return (TextCursor)result;
    }
        
    @Override
    public Object clone() {
        return duplicate();
    }
    
    private boolean sameContext(TextCursor gv) {
        return ObjectComparer.areEqual(gv.context, this.context);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((context == null) ? 0 : context.hashCode());
        return result;
    }
    
    @Override
    public boolean equals( Object obj ) {
        // The assert runs only with assertions enabled; otherwise null reaches the check below and
        // returns false.
        assert(obj !=null);
        if (ObjectComparer.isSame(null, obj)) { return false; }
        if (ObjectComparer.isSame(this, obj)) { return true; }
        if (!(obj instanceof TextCursor)) { return false; }
        return sameContext((TextCursor)obj);
    }
    
    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object o){
        copyTo((TextCursor)o);
    }
    
}
