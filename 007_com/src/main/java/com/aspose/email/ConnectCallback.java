/*
 * Async connect callback that passes each finished connect result to
 * HostConnector.completeConnect, which either resumes the address walk or reports the outcome.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

final class ConnectCallback extends AsyncCallback
{
    ConnectCallback() {
    }
    
    @Override
    public final void invoke(final IAsyncResult asyncResult) {
        HostConnector.completeConnect(asyncResult);
    }
}
