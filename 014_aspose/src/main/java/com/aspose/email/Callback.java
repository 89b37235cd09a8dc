/*
 * Abstract multicast delegate whose invoke takes a CharSpan and a BlockTable and returns a
 * Measure.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * @hidden
 */
abstract class Callback extends MulticastDelegate {

	public abstract Measure invoke(CharSpan charSpan, BlockTable blockTable);

}
