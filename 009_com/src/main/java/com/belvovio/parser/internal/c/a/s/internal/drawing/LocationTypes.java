/*
 * Converts between location type names such as Locality or PostalCode and their NameIndex
 * positions; locationIndex returns 0 for any unknown name, and nameOf looks a position back up.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class LocationTypes {
    private static final NameIndex names = new NameIndex(1, new String[]{"Address", "AdminDistrict", "AdminDistrict2",
            "AdminDistrict3", "Continent", "CountryRegion", "Locality", "Ocean", "Planet", "PostalCode", "Region", "Unsupported"});

    public static int locationIndex(String value) {
        return names.contains(value) ? names.indexOf(value) : 0;
    }

    public static String nameOf(int index) {
        return names.nameAt(index);
    }
}
