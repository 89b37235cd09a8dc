/*
 * Builds a fresh child of the root memory scope for an export-options object or a render target,
 * and copies the value of that object's getFrameIndex into the child's memory limit.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RenderState;

public final class ContextFactory {

    //-------------------------------------------------------------------------------------------------------------------------------
    //
    //     Static Methods
    //
    //-------------------------------------------------------------------------------------------------------------------------------

    public static MemoryScope contextOf(ImageOptionsBase exportOptions) {
        MemoryScope context = MemoryScope.root.createChildScope();
        // A null argument still yields a new child scope, only with its memory limit left
        // untouched.
        if (exportOptions != null) {
            context.setMemoryLimit(exportOptions.getFrameIndex());
        }
        return context;
    }


    public static MemoryScope contextOfTarget(RenderState target) {
        MemoryScope context = MemoryScope.root.createChildScope();
        if (target != null) {
            context.setMemoryLimit(target.getFrameIndex());
        }
        return context;
    }
}
