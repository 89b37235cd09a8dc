package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;

/**
 * Action for external link
 */
public final class UriAction extends Action {

    /**
     * Gets the Uniform Resource Identifier (URI) destination of this action
     *
     * @return the string representation of uniform resource identifier
     */
    public String getURI() {
        // Reads the /URI entry of the action dictionary.
        return PdfValues.getStringValue(resolveDestination(), "URI");
    }

    UriAction(PdfDictionary dictionary) {
        setDictionary(dictionary);

    }

    /**
     * Initializes new instance of {@link UriAction}
     */
    public UriAction() {
        // Leaves the dictionary as the base class sets it; no /S or /URI entry is added.
        super();
    }

    /**
     * Initializes new instance of {@link UriAction}
     *
     * @param uri the URI of destination
     */
    public UriAction(String uri) {
        // Builds a new dictionary holding /S URI and the given URI as a string.
        ObjectFactory factory = ObjectFactory.getDefault();
        setDictionary(new PdfDictionary2(factory));
        resolveDestination().add("S", new PdfName("URI"));
        resolveDestination().add("URI", new PdfString(factory, uri));
    }
}
