/*
 * Asynchronous work item that runs the redirect-validation callback on its URL and pushes the
 * result back into that callback; the base invocation holds the owner, the completion callback and
 * the user data.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class RedirectUrlValidationTask extends com.aspose.email.internal.async.DelegateInvocation {
	final String redirectUrl;
    final AutodiscoverRedirectionUrlValidationCallback validationCallback;
    RedirectUrlValidationTask(AutodiscoverRedirectionUrlValidationCallback validationCallback, Delegate owner, AsyncCallback callback, Object userData, String redirectUrl) {
        super(owner, callback, userData);
        this.validationCallback = validationCallback;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public void run(){
        this.validationCallback.pushResult(this.validationCallback.invoke(redirectUrl));
    }

}
