/*
 * Declares a delegate whose invoke maps a CharSegment and StackOwner to a PoolKey.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ResponseCallback extends MulticastDelegate {

    public abstract PoolKey invoke(CharSegment segment, StackOwner owner);
}
