/*
 * A multicast delegate type whose process method turns a CharSlice and a BaseWriter into a
 * PackedValue.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class CallbackDelegate extends MulticastDelegate {
     public abstract PackedValue process(CharSlice reader, BaseWriter stream);
}
