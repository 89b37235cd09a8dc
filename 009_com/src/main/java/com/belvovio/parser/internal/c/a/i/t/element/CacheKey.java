/*
 * Value key built from a rectangle plus either a path string or an integer index, compared field
 * by field so that equal keys hash alike. The path constructor produces kind 0 keys, while the
 * index constructor and withExtra produce kind 1 keys with the flag set.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.io.UriUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.BooleanConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class CacheKey {
    private final Rectangle3 owner = Rectangle3.EMPTY.copy();

    private boolean flagged;

    private String text;

    private int kind;

    private int extra;

    private int index;

    /**
     * Compares all six fields; it is protected so subclasses can reuse the same comparison.
     */
    protected boolean sameFields(CacheKey k) {
        return (this.owner.equals(k.owner) &&
                BooleanConverter.areEqual(this.flagged, k.flagged) &&
                StringHelper.equalsSafe(this.text, k.text) &&
                this.kind == k.kind &&
                this.extra == k.extra &&
                this.index == k.index);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Requires the exact same runtime type, so a subclass instance never equals a plain
        // CacheKey even when all fields match.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return sameFields((CacheKey)obj);
    }

    @Override
    public int hashCode() {
        // Folds the fields in with multiply-by-397 then XOR, over the same fields and in the same
        // order as sameFields; a null text contributes 0.
        return (
                ((((this.owner.hashCode() * 397 ^ BooleanConverter.toInt32(this.flagged)) * 397 ^ ((this.text != null) ? this.text.hashCode() : 0)) * 397 ^ this.kind) * 397 ^
                        this.extra) * 397 ^ this.index);
    }

    public CacheKey(Rectangle3 rc, String path) {
        rc.copyTo(this.owner);
        // When hasFragment reports true, the flag is set and the stored text drops the first
        // character, e.g. a 5-character path keeps its last 4.
        if (UriUtils.hasFragment(path)) {
            this.flagged = true;
            this.text = StringHelper.substringFrom(path, 1);
        } else {
            this.flagged = false;
            this.text = path;
        }
        this.kind = 0;
        this.extra = 0;
        // Path keys always carry kind 0, extra 0 and index -1.
        this.index = -1;
    }

    /**
     * Starts from the index constructor with index 0, then replaces extra and resets index to -1.
     * The result differs from new CacheKey(rc, n) in extra and index, while text stays null.
     */
    public static CacheKey withExtra(Rectangle3 rc, int extra) {
        CacheKey cacheKey = new CacheKey(rc, 0);
        cacheKey.kind = 1;
        cacheKey.extra = extra;
        cacheKey.flagged = true;
        cacheKey.index = -1;
        return cacheKey;
    }

    /**
     * Leaves text null; kind 1, extra 7 and the set flag tell it apart from a path key built over
     * the same rectangle.
     */
    public CacheKey(Rectangle3 rc, int index) {
        this.kind = 1;
        this.extra = 7;
        rc.copyTo(this.owner);
        this.flagged = true;
        this.index = index;
    }

    public Rectangle3 getOwner() {
        return this.owner;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public String getText() {
        return this.text;
    }

    public int getKind() {
        return this.kind;
    }

    public int getExtra() {
        return this.extra;
    }

    public int getIndex() {
        return this.index;
    }
}
