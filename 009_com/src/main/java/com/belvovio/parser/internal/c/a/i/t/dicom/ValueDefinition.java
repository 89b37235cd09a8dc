/*
 * Describes one value representation by its two-letter name, the Java type adapter for its values
 * and whether multiple values are allowed. It also precomputes a numeric code from the name.
 */
package com.belvovio.parser.internal.c.a.i.t.dicom;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.ArgumentNullException2;

public class ValueDefinition {
	
    public final boolean allowsMultiple;
    
    public final int code;
    
    public final String name;
    public final SystemType valueType;

    public ValueDefinition(String name, SystemType systemType, boolean allowsMultiple) {
        // Both checks must pass: a null or empty name fails first, then any length other than two.
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("name");
        }
        if (name.length() != 2) {
            throw new ArgumentException2("Expected 2 chars", "name");
        }
        if (systemType == null) {
            throw new ArgumentNullException2("valueType");
        }
        // The first character goes in the high byte and the second in the low byte; "AE" gives 65
        // × 256 + 69 = 16709 (0x4145).
        code = (name.charAt(0) << 8) + name.charAt(1);
        this.name = name;
        valueType = systemType;
        this.allowsMultiple = allowsMultiple;
    }
}
