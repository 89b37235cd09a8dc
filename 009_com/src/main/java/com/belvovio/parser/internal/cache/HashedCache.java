/*
 * Maps a font name plus a number, glyph info or string to a shared ValueElement, cached under a
 * double hash with up to 50000 entries. getOrCompute picks the hash function by the key's type. On
 * a hit it returns the cached element; on a miss it builds and stores a new one. Keys of any other
 * type yield null and store nothing.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Element2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;

public class HashedCache extends CacheRegistry.BaseCache<Double, Element2> {

    public HashedCache(CacheRegistry owner) {
        super(owner);
    }

    /**
     * Multiplies in long so the int hash times 31 cannot wrap; for example, a name hash of 2 with
     * size 1.0f gives 2*31 + 1065353216 = 1065353278. A null name maps to Double.MAX_VALUE.
     */
    private double hashKey(String name, float size) {
        if (name == null) {
            return Double.MAX_VALUE;
        }
        return (double) ((long) name.hashCode() * 31 + Float.valueOf(size).hashCode());
    }

    /**
     * Null on either side gives Double.MAX_VALUE; otherwise the two hash codes are multiplied as
     * ints, wrapping on overflow, before the result is widened to double.
     */
    private double hashPair(String key1, String key2) {
        if (key1 == null || key2 == null) {
            return Double.MAX_VALUE;
        }
        if ("".equals(key2)) {
            return (double) key1.hashCode() * Float.MAX_VALUE - 1;
        } else {
            return key1.hashCode() * key2.hashCode();
        }
    }

    @Override
    protected boolean isFull(ObjectMap<Double, Element2> storage) {
        return storage.size() >= 50000;
    }

    public Element2 getOrCompute(String fontName, Object key) {
        Double hash = null;
        NumberObject number = ValueConverter.tryCast(key, NumberObject.class);
        if (number != null) {
            hash = hashKey(fontName, number.floatValue());
        } else {
            FontGlyphInfo glyphInfo = ValueConverter.tryCast(key, FontGlyphInfo.class);
            if (glyphInfo != null) {
                hash = hashPair(fontName, glyphInfo.toString());
            } else {
                PdfString text = ValueConverter.tryCast(key, PdfString.class);
                if (text != null) {
                    hash = hashPair(fontName, text.toString());
                } else {
                    return null;
                }
            }
        }
        Element2 ei = null;
        if (getStorage().hasKey(hash)) {
            Object[] value = new Object[] { null };
            tryGet(hash, value);
            ei = (Element2) value[0];
        } else {
            ei = new ValueElement(fontName, key);
            put(hash, ei);
        }

        return ei;
    }
}
