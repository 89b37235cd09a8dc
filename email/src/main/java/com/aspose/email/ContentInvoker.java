/*
 * Delegate type whose invoke maps a CharSegment and a RecordTreeBuilder to a Measurement.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ContentInvoker extends MulticastDelegate {
	public abstract Measurement invoke(CharSegment paramCharBufferStruct, RecordTreeBuilder paramContext);
}
