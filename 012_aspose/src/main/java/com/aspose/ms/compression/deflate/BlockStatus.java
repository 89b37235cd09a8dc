/*
 * Registers four named block states, NeedMore, BlockDone, FinishStarted and FinishDone, under the
 * values 0 to 3.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.EnumInfo;

final class BlockStatus extends EnumInfo {
    BlockStatus(Class _class, Class _exp) {
        super(_class, _exp);
        addValue("NeedMore", 0L);
        addValue("BlockDone", 1L);
        addValue("FinishStarted", 2L);
        addValue("FinishDone", 3L);
    }
}
