/*
 * Represents an image element: its getters and setters reflect HTML attributes, and loadSource
 * fetches and checks the image behind a URL and reports progress through load, loadstart, error
 * and loadend events. The work runs through the browsing context's task queue in several steps: an
 * outer task checks that the request is still the latest, a request task performs the network
 * fetch, and follow-up tasks update state and dispatch events. These tasks share two ImageResource
 * slots: resource is what the element currently holds, and pendingResource is a replacement still
 * loading while the current image is kept. requestCounter lets a newer loadSource call make older
 * queued tasks stop.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.MediaTypes.ContentType;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class HtmlImageElement extends HtmlElement {

    /**
     * Starts as an empty resource whose state is 0, so the first load installs its resource here
     * directly rather than as pending.
     */
    private ImageResource resource = new ImageResource();
    /**
     * Replacement being fetched while resource holds a state other than 0 or 3; null when no
     * replacement is in flight.
     */
    private ImageResource pendingResource;
    /**
     * Incremented by each loadSource call; queued tasks compare it with the value captured at call
     * time and stop when the two no longer match.
     */
    private int requestCounter;

    public HtmlImageElement(QualifiedName name, HtmlDocument owner) {
        super(name, owner);
    }

    public String getName() {
        return getAttributeValue("name", StringExtensions.EMPTY);
    }

    public void setName(String value) {
        setAttribute("name", value);
    }

    public String getAlign() {
        return getAttributeValue("align", StringExtensions.EMPTY);
    }

    public void setAlign(String value) {
        setAttribute("align", value);
    }

    public String getAlt() {
        return getAttributeValue("alt", StringExtensions.EMPTY);
    }

    public void setAlt(String value) {
        setAttribute("alt", value);
    }

    public String getBorder() {
        return getAttributeValue("border", StringExtensions.EMPTY);
    }

    public void setBorder(String value) {
        setAttribute("border", value);
    }

    /**
     * Reads the attribute with 0 as the default and a pattern of digits with an optional
     * fractional part; getWidth does the same.
     */
    public float getHeight() {
        return getFloatAttribute("height", 0, "\\d+(.\\d+)?");
    }

    public void setHeight(float value) {
        setFloatAttribute("height", value);
    }

    public int getHspace() {
        return getIntAttribute("hspace", 0);
    }

    public void setHspace(int value) {
        setIntAttribute("hspace", value);
    }

    /**
     * A boolean attribute: its presence alone means true, and the setter adds or removes it.
     */
    public boolean isIsmap() {
        return hasAttribute("ismap");
    }

    public void setIsmap(boolean value) {
        toggleAttribute("ismap", value);
    }

    public String getLongDesc() {
        return getAttributeValue("longdesc", StringExtensions.EMPTY);
    }

    public void setLongDesc(String value) {
        setAttribute("longdesc", value);
    }

    public String getSrc() {
        return getAttributeValue("src", StringExtensions.EMPTY);
    }

    public void setSrc(String value) {
        setAttribute("src", value);
    }

    public String getUseMap() {
        return getAttributeValue("usemap", StringExtensions.EMPTY);
    }

    public void setUseMap(String value) {
        setAttribute("usemap", value);
    }

    public int getVspace() {
        return getIntAttribute("vspace", 0);
    }

    public void setVspace(int value) {
        setIntAttribute("vspace", value);
    }

    public float getWidth() {
        return getFloatAttribute("width", 0, "\\d+(.\\d+)?");
    }

    public void setWidth(float value) {
        setFloatAttribute("width", value);
    }

    /**
     * Drops the image bytes of both slots before the base class disposes; clear keeps each slot's
     * state and URL.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (resource != null) {
            resource.clear();
        }
        if (pendingResource != null) {
            pendingResource.clear();
        }

        super.dispose(disposing);
    }

    /**
     * Returns at once, queuing nothing, when bit 0x800 of the context's security flags is set.
     */
    public void loadSource(String value) {
        if ((ownerDocument.getBrowserContext().getSecurity() & 0x800) == 2048) {
            return;
        }
        // The one-element arrays are needed because anonymous callbacks can only capture
        // effectively final locals; the arrays let the later tasks read and write the shared
        // values.
        final int[] rid = new int[] {++requestCounter};
        final BrowsingContext[] doc = new BrowsingContext[] {(BrowsingContext) getOwnerDocument().getBrowserContext()};
        final String[] url = new String[] {null};
        final ImageResource[] newResource = new ImageResource[] {null};
        // size becomes 1.0 for any non-empty value and is applied only on the cache-hit path.
        Float size = null;
        // A null or empty value leaves url null, which the queued task turns into an error event.
        if (!StringExtensions.isNullOrEmpty(value)) {
            url[0] = value;
            size = 1.0f;
        }

        if (url[0] != null) {
            String uri = null;
            try {
                uri = doc[0].getService(NetworkServices.class).getRequestHandler().resolve(getOwnerDocument().getBaseURI(), url[0]).getHref();
                // Cache hit: the image is installed synchronously from the cached data with state
                // 2, any pending load is discarded, and only a load event is queued, with no
                // loadstart or loadend. This path does not compare requestCounter, so its load
                // event fires even if another call follows.
                if (doc[0].getResourceCache().containsKey(uri)) {
                    resource.clear();
                    if (pendingResource != null) {
                        pendingResource.clear();
                    }
                    pendingResource = null;
                    resource = new ImageResource();
                    resource.setState((byte) 2);
                    resource.setUrl(uri);
                    resource.setData(((ImageResource) doc[0].getResourceCache().get(uri)).getData());
                    resource.setSize(size);
                    doc[0].getTaskQueue().enqueue(new Callback() {
                        @Override
                        public void invoke(Object state) {
                            Event.EventInit evtInit = new Event.EventInit();
                            evtInit.setTrusted(true);
                            dispatchEvent(new Event("load", evtInit));
                        }
                    }, 4);
                    return;
                }
            } catch (RuntimeException hrex) {
            }
        }
        // A resolution failure during the cache check is ignored above; this queued task resolves
        // the URL again and reports any failure itself.
        doc[0].getTaskQueue().enqueue(new Callback() {
            @Override
            public void invoke(Object state) {
                // Stale request: a later loadSource call has incremented requestCounter, so this
                // task does nothing.
                if (rid[0] != requestCounter) {
                    return;
                }
                // No URL: the current image gets state 3 and loses its data, and any pending one
                // is dropped. The error event is queued as a further task that also blanks the
                // URL; no loadstart or loadend is sent on this path.
                if (url[0] == null) {
                    resource.setState((byte) 3);
                    resource.clear();
                    if (pendingResource != null) {
                        pendingResource.clear();
                    }
                    pendingResource = null;
                    doc[0].getTaskQueue().enqueue(new Callback() {
                        @Override
                        public void invoke(Object state) {
                            resource.setUrl(StringExtensions.EMPTY);
                            Event.EventInit evtInit = new Event.EventInit();
                            evtInit.setTrusted(true);
                            dispatchEvent(new Event("error", evtInit));
                        }
                    }, 4);
                } else {
                    // loadstart is queued before resolving, so a URL that fails to resolve still
                    // produces loadstart, then error and loadend.
                    doc[0].getTaskQueue().enqueue(new Callback() {
                        @Override
                        public void invoke(Object state) {
                            Event.EventInit loadstartInit = new Event.EventInit();
                            loadstartInit.setTrusted(true);
                            dispatchEvent(new Event("loadstart", loadstartInit));
                        }
                    }, 4);

                    String uri = null;
                    try {
                        uri = doc[0].getService(NetworkServices.class).getRequestHandler().resolve(getOwnerDocument().getBaseURI(), url[0]).getHref();
                    } catch (RuntimeException hrex) {
                        resource.setState((byte) 3);
                        resource.clear();
                        if (pendingResource != null) {
                            pendingResource.clear();
                        }
                        pendingResource = null;
                        doc[0].getTaskQueue().enqueue(new Callback() {
                            @Override
                            public void invoke(Object state) {
                                Event.EventInit errorInit = new Event.EventInit();
                                errorInit.setTrusted(true);
                                dispatchEvent(new Event("error", errorInit));
                                Event.EventInit loadendInit = new Event.EventInit();
                                loadendInit.setTrusted(true);
                                dispatchEvent(new Event("loadend", loadendInit));
                            }
                        }, 4);
                        return;
                    }
                    // A pending load for the same resolved URI is already in flight, so this
                    // duplicate call adds nothing.
                    if (pendingResource != null && StringExtensions.areEqual(pendingResource.getUrl(), uri)) {
                        return;
                    }
                    // The current image already has this URI with state 1, so any pending load's
                    // data is dropped and no new fetch starts.
                    if (StringExtensions.areEqual(resource.getUrl(), uri) && (resource.getState() & 0xFF) == 1) {
                        if (pendingResource != null) {
                            pendingResource.clear();
                        }
                        return;
                    }
                    if (pendingResource != null) {
                        pendingResource.clear();
                    }
                    newResource[0] = new ImageResource();
                    newResource[0].setUrl(uri);

                    // With state 0 or 3 the current slot holds nothing worth keeping, so the new
                    // resource replaces it at once; otherwise the new one waits in pendingResource
                    // and the current image stays until the fetch ends. Masking with 0xFF reads
                    // the byte as unsigned.
                    if ((0 == (resource.getState() & 0xFF)) || 3 == (resource.getState() & 0xFF)) {
                        resource = newResource[0];
                    } else {
                        pendingResource = newResource[0];
                    }
                    // Both completion tasks queued by the request callback call endLoading for
                    // IN_FLIGHT first, which balances this call.
                    ownerDocument.loadingTracker.beginLoading(ElementFlags.IN_FLIGHT);
                    doc[0].getTaskQueue().enqueueRequest(new Callback() {
                        @Override
                        public void invoke(Object state) {

                            // Any runtime failure while building, sending or reading the request
                            // is ignored. Like a non-success response, it leaves the data null,
                            // and the check below treats that as a failed load.
                            try {
                                HttpRequest req = new HttpRequest(newResource[0].getUrl());
                                try {
                                    HttpResponse resp = doc[0].getNetwork().send(req);
                                    try {
                                        if (resp.isSuccess()) {
                                            newResource[0].setContentType(resp.getHeaders().getContentType().getValue());
                                            newResource[0].setData(resp.getBody().toBytes());
                                        }
                                    } finally {
                                        if (resp != null) {
                                            resp.dispose();
                                        }
                                    }
                                } finally {
                                    if (req != null) {
                                        req.dispose();
                                    }
                                }
                            } catch (RuntimeException hrex) {
                            }

                            // Failure: the new resource gets state 3, both slots lose their data,
                            // and if the new resource was pending it is promoted so that resource
                            // reflects the failed load.
                            if (newResource[0].getData() == null) {
                                newResource[0].setState((byte) 3);
                                resource.clear();
                                if (pendingResource != null) {
                                    pendingResource.clear();
                                }
                                if (newResource[0] == pendingResource) {
                                    resource = pendingResource;
                                    pendingResource = null;
                                }
                                doc[0].getTaskQueue().enqueue(new Callback() {
                                    @Override
                                    public void invoke(Object state) {
                                        ownerDocument.loadingTracker.endLoading(ElementFlags.IN_FLIGHT);
                                        dispatchEvent(Event.createSimpleEvent("error"));
                                        dispatchEvent(Event.createSimpleEvent("loadend"));
                                    }
                                }, 4);
                                return;
                            } else {
                                doc[0].getTaskQueue().enqueue(new Callback() {
                                    @Override
                                    public void invoke(Object state) {
                                        ownerDocument.loadingTracker.endLoading(ElementFlags.IN_FLIGHT);
                                        // If the browsing context's load was aborted or failed, no
                                        // event is sent and the slots stay as they are.
                                        if (doc[0].getLoadStatus().isAborted() || doc[0].getLoadStatus().isFailed()) {
                                            return;
                                        }
                                        // A current resource already at state 3 by this point also
                                        // ends the task without events.
                                        if (3 == (resource.getState() & 0xFF) || null == newResource[0]) {
                                            return;
                                        }
                                        try {
                                            // Non-SVG data is decoded once as a Bitmap only to
                                            // check it. A decode exception, or a width or height
                                            // of zero, leads to the catch block below, so the load
                                            // is reported as an error. The bitmap and stream are
                                            // disposed either way.
                                            if (!UrlUtil.matches(newResource[0].getContentType(), ContentType.SVG)) {
                                                MemoryStream ms = new MemoryStream(newResource[0].getData());
                                                try {
                                                    Bitmap bmp = new Bitmap(ms);
                                                    try {
                                                        if (bmp.getWidth() == 0 || bmp.getHeight() == 0) {
                                                            throw DomExceptions.createNetworkError();
                                                        }
                                                    } finally {
                                                        if (bmp != null) {
                                                            bmp.dispose();
                                                        }
                                                    }
                                                } finally {
                                                    if (ms != null) {
                                                        ms.dispose();
                                                    }
                                                }
                                            }
                                            // The new resource passes through state 1, is promoted
                                            // to resource if it was pending, with the old image's
                                            // data cleared, and ends at state 2.
                                            if (newResource[0] == pendingResource) {
                                                newResource[0].setState((byte) 1);
                                            }
                                            if (newResource[0] == resource) {
                                                newResource[0].setState((byte) 1);
                                            }
                                            if (newResource[0] == pendingResource) {
                                                resource.clear();
                                                resource = pendingResource;
                                                pendingResource = null;
                                            }

                                            newResource[0].setState((byte) 2);
                                            // The cache entry is keyed by the new resource's URL,
                                            // so a later loadSource call for the same resolved URI
                                            // takes the synchronous cache-hit path.
                                            doc[0].getResourceCache().put(newResource[0].getUrl(), resource);
                                            Event.EventInit loadInit = new Event.EventInit();
                                            loadInit.setTrusted(true);
                                            dispatchEvent(new Event("load", loadInit));
                                            Event.EventInit loadendInit = new Event.EventInit();
                                            loadendInit.setTrusted(true);
                                            dispatchEvent(new Event("loadend", loadendInit));
                                        } catch (RuntimeException ex) {
                                            // Check failure: if the new resource was pending, both
                                            // slots are cleared and the pending one becomes
                                            // resource; otherwise only the current resource is
                                            // cleared. Whichever resource ends in the slot gets
                                            // state 3 before error and loadend are dispatched.
                                            if (newResource[0] == pendingResource) {
                                                if (resource != null) {
                                                    resource.clear();
                                                }
                                                if (pendingResource != null) {
                                                    pendingResource.clear();
                                                }
                                                resource = pendingResource;
                                                pendingResource = null;
                                            } else {
                                                resource.clear();
                                            }
                                            if (resource != null) {
                                                resource.setState((byte) 3);
                                            }
                                            Event.EventInit errorInit = new Event.EventInit();
                                            errorInit.setTrusted(true);
                                            dispatchEvent(new Event("error", errorInit));
                                            Event.EventInit loadendInit = new Event.EventInit();
                                            loadendInit.setTrusted(true);
                                            dispatchEvent(new Event("loadend", loadendInit));
                                        }
                                    }
                                }, 4);
                            }
                        }
                    });
                }
            }
        }, 2);
    }

    public ImageResource getResource() {
        return resource;
    }

    /**
     * Holds one image load: its state byte, resolved URL, content type and raw bytes. loadSource
     * uses state values 0 through 3 and masks them with 0xFF before comparing.
     */
    public static class ImageResource {

        private byte state;
        private String url;
        private UrlUtil contentType;
        private byte[] data;
        private Float size = null;

        public byte getState() {
            return state;
        }

        public void setState(byte state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public UrlUtil getContentType() {
            return contentType;
        }

        public void setContentType(UrlUtil contentType) {
            this.contentType = contentType;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public void setSize(Float size) {
            this.size = size;
        }

        /**
         * Releases only the bytes; state, URL and content type stay, so a cleared resource can
         * still match by URL.
         */
        public void clear() {
            setData(null);
        }
    }
}
