package com.aspose.email;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
final class MapiTaskModeStrings {
    private MapiTaskModeStrings() {
    }

    static String get(String text) {
        return text;
    }
}
