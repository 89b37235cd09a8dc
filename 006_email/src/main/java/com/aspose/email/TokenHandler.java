/*
 * Multicast delegate type whose handle method receives a token context and an event.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class TokenHandler extends MulticastDelegate {
    public abstract void handle(TokenContext context, TokenEvent event);
}
