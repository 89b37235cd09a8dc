/*
 * Contract for objects that expose a single binding object through getBinding.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

public interface ValueProvider
{
	Object getBinding();
}
