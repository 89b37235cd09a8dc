/*
 * A value key pairing a string with an int, which HtmlToRtfConverter fills with a tag name and an
 * indent for its format cache. copy, clone, Clone and CloneTo all produce or fill another instance
 * with the same two fields.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class ConvertCacheKey extends Struct {

    private String key;
    private int position;

    public ConvertCacheKey() {
    }

    public ConvertCacheKey(String key, int position) {
        this.key = key;
        this.position = position;
    }

    @Override
    public int hashCode() {
        // A null key hashes as position alone. Key "p" (hash 112) with position 16 gives 112 * 397
        // = 44464, then XOR 16 = 44448.
        return (key != null ? key.hashCode() : 0) * 397 ^ position;
    }

    @Override
    public String toString() {
        return key;
    }

    public void copyTo(ConvertCacheKey copy) {
        copy.key = key;
        copy.position = position;
    }

    public ConvertCacheKey copy() {
        ConvertCacheKey copy = new ConvertCacheKey();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object copy) {
        this.copyTo((ConvertCacheKey) copy);
    }

}
