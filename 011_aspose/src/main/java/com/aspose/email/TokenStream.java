package com.aspose.email;

import com.aspose.ms.java.Struct;

class TokenStream extends Token
{
    int chunkIndex;
    int entryIndex;
    short flags2;
    short extraFlags;
    int length;
    Chunk[] chunks;
    Token.Position primaryText = new Token.Position();
    int chunkCount;
    Token.Position valueText = new Token.Position();
    Token.Position nameText = new Token.Position();
    int extraCount;
    TokenStream.Entry[] entries;
    Token.Position entryText = new Token.Position();
    int entryCount;

    // Decodes a backslash escape at pos: up to six hex digits (plus one trailing
    // whitespace) or a single literal character. Returns false if none was consumed.
    static boolean decodeEscape(char[] chars, int length, char[] c, int[] pos)
    {
        if (c[0] == '\\')
        {
            ++pos[0];
            c[0] = chars[pos[0]];
            long ctype = CharTables.charFlags(c[0]);
            int limit = pos[0] + 6;
            if (limit >= length)
                limit = length;
            if (CharTables.hasMask80000010(ctype))
            {
                int code = 0;
                do
                {
                    code = (code << 4) | CharTables.lookupClass(c[0]);
                    ++pos[0];
                    c[0] = chars[pos[0]];
                    ctype = CharTables.charFlags(c[0]);
                } while (pos[0] < limit && CharTables.hasMask80000010(ctype));
                if (c[0] == ' ' || c[0] == '\u0009' || c[0] == '\r' || c[0] == '\n' || c[0] == '\u000C')
                {
                    ++pos[0];
                }

                c[0] = (char)code;
                return true;
            }

            if (c[0] >= ' ' && c[0] != '\u007f')
            {
                c[0] = chars[pos[0]++];
                return true;
            }
        }

        return false;
    }

    // Compares the unescaped, lower-cased text at _pos with name from index _pos1 on.
    final boolean matchAt(int _pos, String name, int _pos1)
    {
        int i = _pos1;
        int pos = _pos;
        for (; i < name.length(); ++i)
        {
            char[] ch = new char[1];
            ch[0] = chars[pos];
            int[] p = new int[1];
            p[0] = pos;
            if (!decodeEscape(chars, chars.length - 1, ch, p))
                ++p[0];
            if (CharTables.toLowerAscii(ch[0]) != name.charAt(i))
                return false;
            pos = p[0];
        }

        return true;
    }

    final ChunkCursor chunkCursor()
    {
        return new ChunkCursor(this);
    }

    final EntryCursor entryCursor()
    {
        return new EntryCursor(this);
    }

    final byte getByte()
    {
        return super.getFlags();
    }

    static class Chunk extends Struct
    {
        int kind;
        byte level;
        short flags;
        short extraFlags;
        Token.Span primary = new Token.Span();
        Token.Span secondary = new Token.Span();

        final boolean hasPrimaryFlag()
        {
            return (short)(this.flags & 3) == 3;
        }

        final boolean hasSecondaryFlag()
        {
            return (short)(this.extraFlags & 6) == 6;
        }

        final boolean hasEscapeFlag()
        {
            return (short)(this.flags & 128) == 128;
        }

        final void setEscapeFlag(boolean value)
        {
            this.flags |= 128;
        }

        private void copyTo(Chunk target)
        {
            target.kind = this.kind;
            target.level = this.level;
            target.flags = this.flags;
            target.extraFlags = this.extraFlags;
            this.primary.copyTo(target.primary);
            this.secondary.copyTo(target.secondary);
        }

        private Chunk copy()
        {
            Chunk temp = new Chunk();
            this.copyTo(temp);
            return temp;
        }

        public Object clone()
        {
            return this.copy();
        }

