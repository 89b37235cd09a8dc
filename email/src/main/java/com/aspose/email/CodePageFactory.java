/*
 * A factory whose create call returns a new CodePageMapData.CodePage each time.
 */
package com.aspose.email;

final class CodePageFactory implements com.aspose.email.internal.types.Factory
{
	public final CodePageMapData.CodePage createPage()
	{
		return new CodePageMapData.CodePage();
	}

	@Override
	public final Object create()
	{
		return this.createPage();
	}
}
