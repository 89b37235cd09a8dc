/*
 * The multicast delegate behind FillBase.changed. Its constructor installs a MulticastInvoker over
 * this delegate as the fill's changeHandler, so a single handler call reaches every subscriber.
 */
package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;

class ChangeDelegate extends MulticastDelegate<TypedHandler> {
    final FillBase fillBase;

    ChangeDelegate(final FillBase fillBase) {
        super();
        this.fillBase = fillBase;
        this.fillBase.changeHandler = new MulticastInvoker(this);
    }
}
