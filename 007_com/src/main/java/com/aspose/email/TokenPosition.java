/*
 * Steps a shared TextTokenizer from one entry to the next and creates TokenIterator objects over
 * it. Like the other views, it holds only the owner reference. advance therefore moves the same
 * entry position that readChars and nextToken use. Copies, equality and hashing depend only on
 * that reference.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.Struct;

class TokenPosition extends Struct
{
    private TextTokenizer owner;
    private static final boolean $assertionsOff = !TextTokenizer.class.desiredAssertionStatus();

    public TokenPosition()
    {
    }

    TokenPosition(TextTokenizer owner)
    {
        this.owner = owner;
    }

    final TokenIterator newTokenIterator()
    {
        return new TokenIterator(this.owner);
    }

    /**
     * Returns true when the move lands on an entry inside the range. It returns false when already
     * at entryEnd, where nothing moves, or when the move reaches entryEnd. Example: with
     * entryIndex 2 and entryEnd 3, the call moves to 3 and returns false.
     */
    final boolean advance()
    {
        if (this.owner.entryIndex != this.owner.entryEnd)
        {
            this.owner.nextEntry();

            if (this.owner.entryIndex != this.owner.entryEnd)
                return true;
        }

        return false;
    }

    /**
     * Returns this same object, not a copy.
     */
    final TokenPosition asPosition()
    {
        return this;
    }

    /**
     * Copies only the owner reference.
     */
    public void copyTo(TokenPosition value)
    {
        value.owner = owner;
    }

    public TokenPosition copy()
    {
        TokenPosition result = new TokenPosition();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(TokenPosition comp)
    {
        if (ObjectUtils.areEqual(comp.owner, owner) == false)
            return false;

        return true;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (!$assertionsOff && obj == null)
            throw new AssertionError();

        if (ObjectUtils.referenceEquals(null, obj) == true)
            return false;
        if (ObjectUtils.referenceEquals(this, obj) == true)
            return true;
        if (!(obj instanceof TokenPosition))
            return false;

        return sameAs((TokenPosition) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object arg0)
    {
        copyTo((TokenPosition) arg0);
    }
}
