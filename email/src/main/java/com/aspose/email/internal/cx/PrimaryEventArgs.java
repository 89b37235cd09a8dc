package com.aspose.email.internal.cx;

import com.aspose.email.system.EventArgs;

/**
 * The arguments of the primary event of an {@link EventSource}.
 */
class PrimaryEventArgs extends EventArgs {
}
