package com.aspose.email;

class SocketTimeoutHolder extends com.aspose.email.internal.s.NetworkClient
{
	SocketTimeoutHolder()
	{
	}

	private final int timeout = 3000;

	final void applyTimeout(int timeout)
	{
		if (this.getSocket() != null)
		{
			// socket option level and name of the receive timeout
			super.getSocket().setSocketOption(65535, 4102, timeout);
		}
	}

}
