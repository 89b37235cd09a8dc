package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * Represents Action which navigated to specified location in current or other document.
 */
public class GoToAction extends Action {

    /**
     * Reads the /D entry of the action dictionary and returns null when it is absent.
     */
    public ContentMarker getDestination() {
        PdfObject target = resolveDestination().getObject("D");
        if (target != null) {
            return DestinationConverter.createDestination(target);
        }
        return null;
    }

    public void setDestination(ContentMarker value) {
        // ExplicitDestination writes its array and NamedReference writes its element. Every other
        // type throws.
        if (ValueConverter.isInstance(value, ExplicitDestination.class)) {
            ExplicitDestination expr = ValueConverter.cast(value, ExplicitDestination.class);
            resolveDestination().set("D", expr.getDestinationArray());
        } else if (ValueConverter.isInstance(value, NamedReference.class)) {
            NamedReference nr = ValueConverter.cast(value, NamedReference.class);
            resolveDestination().set("D", nr.getElement());
        } else {
            throw new NotImplementedException2("Only Explicit Destination is implemented.");
        }
    }

    /**
     * Initializes new instance of {@link GoToAction}
     *
     * @param pageNumber the target page to navigate
     */
    @Deprecated
    public GoToAction(int pageNumber) {
        // Uses fit type 1 with no fit values, the same as GoToAction(PdfPage).
        this(ExplicitDestination.fromPageNumber(pageNumber, 1, new double[0]));
    }

    /**
     * Initializes new instance of {@link GoToAction}
     *
     * @param page the target page to navigate
     */
    public GoToAction(PdfPage page) {
        this(page, 1);
    }

    /**
     * Initializes new instance of {@link GoToAction}
     *
     * @param page     the target page to navigate
     * @param fitType  how to fit page on view
     * @param fitArray override size of displayed page
     */
    public GoToAction(PdfPage page, int fitType, double... fitArray) {
        // Builds a new action dictionary holding /S GoTo and the /D array for the page.
        ObjectFactory factory = ObjectFactory.getDefault();
        setDictionary(new PdfDictionary2(factory));
        resolveDestination().add("S", new PdfName("GoTo"));
        resolveDestination().add("D", ExplicitDestination.fromPage(page, fitType, fitArray).getDestinationArray());
    }

    /**
     * Initializes new instance of {@link GoToAction}
     *
     * @param destination the target explicit destination to navigate
     */
    public GoToAction(ExplicitDestination destination) {
        // The dictionary must be set before resolveDestination is used to add /S and /D.
        ObjectFactory factory = ObjectFactory.getDefault();
        setDictionary(new PdfDictionary2(factory));
        resolveDestination().add("S", new PdfName("GoTo"));
        resolveDestination().add("D", destination.getDestinationArray());
    }

    @Deprecated
    public GoToAction() {
        // Defaults to page 1.
        this(1);

    }

    /**
     * Wraps an existing dictionary as is; /S and /D are not checked.
     */
    GoToAction(PdfDictionary dic) {
        setDictionary(dic);
    }


}
