/*
 * Delegate type for mail server validation events: subclasses implement invoke, while beginInvoke
 * packs the handler, callback, state and arguments into a MailServerValidatingInvoker for
 * DelegateHelper, and endInvoke finishes the call through DelegateHelper.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MailServerValidatingEventHandler extends MulticastDelegate {
	public abstract void invoke(Object sender, MailServerValidatingEventArgs e);

	public final IAsyncResult beginInvoke(Object sender, MailServerValidatingEventArgs e, AsyncCallback callback,
			Object object) {
		return DelegateHelper.beginInvoke(new MailServerValidatingInvoker(this, this, callback, object, sender, e));
	}

	public final void endInvoke(IAsyncResult result) {
		DelegateHelper.endInvoke(this, result);
	}
}
