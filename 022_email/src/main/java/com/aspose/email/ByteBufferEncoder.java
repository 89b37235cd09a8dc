/*
 * Thin adapter over BlockEncoder that narrows int arguments to bytes before passing them to the
 * base symbol methods, and exposes the shared context as a ByteBufferState.
 */
package com.aspose.email;

class ByteBufferEncoder extends BlockEncoder
{
    public ByteBufferEncoder(char[] buffer, int lastPos)
    {
        this(new ByteBufferState(), buffer, lastPos);
    }

    public ByteBufferEncoder(ByteBufferState state, char[] buffer, int lastPos)
    {
        super(state, buffer, lastPos);
    }


    @Override
    public final void emitShort(long value, int lastPos, int state)
    {
        super.emitEntry(1073741824L, 0L, value, this.lastPos, lastPos, state);
    }

    public final int ensureCapacity(int value)
    {
        // Only the low eight bits of value survive the byte cast; for example, 300 becomes 44.
        return super.setSymbol((byte) value);
    }

    public final int indexOfByte(int v, int lastPos)
    {
        return super.setSymbolWithQ((byte) v, lastPos);
    }

    public final ByteBufferState getState()
    {
        return ((ByteBufferState)super.getContext());
    }
}
