/*
 * Maps a generic family type to a resolver for a fixed family name, creating it once per type and
 * caching it. Types 0 and 1 each get their own name, and every other value gets a third. Because
 * the cache is keyed by the raw value, types 2 and 7 each hold a separate resolver for that same
 * name.
 */
package com.belvovio.parser.internal.fonts.generic;

import com.belvovio.parser.internal.core.common.engine.impl.factories.NameResolverFactory;
import com.belvovio.parser.internal.drawing.stroke.NameResolver;

import java.util.HashMap;

public class FallbackGenericFamilies {
    
    private static HashMap<Integer, NameResolver> familyCache = new HashMap<Integer, NameResolver>(3);
    
    public static NameResolver getFamily(int familyType) {
        if (!familyCache.containsKey(familyType))
            familyCache.put(familyType, createFallback(familyType));
        return familyCache.get(familyType);
    }
    
    private static NameResolver createFallback(int familyType) {
        switch (familyType) {
            case 0:
                return NameResolverFactory.create("Times New Roman");
            case 1:
                return NameResolverFactory.create("Microsoft Sans Serif");
            default:
                return NameResolverFactory.create("Courier New");
        }
    }

}
