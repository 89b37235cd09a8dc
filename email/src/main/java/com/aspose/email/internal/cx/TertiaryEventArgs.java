package com.aspose.email.internal.cx;

import com.aspose.email.system.EventArgs;

/**
 * The arguments of the tertiary event of an {@link EventSource}.
 */
class TertiaryEventArgs extends EventArgs {
}
