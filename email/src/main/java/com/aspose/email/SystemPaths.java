package com.aspose.email;

import java.io.File;

/**
 * Folders of the local system that the mail client writes to.
 */
final class SystemPaths
{
	private SystemPaths()
	{
	}

	/**
	 * The pickup folder of the local IIS SMTP service (messages put there are sent by the service):
	 * %SystemDrive%\inetpub\mailroot\Pickup. Throws where the folder does not exist (no IIS here).
	 */
	static String getSystemProperty()
	{
		String drive = System.getenv("SystemDrive");
		File pickup = new File((drive == null ? "C:" : drive) + File.separator, "inetpub" + File.separator + "mailroot" + File.separator + "Pickup");
		if (!pickup.isDirectory())
		{
			throw new AsposeInvalidOperationException("The IIS pickup directory was not found: " + pickup.getPath());
		}
		return pickup.getPath();
	}
}
