package com.aspose.email;

import com.aspose.email.system.Array;

//<summary>Base class for LZ encoders.</summary>
class LzEncoder
{
    //<summary>Code count limit.</summary>
    protected int limit;
    //<summary>Encoder input mode.</summary>
    protected byte mode;
    //<summary>Last distance entry position.</summary>
    protected int lastPosition;
    //<summary>Current encoder status.</summary>
    protected LzState state;
    //<summary>Whether all data have been consumed.</summary>
    protected boolean finished;
    //<summary>Instantiates a LZ encoder with specified limit.</summary>
    //<param name="limit">The code limit.</param>
    public LzEncoder(LzState state, char [] data, int limit)
    {
            this.limit = limit;
        this.state = state;
        state.input = data;
        state.codes = (LzState.CodeEntry[])
            Array.unboxing(Array.createInstance(com.aspose.email.internal.interop.Boxing.typeOf(LzState.CodeEntry.class), 64));
    }
    //<summary>Inserts a distance entry into the code list.</summary>
    //<param name="distance">The distance.</param>
    final void emitDistance(int distance)
    {
        state.codes[state.writePosition.codeCount++].set((long)0, (long)0, (long)0, (int)(distance - lastPosition), (int)0);
        lastPosition = distance;
    }
    //<summary>Inserts a extended match entry inverting length ans distance.
    //</summary>
    //<param name="distance">The distance.</param>
    //<param name="length">The match length.</param>
    //<param name="position">The current position.</param>
    //<param name="type">The entry type.</param>
    public final void emitMatch(long distance, int length, int position, int type)
    {
        this.emitEntry((long)0xC0000000L, distance, (long)0x01000000L, length, position, type);
    }
    //<summary>
    //Inserts a entry into the code list and updates the distance
    //position.
    //</summary>
    //<param name="code">The code entry.</param>
    //<param name="param">The parameter entry.</param>
    //<param name="extended">The extension entry.</param>
    //<param name="length">The entry length.</param>
    //<param name="position">The entry position.</param>
    //<param name="type">The entry type.</param>
    final void emitEntry(long code, long param, long extended, int length, int position, int type)
    {
        state.codes[state.writePosition.codeCount++].set(code, param, extended, position - length,
            type);
        lastPosition = position;
    }
    //<summary>Inserts a short match distance entry.</summary>
    //<param name="distance">The distance value.</param>
    //<param name="length">The matched characters.</param>
    //<param name="position">The current position.</param>
    public void emitShort(long distance, int length, int position)
    {
        this.emitEntry((long)0x40000000L, (long)0, distance, lastPosition,
            length, position);
    }
    //<summary>Inserts a long match distance entry.</summary>
    //<param name="distance">The distance value.</param>
    //<param name="length">The matched characters.</param>
    //<param name="position">The current position.</param>
    public final void emitLong(long distance, int length, int position)
    {
        this.emitEntry((long)0x80000000L, distance, (long)0x01000000L,
            length, position, 0);
    }
    //<summary>Sets the input buffer to the given array.</summary>
    //<param name="data">The input buffer.</param>
    //<param name="position">The input buffer position.</param>
    public final void setInput(char [] data, int position)
    {
        if ((data != state.input) || (position != state.writePosition.inputPosition))
        {
            state.input = data;
            if (position != state.writePosition.inputPosition)
            {
                this.advance(position - state.writePosition.inputPosition);
            }
        }
    }
    //<summary>Sets the lz encoder as finished.</summary>
    public final void finish()
    {
        mode = 5;
        finished = true;
        state.readPosition.copyTo(state.writePosition.toReadPosition());
    }
    //<summary>Resizes the code array.</summary>
    //<param name="needed">The needed additional size.</param>
    //<returns>Whether the operation succeeded.</returns>
    private boolean grow(int needed)
    {
        int newSize = (state.codes.length <= ((limit / 2)))
            ? com.aspose.email.internal.util.MathHelper.max((int)(state.codes.length << 1), (int)(state.writePosition.codeCount + needed))
            : limit;
        if ((newSize - 
                state.writePosition.codeCount) < needed)
        {
            return false;
        }
        LzState.CodeEntry[] newArray = (LzState.CodeEntry[])
            Array.unboxing(Array.createInstance(com.aspose.email.internal.interop.Boxing.typeOf(LzState.CodeEntry.class), newSize));
        Array.copy (Array.boxing(state.codes), 0, Array.boxing(newArray), 0, state.writePosition.codeCount);
        state.codes = newArray;
        return true;
    }
    //<summary>Changes the source stream type.</summary>
    //<param name="type">The input stream type.</param>
    //<returns>The new stream type.</returns>
    public byte setType(byte u)
    {
        state.inputType = u;
        mode = 5;
        finished = true;
        return u;
    }
    //<summary>
    //Changes the source stream type and sets the compression level.
    //</summary>
    //<param name="type">The input stream type.</param>
    //<param name="level">The compression level.</param>
    //<returns>The new stream type.</returns>
    public final byte setTypeAndLevel(byte u, int v)
    {
        state.inputType = u;
        state.level = v;
        mode = 5;
        finished = true;
        return u;
    }
    //<summary>
    //Ensures the given number of free code slots by reallocating the
    //code array.
    //</summary>
    //<param name="size">The number of free code slots.</param>
    //<returns>Whether the requested number is available.</returns>
    public final boolean ensureCapacity(int size)
    {
        return (((state.writePosition.codeCount + size) <= state.codes.length)
            ? true
            : grow(size));
    }
    //<summary>
    //Ensures that free code slots are preallocated and adds a distance
    //as needed.
    //</summary>
    //<param name="size">The length of entry to add.</param>
    //<param name="position">The position of entry ends.</param>
    //<returns>Whether there is enough capacity.</returns>
    public final boolean prepareEmit(int size, int position)
    {
        if (position != lastPosition)
        {
            size++;
        }
        if (((state.writePosition.codeCount + size) > state.codes.length) && !grow(size))
        {
            return false;
        }
        if (position != lastPosition)
        {
            emitDistance(position);
        }
        return true;
    }
    //<summary>Advances the input buffer position.</summary>
    //<param name="processed">The number of processed characters.</param>
    protected void advance(int processed)
    {
        state.writePosition.inputPosition += processed;
        state.readPosition.bufferPosition += processed;
        lastPosition += processed;
    }
    //<summary>Resets the compressor.</summary>
    public void reset()
    {
        if ((mode & 255) > 0)
        {
            state.reset();
            lastPosition = 0;
            finished = false;
            mode = 0;
        }
    }
    //<summary>Resets the LZ position.</summary>
    //<param name="position">The new input size.</param>
    public final void resetTo(int size)
    {
        state.inputType = 2;
        mode = 10;
        state.writePosition.inputPosition = size;
        lastPosition = size;
    }
    //<summary>Gets whether the encoder has been started.</summary>
    public final boolean isStarted()
    {
        return (mode == 0 ? false : true);
    }
    //<summary>Gets the current compressor state.</summary>
    public final LzState getState()
    {
        return state;
    }
    //<summary>Gets whether all data have been consumed.</summary>
    public final boolean isFinished()
    {
    
        return finished;
    }
}
