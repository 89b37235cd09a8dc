/*
 * DelegateBase callback whose abstract accept method returns a boolean decision for a state
 * object, socket handle, socket arguments and integer code.
 */
package com.belvovio.parser.internal.ported.dotnet.common.system.filters;

import com.belvovio.parser.internal.ported.dotnet.common.system.net.SocketArgs;
import com.belvovio.parser.internal.ported.dotnet.common.system.net.SocketHandle;
import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class SocketFilter extends DelegateBase {
    public abstract boolean accept(Object state, SocketHandle handle, SocketArgs args, int code);
}
