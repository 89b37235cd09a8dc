/*
 * Helpers that work on a ProgressHolder's tracker and return false when the holder or its tracker
 * is null.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.progress;

import com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind;

public final class ProgressHelper
{
    public static boolean advanceProgress(ProgressHolder node, int delta) {
        if (node == null) return false;
        if (node.getProgress() == null) return false;

        // Adds delta to the current value, so 5 with delta 3 becomes 8, and a negative delta
        // lowers it.
        node.getProgress().setValue(node.getProgress().getValue() + delta);
        return true;
    }


    public static boolean setListener(ProgressHolder node, ProgressKind kind) {
        if (node == null) return false;
        if (node.getProgress() == null) return false;

        // Returns whatever notifyStage reports for the given kind.
        return node.getProgress().notifyStage(kind);
    }


}
