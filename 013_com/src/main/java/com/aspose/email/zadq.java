/*
 * Delegate type whose single callback gets a zadr and a zaej writer.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class zadq extends MulticastDelegate {

    public abstract void a(zadr args, zaej writer);

}
