package com.belvovio.parser.internal.converted.library.pd.internal.html;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Callback;

/**
 * Loads the document from the response to a request for the given url.
 */
class ResourceLoadCallback extends Callback {

    HtmlUrl url;

    HtmlDocument document;

    /**
     * The context argument is ignored. An unsuccessful response makes load throw.
     */
    @Override
    public void execute(Object context) {
        document.load(document.getNetwork()
                              .handle(new HttpRequest(url)));
    }
}
