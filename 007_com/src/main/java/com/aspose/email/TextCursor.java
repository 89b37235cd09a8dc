package com.aspose.email;

import com.aspose.email.system.Struct;

class TextCursor extends Struct
{
    private LzState context;

    //<summary>Gets the current token code value.</summary>
    public final long getTokenValue()
    {
        return context.codes[context.readPosition.codeIndex].getValue();
    }

    //<summary>Gets whether the current token is not compressed.</summary>
    public final boolean isLiteral()
    {
        if (context.codes[context.readPosition.codeIndex].getCode() == (long)0x80000000L)
            return true;
        return false;
    }

    //<summary>Gets whether the token is a dictionary reference.</summary>
    public final boolean isReference()
    {
        if (context.codes[context.readPosition.codeIndex].getCode() == (long)0xC0000000L)
            return true;
        return false;
    }

    //<summary>Gets the character array.</summary>
    public final char [] getChars()
    {
        return context.input;
    }

    //<summary>Gets the current buffer position.</summary>
    public final int getPosition()
    {
        return context.readPosition.bufferPosition;
    }

    //<summary>Gets the current data token length.</summary>
    public final int getTokenLength()
    {
        return context.codes[context.readPosition.codeIndex].getLength();
    }

    //<summary>
    //Gets the current token type, which may indicate the compression method 
    //or dictionary reference id.
    //</summary>
    public final int getTokenType()
    {
        return context.codes[context.readPosition.codeIndex].getType();
    }

    //<summary>Gets the reference match distance value.</summary>
    public final long getTokenData()
    {
        return context.codes[context.readPosition.codeIndex].getData();
    }

    //<summary>Gets the current dictionary type.</summary>
    public final int getCurrentType()
    {
        return this.getTokenType();
    }
    //<summary>
    //Gets the random access index for random-accessible dictionary 
    //references.
    //</summary>
    public final int getIntValue()
    {
        return (isLiteral()
            ? this.getTokenLength()
            : (!isReference() ? 0 : LzState.dictionaryIndex(this.getCurrentType()))); 
    }
    //<summary>Gets the first token character.</summary>
    public final char getFirstChar()
    {
        return (!isReference()
            ? this.getChars()[this.getPosition()]
            : LzState.firstCharOf(this.getCurrentType()));
    }

    //<summary>Gets the last token character.</summary>
    public final char getLastChar()
    {
        return (!isReference()
            ? this.getChars()[(this.getPosition() + this.getTokenLength()) - 1]
            : LzState.lastCharOf(this.getCurrentType()));
    }
    
    //<summary>
    //Gets whether the current token is a match of short length.
    //</summary>
    public final boolean isShort()
    {
        return (this.getTokenValue() <= 536870912);
    }
    //<summary>Reads string data from the text storage.</summary>
    //<paramref name="buffer">The target buffer.</param>
    //<param name="offset">The buffer offset.</param>
    //<param name="count">The number of characters to read.</param>
    //<returns>The number of characters read.</returns>
    public final int readInto(char[] buffer, int offset, int count)
    {
        LzState.ReadPosition [] position = {this.context.readPosition};
        int num = this.context.read(position, buffer, offset, count);
        position[0].copyTo(this.context.readPosition);
        this.context.readPosition.charsRead += num;
        return num;
    }
            
            
    
    //<summary>Initializes a cursor object.</summary>
    public TextCursor()
    {
        
    }
    
    TextCursor(LzState context) 
    {
        this.context = context;
    }
            

    public void copyStateTo(TextCursor clone)
    {
        clone.context = this.context;
    }

    public TextCursor duplicate()
    {
        TextCursor cursor = new TextCursor();
        this.copyStateTo(cursor);
        return cursor;
    }
    
    @Override
    public Object clone() {
        return duplicate();
    }
    
    //<summary>Compares two instances for equality.</summary>
    private boolean sameState(TextCursor obj)
    {
        return com.aspose.email.internal.runtime.ObjectHelper.areEqual((Object)obj.context, (Object)this.context);
    }
    
    @Override
    public int hashCode() 
    {
        return 31 + ((this.context == null) ? 0 : this.context.hashCode());
    }

    //<summary>Compares equality with the specified instance.</summary>
    @Override
    public boolean equals(Object obj)
    {
        assert (obj != null);
        if (com.aspose.email.internal.runtime.ObjectHelper.isSame(null, obj))
        {
            return false;
        }
        if (com.aspose.email.internal.runtime.ObjectHelper.isSame(this, obj))
        {
            return true;
        }
        if (!(obj instanceof TextCursor))
        {
            return false;
        }
        return this.sameState((TextCursor) obj);
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object clone)
    {
        this.copyStateTo((TextCursor)clone);
    }
    
}
