package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;

// Utility class: combines known VCard parameter flags based on a property's type names.
class ParameterUtil {
    // Extracts a list of parameter names from the property group and unparsed lines.
    static i<String> parseNames(VCardProperty property) {
        i<String> names = new i<String>();
        // Collect names from the group field if present.
        if (!r.a(property.getGroup())) {
            names.addRange(b.f(r.a(property.getGroup(), ',')));
        }

        // Parse prefixed name=value parameters from unparsed lines.
        if (property.getUnparsedLines() != null) {
            for (String item : property.getUnparsedLines()) {
                if (r.a(item, StringDecoder.decode(new byte[] {}), (short) 5)) {
                    if (r.d(item, '=') > 0) {
                        String[] typeList = r.a(
                                r.b(item, r.d(item, '=') + 1),
                                ',');
                        for (String type : typeList) {
                            names.addItem(type);
                        }
                    }
                } else {
                    names.addRange(b.f(r.a(item, ',')));
                }
            }
        }
        return names;
    }

    // Combines known type flags into a single integer bitmask.
    static int combineFlags(VCardProperty property) {
        int combined = 0;

        a_2<String, Integer> knownTypes = new a_2<String, Integer>();
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 2);
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 32);
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 16);
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 1);
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 4);
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 64);
        knownTypes.addItem(StringDecoder.decode(new byte[] {}), 8);

        i<String> names = parseNames(property);
        if (names != null) {
            for (String n : names) {
                if (!r.a(n) && knownTypes.containsKey(r.h(n))) {
                    combined |= knownTypes.get_Item(r.h(n)).intValue();
                }
            }
        }
        return combined;
    }
}
