/*
 * Exposes token-level operations on a shared TextTokenizer. readToken advances it by one run,
 * emitTo streams all remaining runs to a TextSink, and reset rewinds it. Only the owner reference
 * is stored, so copies, equal cursors and the TokenReader it creates all work on one tokenizer
 * state. Equality and hashing depend on the owner alone.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.Struct;

class TokenCursor extends Struct
{
    private TextTokenizer owner;
    private static final boolean $assertionsOff = !TextTokenizer.class.desiredAssertionStatus();

    public TokenCursor()
    {
    }

    TokenCursor(TextTokenizer owner)
    {
        this.owner = owner;
    }

    public final TokenReader newTokenReader()
    {
        return new TokenReader(this.owner);
    }

    /**
     * Returns false once the tokenizer has no chars left and cannot decode more. The details of a
     * found token are read through the owner's getters.
     */
    public final boolean readToken()
    {
        return this.owner.nextToken();
    }

    public final void reset()
    {
        this.owner.clearState();
    }

    public final void emitTo(TextSink sink, boolean skipSpaces)
    {
        this.owner.emitTokens(sink, skipSpaces);
    }

    /**
     * Copies only the owner reference, so both cursors drive the same tokenizer state.
     */
    public void copyTo(TokenCursor value)
    {
        value.owner = owner;
    }

    public TokenCursor copy()
    {
        TokenCursor result = new TokenCursor();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(TokenCursor comp)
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
        if (!(obj instanceof TokenCursor))
            return false;

        return sameAs((TokenCursor) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object arg0)
    {
        copyTo((TokenCursor) arg0);
    }
}
