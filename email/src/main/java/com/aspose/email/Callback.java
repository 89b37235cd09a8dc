/*
 * Abstract delegate whose invoke takes a CharSlice and a BaseWriter and returns a UnitValue.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/// 
/// Delegate for callback function
/// 
abstract class Callback extends MulticastDelegate
{
	public abstract UnitValue invoke(CharSlice w, BaseWriter writer);
}
