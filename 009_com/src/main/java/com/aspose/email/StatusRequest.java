/*
 * Builds an optioned command for BarcodeProduct, either empty, with the given command text, or
 * with a date value switched to strict mode before it is added.
 */
package com.aspose.email;

class StatusRequest extends AbstractOptionedCommand
{
	public StatusRequest()
	{
		super(BarcodeProduct);
	}

	public StatusRequest(CommandOptions options, String command)
	{
		super(BarcodeProduct, options);
		addText(command);
	}

	public StatusRequest(DateTimeValue dateTime)
	{
		super(BarcodeProduct);
		dateTime.setStrict(true);
		addValue((ValueBase) dateTime);
	}
}
