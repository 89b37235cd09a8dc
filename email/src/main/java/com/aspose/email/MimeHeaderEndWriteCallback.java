/*
 * An async completion callback that hands each finished write result to
 * MimeHeaderWriter.onEndWrite.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

final class MimeHeaderEndWriteCallback extends AsyncCallback
{
	@Override
	public final void invoke(IAsyncResult ar)
	{
		MimeHeaderWriter.onEndWrite(ar);
	}
}
