/*
 * Runs by handing itself to a FlushingAdapter and calling perform; the two constructors differ
 * only in client type.
 */
package com.aspose.email;

class UidlCommand extends AsyncCommand
{
	public UidlCommand(IConnection client)
	{
        super(zbfi.a(new byte[]{}), client);
	}

	public UidlCommand(EmailClient client)
	{
        super(zbfi.a(new byte[]{}), client);
	}

	@Override
	void run()
	{
		(new FlushingAdapter(this)).perform();
	}
}
