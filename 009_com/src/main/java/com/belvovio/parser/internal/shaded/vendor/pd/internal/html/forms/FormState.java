/*
 * Owns the request and response of one form submission and disposes both on dispose; the form
 * element reference is only dropped, not disposed.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.forms;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;

public class FormState implements Disposable {
    private HttpRequest request;
    private HttpResponse response;
    private FormElement data;

    @Override
    public void dispose() {
        // Each reference is nulled after disposal, so repeated dispose calls do nothing further.
        if (request != null) {
            request.dispose();
            request = null;
        }

        if (response != null) {
            response.dispose();
            response = null;
        }

        data = null;
    }
}
