package com.aspose.email.internal.logging;

import com.aspose.email.internal.diagnostics.Log;

/**
 * The receiver of Diagnostics' output; Log.Handler has no members, Diagnostics writes through Log.
 */
final class LogHandler implements Log.Handler {
}
