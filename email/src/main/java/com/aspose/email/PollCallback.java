/*
 * Abstract delegate whose subclasses receive one value of type T through invoke.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PollCallback<T> extends MulticastDelegate {

    public abstract void invoke(T data);
}
