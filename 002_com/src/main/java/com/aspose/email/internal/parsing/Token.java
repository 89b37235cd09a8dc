/*
 * Base token for XmlTokenizer that holds kind, position, quote, names and values, with text that
 * is computed lazily and cached. getText returns the cache, else cuts text from the owner's
 * textBuffer when startPos is set, else reads the owner's current value for kinds 3, 4, 7, 8, 13
 * and 14. The constructor calls reset, so every token starts from the same defaults.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.b.StringExtensions;

class Token {
    public int kind;
    protected XmlTokenizer owner;
    private String cachedText;
    public char quoteChar;
    public int startPos;
    public int length;
    public int lineNumber;
    public int columnNumber;
    public String rawValue;
    public String displayName;
    public String entityName;
    public String resolved;
    public boolean isResolved;

    public Token(XmlTokenizer owner) {
        this.owner = owner;
        this.reset();
    }

    public String getText() {
        if (this.cachedText != null) 
        {
            return this.cachedText;
        }

        // With a known start position the text is cut from the owner's buffer
        if (this.startPos >= 0) 
        {
            // Slices the owner's textBuffer from startPos with length minus startPos as the count.
            this.cachedText = this.owner.textBuffer.substring(this.startPos, this.length - this.startPos);
            return this.cachedText;
        }

        switch (this.kind) {
            case 3:
            case 4:
            case 7:
            case 8:
            case 13:
            case 14: 
                this.cachedText = this.owner.readCurrentValue();
                return this.cachedText;
            default: 
                // A null result is not cached, so other kinds recompute it on every call.
                return null;
        }
    }

    public void setText(String value) 
    {
        this.cachedText = value;
    }

    public void reset() 
    {
        this.cachedText = null;
        // -1 means no buffer slice; the string fields become empty rather than null, and length is
        // left as it was.
        this.startPos = -1;
        this.kind = 0;
        this.resolved = this.displayName = this.rawValue = this.entityName = StringExtensions.Empty;
        this.isResolved = false;

        this.quoteChar = '"';
        this.lineNumber = 0;
        this.columnNumber = 0;
    }

}
