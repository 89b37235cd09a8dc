/*
 * Delegate whose handlers receive a server and port and return a boolean.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ServerPortDelegate extends MulticastDelegate {
	public abstract boolean handle(String server, int port);
}
