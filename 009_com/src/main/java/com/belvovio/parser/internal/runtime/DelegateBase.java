/*
 * Shared base for the runtime delegate types.
 */
package com.belvovio.parser.internal.runtime;

import com.belvovio.parser.internal.core.shared.base.system.util2.Delegate;

public abstract class DelegateBase extends Delegate {

    public String getDelegateId() {

        // A null id makes MulticastDelegate.remove match by equals instead.
        return null;
    }
}
