/*
 * Mutable value holding a lexer's offset, line, column, length and nesting. copy, clone and Clone
 * each return a new instance with the same five values, and CloneTo writes them into an existing
 * instance, so a saved position stays unchanged as the lexer moves on. equals compares all five
 * fields.
 */
package com.aspose.email;

/**
 @internal
*/
class LexerPosition extends com.aspose.email.system.Struct {

    public LexerPosition() {

    }

    public LexerPosition(int offset, int line, int column, int length, int nesting) {
        this.offset = offset;
        this.line = line;
        this.column = column;
        this.length = length;
        this.nesting = nesting;
    }

    public int offset;
    public int line;
    public int column;
    public int length;
    public int nesting;

    public void copyTo(LexerPosition dest) {
        dest.offset = this.offset;
        dest.line = this.line;
        dest.column = this.column;
        dest.length = this.length;
        dest.nesting = this.nesting;
    }

    public LexerPosition copy() {
        LexerPosition r = new LexerPosition();
        this.copyTo(r);
        return r;
    }

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameValuesAs(LexerPosition o) {
		return o.offset == offset
				&& o.line == line
				&& o.column == column
				&& o.length == length
				&& o.nesting == nesting;
	}

	@Override
	public boolean equals(Object obj) {
		// With Java assertions enabled, a null argument fails here before the null check below is
		// reached.
		assert(obj != null);

		// If parameter is null, return false.
		if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj))
				return false;

		// Optimization for a common success case.
		if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj))
		{
				return true;
		}

		// If the argument is not a LexerPosition, return false.
		if (!(obj instanceof LexerPosition))
		{
			return false;
		}

		return sameValuesAs((LexerPosition) obj);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object target) {
		// The target must be a LexerPosition; any other type fails the cast with a
		// ClassCastException.
		this.copyTo((LexerPosition)target);
	}

}
