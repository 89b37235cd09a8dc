/*
 * Abstract base with no members of its own that puts callback types under MulticastDelegate.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class CallbackBase extends MulticastDelegate {
}
