/*
 * Passes the result of a finished asynchronous socket operation unchanged to
 * SocketConnector.completeAsyncConnect.
 */
package com.aspose.email;

final class EndWriteCallback extends com.aspose.email.system.AsyncCallback
{
	@Override
	public final void invoke(com.aspose.email.system.IAsyncResult asyncResult)
	{
		com.aspose.email.SocketConnector.completeAsyncConnect(asyncResult);
	}
}
