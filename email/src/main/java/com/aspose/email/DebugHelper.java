package com.aspose.email;

/**
 * Checks of conditions that hold unless the code is wrong; they are checked when Java assertions are on (-ea).
 */
final class DebugHelper {
    private DebugHelper() {
    }

    static void assertCondition(boolean condition) {
        assert condition : "assertion failed";
    }
}
