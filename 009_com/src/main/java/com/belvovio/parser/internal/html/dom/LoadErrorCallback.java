/*
 * Error-only continuation of a document load: it treats its state as the exception and, whatever
 * that is, marks the handler's load task finished by calling onLoaded.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;

class LoadErrorCallback extends Callback {

    final LoadDocumentHandler handler;

    LoadErrorCallback(LoadDocumentHandler handler) {
        this.handler = handler;
    }

    public void onError(Exception exception) {
        handler.task.onLoaded();
    }

    @Override
    public void invoke(Object state) {
        onError((Exception) state);
    }

}
