package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Event data of ScanStateHandler; the scan state itself travels as the handler's first argument.
 */
class ScanStateArgs extends EventArgs {
}
