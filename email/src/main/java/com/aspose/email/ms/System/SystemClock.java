package com.aspose.email.ms.System;

import com.aspose.email.system.DateTime;

/** Date and time under the name some callers use: see {@link DateTime} (now, fromFileTime, ...). */
public class SystemClock extends DateTime {
}
