package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 The implementation of the FRAME element.
 */
public class FrameElement extends HtmlElement {
    private HtmlDocument2 contentDocument;

    public FrameElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     The frame border setting.
     @return The border type.
     */
    public String getFrameBorder() {
        return this.getAttributeValue("frameborder", StringUtils.EMPTY);
    }


    public void setFrameBorder(String value) {
        this.setAttribute("frameborder", value);
    }

    /**
     A link (URI) to information describing the contents of the frame.
     @return The URI to the information about the frame.
     */
    public String getLongDesc() {
        return this.getAttributeValue("longdesc", StringUtils.EMPTY);
    }


    public void setLongDesc(String value) {
        this.setAttribute("longdesc", value);
    }

    /**
     The margin above and below the contents.
     @return The height of the margin in pixels.
     */
    public String getMarginHeight() {
        return this.getAttributeValue("marginheight", StringUtils.EMPTY);
    }


    public void setMarginHeight(String value) {
        this.setAttribute("marginheight", value);
    }

    /**
     The margin left and right of the contents.
     @return The width of the margin in pixels.
     */
    public String getMarginWidth() {
        return this.getAttributeValue("marginwidth", StringUtils.EMPTY);
    }


    public void setMarginWidth(String value) {
        this.setAttribute("marginwidth", value);
    }

    /**
     Name of the frame, so that other components can direct the results of their
     action to it.
     @return Name of the frame.
     */
    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }


    public void setName(String value) {
        this.setAttribute("name", value);
    }

    /**
     Specifies the ability to resize the frame.
     @return <b>true</b> if the noresize attribute is present; otherwise <b>false</b>.
     */
    public boolean getNoResize() {
        return this.hasAttribute("noresize");
    }


    public void setNoResize(boolean value) {
        this.toggleAttribute("noresize", value);
    }

    /**
     In a frame, turns displaying a scrollbar on, off, or uses default settings.
     @return A string specifying the properties of the scrollbar.
     */
    public String getScrolling() {
        return this.getAttributeValue("scrolling", StringUtils.EMPTY);
    }


    public void setScrolling(String value) {
        this.setAttribute("scrolling", value);
    }

    /**
     The uri that identifies the source location of the frame.
     @return The frame&#39;s source location.
     */
    public String getSrc() {
        return this.getAttributeValue("src", StringUtils.EMPTY);
    }


    public void setSrc(String value) {
        this.setAttribute("src", value);
    }


    /**
     The document loaded from the frame's source. It is loaded on first access
     and cached when the request succeeds.
     @return The contained document, or <b>null</b> if no source is set.
     */
    public HtmlDocument2 getContentDocument()  {
        // A loaded document is kept and returned from then on, even if src changes later. A
        // missing src or a failed request caches nothing, so the next call tries again.
        if (this.contentDocument == null) {
            if (StringUtils.isNullOrEmpty(this.getSrc())) {
                return null;
            }
            // The src is combined with the owner document's base URI through the network service's
            // request handler, so relative sources resolve against that base.
            HtmlUrl newUrl = this.getOwnerDocument().getBrowserContext().getService(NetworkServices.class).getRequestHandler().combine(this.getOwnerDocument().getBaseURI(), this.getSrc());
            HttpRequest request = new HttpRequest(newUrl);
            try {
                HttpResponse response = this.getOwnerDocument().getBrowserContext().getNetwork().send(request);
                try {
                    // A response that is not a success leaves the content document null.
                    if (response.isSuccess()) {
                        // The document is built from the response before the finally block
                        // disposes of that response.
                        this.contentDocument = ValueConverter.castTo(this.getOwnerDocument().getContext2().getDocumentFactory().createDocument(response), HtmlDocument2.class);
                    }
                } finally {
                    if (response != null) {
                        response.dispose();
                    }
                }
            } finally {
                // The request is released only after the response has been disposed.
                if (request != null) {
                    request.dispose();
                }
            }
        }
        return this.contentDocument;
    }
}
