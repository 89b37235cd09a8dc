/*
 * Factory that returns a new FormatOutput.OutputStackEntry from each create() call.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class OutputEntryFactory implements Factory
{
	public final FormatOutput.OutputStackEntry newOutputEntry()
	{
		return new FormatOutput.OutputStackEntry();
	}

	@Override
	public final Object create()
	{
		return newOutputEntry();
	}
}
