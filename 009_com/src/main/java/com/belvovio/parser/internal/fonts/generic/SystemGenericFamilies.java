/*
 * Picks installed families for three generic slots, keys 0, 1 and 2, by inspecting each family's
 * OS/2 table, and caches the choice in a static map. getFamily triggers populate when its key is
 * missing. populate fills each empty slot with the first catalog family that qualifies, so catalog
 * order decides ties.
 */
package com.belvovio.parser.internal.fonts.generic;

import com.belvovio.parser.internal.core.common.engine.impl.tables.Os2Table;
import com.belvovio.parser.internal.core.common.engine.impl.catalog.SystemFontCatalog;
import com.belvovio.parser.internal.drawing.stroke.NameResolver;
import com.belvovio.parser.internal.font.lookup.FontDescriptor;

import java.util.HashMap;

public class SystemGenericFamilies {
    
    private static HashMap<Integer, NameResolver> familyByType = new HashMap<Integer, NameResolver>(3);
    
    public static NameResolver getFamily(Integer familyType) {
        // Keys other than 0, 1 and 2 are never stored, so they rerun populate on every call and
        // return null.
        if (!familyByType.containsKey(familyType))
            populate();
        return familyByType.get(familyType);
    }
    
    private static void populate() {
        int count = 0;
        SystemFontCatalog catalog = new SystemFontCatalog();
        for (NameResolver family : catalog.getFamilies()) {
            // Only face 0 of each family is checked, and families without it are skipped; one
            // family can fill slot 2 and also slot 0 or 1.
            FontDescriptor font = catalog.getFontIndex().findFont(family.getName(), 0);
            if (font != null) {
                Os2Table os2 = new Os2Table(font.getData());
                if (os2.getFamilyType() == 9 && !familyByType.containsKey(2)) {
                    familyByType.put(2, family);
                    count++;
                }
                // Serif style 11, 12 or 13 claims slot 1, any other style except 1 claims slot 0,
                // and style 1 claims neither.
                if (os2.getSerifStyle() == 11 || os2.getSerifStyle() == 12 || os2.getSerifStyle() == 13) {
                    if (!familyByType.containsKey(1)) {
                        familyByType.put(1, family);
                        count++;
                    }                     
                } else if (os2.getSerifStyle() != 1 && !familyByType.containsKey(0)) {
                    familyByType.put(0, family);
                    count++;
                }
            }
            if (count >= 3)
                break;
        }
        // Unfilled slots are stored as null, so later calls for them find the key and return null
        // without rescanning.
        if (count < 3) {
            if (!familyByType.containsKey(2))
                familyByType.put(2, null);
            if (!familyByType.containsKey(1))
                familyByType.put(1, null);
            if (!familyByType.containsKey(0))
                familyByType.put(0, null);            
        }
    }

}
