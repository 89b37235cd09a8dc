/*
 * Maps lock names to integer codes through one ordered NameIndex, and maps codes back to names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class LockValues {
    private static final NameIndex lockValues = new NameIndex(1, new String[]{
            "sdtLocked",
            "contentLocked",
            "unlocked",
            "sdtContentLocked"});

    public static int parseLockValue(String name) {
        // An unrecognised name yields 0 instead of whatever indexOf would return for it.
        return lockValues.contains(name) ? lockValues.indexOf(name) : 0;
    }

    public static String formatLockValue(int value) {
        return lockValues.nameAt(value);
    }
}
