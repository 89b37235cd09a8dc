package com.aspose.email.internal.ah;

import com.aspose.email.internal.threading.ThreadStart;

/** The work of a thread (see {@link ThreadStart}), under the name some callers use. */
public abstract class ThreadBody extends ThreadStart
{
}
