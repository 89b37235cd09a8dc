package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

// Delegate method to process response server reading results
abstract class ResultHandler extends MulticastDelegate {

	public abstract UnitLength invoke(Request request, BaseMachine machine);
}
