/*
 * Caches one static TypeEntry array chosen by a numbered state. State 0 gives an empty array, 1
 * asks TypeEntryProvider to build the entries, and 2 or any other value throws
 * NotSupportedException2. The static initializer loads state 0, so entries is not null before the
 * first call, and getEntries rebuilds only when the requested state differs from the cached one.
 */
package com.aspose.slides.netport.tools.types;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.netport.tools.types.entries.TypeEntry;
import com.aspose.slides.netport.types.registry.assemblyscan.TypeEntryProvider;

public class TypeTable {

    private static int state;
    private static TypeEntry[] entries;

    static {
        initialize(0);
    }


    /**
     * The state is recorded only after initialize returns, so a throwing request leaves the
     * previous state and entries in place and is retried on the next call.
     */
    public static TypeEntry[] getEntries(int state) {
        if (TypeTable.state != state) {
            initialize(state);
            TypeTable.state = state;
        }
        return entries;
    }


    private static void initialize(int state) {
        switch (state) {
        case 0:
            initEmpty();
            break;

        case 1:
            initFromProvider();
            break;

        case 2:
            initUnsupported();
            break;

        default:
            throw new NotSupportedException2();
        }
    }

    private static void initEmpty() {
        entries = new TypeEntry[0];
    }

    private static void initUnsupported() {
        throw new NotSupportedException2();
    }


    private static void initFromProvider() {
        entries = new TypeEntryProvider().createEntries();
    }
}
