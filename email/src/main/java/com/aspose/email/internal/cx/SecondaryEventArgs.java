package com.aspose.email.internal.cx;

import com.aspose.email.system.EventArgs;

/**
 * The arguments of the secondary event of an {@link EventSource}.
 */
class SecondaryEventArgs extends EventArgs {
}
