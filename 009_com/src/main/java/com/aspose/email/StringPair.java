/*
 * Holds two strings, passed as enc and fallbackEnc, with value equality and copying. copy and both
 * clone methods build a new StringPair and fill it through copyTo, which sets both fields on the
 * target.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class StringPair extends w {
    StringPair(String enc, String fallbackEnc) {
        this.first = enc;
        this.second = fallbackEnc;
    }

    public void copyTo(StringPair target) {
        target.first = this.first;
        target.second = this.second;
    }

    public StringPair copy() {
        StringPair copy =  new StringPair();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    String first;

    String second;

    private boolean fieldsEqual(StringPair other) {

        return g.a(other.first, first) &&
        g.a(other.second, second);
    }

    @Override
    public int hashCode() {

				// Mixes second before first with prime 31, a null counting as 0. Equal pairs hash
				// alike because equals compares the same two fields.
				final int prime = 31 ; int result = 1 ; result = prime * result + ((second == null) ? 0 : second.hashCode()) ; result = prime * result + ((first == null) ? 0 : first.hashCode()) ;
				return result ;
    }

    @Override
    public boolean equals(Object obj) {

				// An object that is not a StringPair is never equal; pairs are compared through
				// fieldsEqual.
				assert obj != null;if (g.b( null, obj)) return false;if (g.b( this, obj)) return true;if (!(obj instanceof StringPair)) return false;return fieldsEqual ((StringPair) obj);
    }

    public StringPair() {
			}

    /**
     * Clone and CloneTo reuse copy and copyTo; CloneTo throws ClassCastException when given
     * anything but a StringPair.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo(((StringPair) o));
    }
}
