/*
 * Bit-flag constants for ThreadState, registered with EnumBase through a converter to Integer.
 * Every nonzero value is a distinct power of two, so values combine with OR.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;

@FlagsAttribute
@ApiExperimental
public final class ThreadState extends EnumBase {

    private ThreadState() {
    }

    /**
     * Zero, so RUNNING means no bits are set; masking a word with RUNNING always yields 0.
     */
    public static final int RUNNING = 0;
    public static final int STOP_REQUESTED = 1;
    public static final int SUSPEND_REQUESTED = 2;
    public static final int BACKGROUND = 4;
    public static final int UNSTARTED = 8;
    public static final int STOPPED = 16;
    public static final int WAIT_SLEEP_JOIN = 32;
    public static final int SUSPENDED = 64;
    public static final int ABORT_REQUESTED = 128;
    public static final int ABORTED = 256;

    static {
        register(new ThreadStateConverter(ThreadState.class, Integer.class));
    }


}