        public boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof Chunk))
                    return false;
                TokenStream.Chunk t = (Chunk)obj;
                TokenStream.Chunk s = this;
                return t.kind == s.kind && t.level == s.level && t.flags == s.flags && t.extraFlags == s.extraFlags && com.aspose.ms.System.ObjectComparison.valueEquals(
                        t.primary, s.primary) && com.aspose.ms.System.ObjectComparison.valueEquals(t.secondary, s.secondary);
            }

            throw new AssertionError();
        }

        public Object Clone()
        {
            return this.copy();
        }

        public void CloneTo(Object arg0)
        {
            this.copyTo((Chunk)arg0);
        }

        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        public Chunk()
        {
        }
    }

    static final class ChunkCursor extends Struct
    {
        private TokenStream owner;
        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        ChunkCursor(TokenStream owner)
        {
            this.owner = owner;
        }

        final int countInvalid()
        {
            int count = 0;
            for (int i = 0; i < this.owner.chunkCount; ++i)
            {
                if (!this.owner.chunks[i].hasEscapeFlag())
                    ++count;
            }

            return count;
        }

        final TokenCursor newView()
        {
            return new TokenCursor(this.owner);
        }

        final boolean advance()
        {
            if (this.owner.chunkIndex != this.owner.chunkCount)
            {
                ++this.owner.chunkIndex;
                if (this.owner.chunkIndex != this.owner.chunkCount)
                {
                    this.owner.primaryText.setFrom(this.owner.chunks[this.owner.chunkIndex].primary.copy());
                    this.owner.valueText.setFrom(this.owner.chunks[this.owner.chunkIndex].secondary.copy());
                }
            }

            return this.owner.chunkIndex != this.owner.chunkCount;
        }

        final void reset()
        {
            this.owner.chunkIndex = -1;
        }

        final ChunkCursor asCursor()
        {
            return this;
        }

        private void copyTo(ChunkCursor target)
        {
            target.owner = this.owner;
        }

        public final ChunkCursor copy()
        {
            ChunkCursor temp = new ChunkCursor();
            this.copyTo(temp);
            return temp;
        }

        public final Object clone()
        {
            return this.copy();
        }

        public final boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof ChunkCursor))
                    return false;
                return com.aspose.ms.System.ObjectComparison.valueEquals(((ChunkCursor)obj).owner, this.owner);
            }

            throw new AssertionError();
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object arg0)
        {
            this.copyTo((ChunkCursor)arg0);
        }

        public ChunkCursor()
        {
        }
    }

    static class Entry extends Struct
    {
        OpCode params = new OpCode();
        private boolean valid;
        Token.Span primary = new Token.Span();
        Token.Span secondary = new Token.Span();
        byte kind;
        byte level;

        final boolean isValid()
        {
            return this.valid;
        }

        private void copyTo(Entry target)
        {
            target.params = this.params;
            target.valid = this.valid;
            this.primary.copyTo(target.primary);
            this.secondary.copyTo(target.secondary);
            target.kind = this.kind;
            target.level = this.level;
        }

        private Entry copy()
        {
            Entry temp = new Entry();
            this.copyTo(temp);
            return temp;
        }

        public Object clone()
        {
            return this.copy();
        }

        public boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof Entry))
                    return false;
                TokenStream.Entry t = (Entry)obj;
                TokenStream.Entry s = this;
                return t.params == s.params && t.valid == s.valid && com.aspose.ms.System.ObjectComparison.valueEquals(t.primary, s.primary) && com.aspose.ms.System.ObjectComparison.valueEquals(
                        t.secondary, s.secondary) && t.kind == s.kind && t.level == s.level;
            }

            throw new AssertionError();
        }

        public Object Clone()
        {
            return this.copy();
        }

        public void CloneTo(Object arg0)
        {
            this.copyTo((Entry)arg0);
        }

        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        public Entry()
        {
        }
    }

    static final class EntryCursor extends Struct
    {
        private TokenStream owner;
        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        EntryCursor(TokenStream owner)
        {
            this.owner = owner;
        }

        final int countInvalid()
        {
            int count = 0;
            for (int i = 0; i < this.owner.entryCount; ++i)
            {
                if (!this.owner.entries[i].isValid())
                    ++count;
            }

            return count;
        }

        final TableCursor newView()
        {
            return new TableCursor(this.owner);
        }

        final boolean advance()
        {
            if (this.owner.entryIndex != this.owner.entryCount)
            {
                ++this.owner.entryIndex;
                if (this.owner.entryIndex != this.owner.entryCount)
                {
                    this.owner.entryText.setFrom(this.owner.entries[this.owner.entryIndex].primary.copy());
                    this.owner.nameText.setFrom(this.owner.entries[this.owner.entryIndex].secondary.copy());
                }
            }

            return this.owner.entryIndex != this.owner.entryCount;
        }

        final void reset()
        {
            this.owner.entryIndex = -1;
        }

        final EntryCursor asCursor()
        {
            return this;
        }

        private void copyTo(EntryCursor target)
        {
            target.owner = this.owner;
        }

        public final EntryCursor copy()
        {
            EntryCursor temp = new EntryCursor();
            this.copyTo(temp);
            return temp;
        }

        public final Object clone()
        {
            return this.copy();
        }

        public final boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof EntryCursor))
                    return false;
                return com.aspose.ms.System.ObjectComparison.valueEquals(((EntryCursor)obj).owner, this.owner);
            }

            throw new AssertionError();
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object arg0)
        {
            this.copyTo((EntryCursor)arg0);
        }

        public EntryCursor()
        {
        }
    }

    static final class SecondaryCursor extends Struct
    {
        private TokenStream owner;
        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        SecondaryCursor(TokenStream owner)
        {
            this.owner = owner;
        }

        final void applyTo(CharSink out)
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.chunks[this.owner.chunkIndex].primary;
            this.owner.readInto(a, out);
            a[0].copyTo(this.owner.chunks[this.owner.chunkIndex].primary);
        }

        private void copyTo(SecondaryCursor target)
        {
            target.owner = this.owner;
        }

        private SecondaryCursor copy()
        {
            SecondaryCursor temp = new SecondaryCursor();
            this.copyTo(temp);
            return temp;
        }

        public final Object clone()
        {
            return this.copy();
        }

        public final boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof SecondaryCursor))
                    return false;
                return com.aspose.ms.System.ObjectComparison.valueEquals(((SecondaryCursor)obj).owner, this.owner);
            }

            throw new AssertionError();
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object arg0)
        {
            this.copyTo((SecondaryCursor)arg0);
        }

        public SecondaryCursor()
        {
        }
    }

    static final class OptionCursor extends Struct
    {
        private TokenStream owner;
        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        OptionCursor(TokenStream owner)
        {
            this.owner = owner;
        }

        final boolean hasValue()
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.chunks[this.owner.chunkIndex].secondary;
            return this.owner.isTextRun(a);
        }

        final CharSegment newTextValue()
        {
            return new CharSegment(this.owner.chars, this.owner.chunks[this.owner.chunkIndex].secondary.startOffset,
                    this.owner.runs[this.owner.chunks[this.owner.chunkIndex].secondary.startRun].getLength());
        }

        final int readChars(char[] a, int offset, int length)
        {
            Token.Span[] a1 = new Token.Span[1];
            a1[0] = this.owner.chunks[this.owner.chunkIndex].secondary;
            Token.Position[] a2 = new Token.Position[1];
            a2[0] = this.owner.valueText;
            return this.owner.readChars(a1, a2, a, offset, length);
        }

        final void applyTo(CharSink out)
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.chunks[this.owner.chunkIndex].secondary;
            this.owner.readInto(a, out);
            a[0].copyTo(this.owner.chunks[this.owner.chunkIndex].secondary);
        }

        final boolean matches(String literal)
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.chunks[this.owner.chunkIndex].secondary;
            return this.owner.matchIgnoreCase(a, literal);
        }

        private void copyTo(OptionCursor target)
        {
            target.owner = this.owner;
        }

        private OptionCursor copy()
        {
            OptionCursor temp = new OptionCursor();
            this.copyTo(temp);
            return temp;
        }

        public final Object clone()
        {
            return this.copy();
        }

        public final boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof OptionCursor))
                    return false;
                return com.aspose.ms.System.ObjectComparison.valueEquals(((OptionCursor)obj).owner, this.owner);
            }

            throw new AssertionError();
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object arg0)
        {
            this.copyTo((OptionCursor)arg0);
        }

        public OptionCursor()
        {
        }
    }

    static final class TextCursor extends Struct
    {
        private TokenStream owner;
        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        TextCursor(TokenStream owner)
        {
            this.owner = owner;
        }

        final void applyTo(CharSink out)
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.entries[this.owner.entryIndex].secondary;
            this.owner.readInto(a, out);
            a[0].copyTo(this.owner.entries[this.owner.entryIndex].secondary);
        }

        final String textAt(int limit)
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.entries[this.owner.entryIndex].secondary;
            return this.owner.readText(a, limit);
        }

        private void copyTo(TextCursor target)
        {
            target.owner = this.owner;
        }

        private TextCursor copy()
        {
            TextCursor temp = new TextCursor();
            this.copyTo(temp);
            return temp;
        }

        public final Object clone()
        {
            return this.copy();
        }

        public final boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof TextCursor))
                    return false;
                return com.aspose.ms.System.ObjectComparison.valueEquals(((TextCursor)obj).owner, this.owner);
            }

            throw new AssertionError();
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object arg0)
        {
            this.copyTo((TextCursor)arg0);
        }

        public TextCursor()
        {
        }
    }

    static final class ValueCursor extends Struct
    {
        private TokenStream owner;
        private static boolean assertionsDisabled = !TokenStream.class.desiredAssertionStatus();

        ValueCursor(TokenStream owner)
        {
            this.owner = owner;
        }

        final void applyTo(CharSink out)
        {
            Token.Span[] a = new Token.Span[1];
            a[0] = this.owner.entries[this.owner.entryIndex].primary;
            this.owner.readInto(a, out);
            a[0].copyTo(this.owner.entries[this.owner.entryIndex].primary);
        }

        private void copyTo(ValueCursor target)
        {
            target.owner = this.owner;
        }

        private ValueCursor copy()
        {
            ValueCursor temp = new ValueCursor();
            this.copyTo(temp);
            return temp;
        }

        public final Object clone()
        {
            return this.copy();
        }

        public final boolean equals(Object obj)
        {
            if (assertionsDisabled || obj != null)
            {
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
                    return false;
                if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof ValueCursor))
                    return false;
                return com.aspose.ms.System.ObjectComparison.valueEquals(((ValueCursor)obj).owner, this.owner);
            }

            throw new AssertionError();
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object arg0)
        {
            this.copyTo((ValueCursor)arg0);
        }

        public ValueCursor()
        {
        }
    }
}
