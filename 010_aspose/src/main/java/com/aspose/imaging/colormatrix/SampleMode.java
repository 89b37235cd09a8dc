/*
 * Declares three int sampling-mode codes, none, single and double, and registers them with
 * EnumBase through StateObject when the class is initialised.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class SampleMode extends EnumBase
{
	public final static int MODE_NONE = 0;
	public final static int MODE_SINGLE = 1;
	public final static int MODE_DOUBLE = 2;

	static 
	{
		EnumBase.register(new StateObject(SampleMode.class, Integer.class));
	}
	
	private SampleMode()
	{
	}
}
