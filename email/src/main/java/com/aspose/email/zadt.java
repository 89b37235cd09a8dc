/*
 * Delegate type whose a receives a zadu state and zaem arguments.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class zadt extends MulticastDelegate {
    public abstract void a(zadu state, zaem args);
}
