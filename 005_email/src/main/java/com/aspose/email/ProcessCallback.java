/*
 * Abstract delegate whose invoke maps a Request and a BaseMachine to a UnitLength.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ProcessCallback extends MulticastDelegate
{
	
	
	public abstract UnitLength invoke(Request request, BaseMachine machine);

}
