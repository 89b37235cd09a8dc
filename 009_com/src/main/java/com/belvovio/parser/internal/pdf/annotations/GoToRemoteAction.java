/*
 * Wraps a GoToR action dictionary that points to a destination in another file, reusing GoToAction
 * for the "D" entry and adding the file name under "F".
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;

/**
* This specifies an action that navigate to destination of other document.
* Represents wrapper for dictionary in GoToR actions
 */
public final class GoToRemoteAction extends GoToAction{

    /**
     * Returns null when there is no "F" key; otherwise wraps the stored value in a new
     * FileSpecification2 on each call.
     */
    public FileSpecification2 getRemoteFile() {
        if (resolveDestination().containsKey("F"))
            return new FileSpecification2(resolveDestination().getValue("F"));
        return null;
    }

    public GoToRemoteAction(String remoteFileName, ExplicitDestination target) {
        super(target);
        // The parent constructor has written "S" as GoTo, so it is overwritten with set here,
        // while "F" is new and added.
        resolveDestination().set("S", new PdfName("GoToR"));
        resolveDestination().add("F", new PdfString(resolveDestination(), remoteFileName));
    }

    GoToRemoteAction(PdfDictionary dic) {
        this.setDictionary(dic);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContentMarker getDestination() {
        return super.getDestination();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDestination(ContentMarker value) {
        ExplicitDestination expr = ValueConverter.cast(value, ExplicitDestination.class);
        if (expr != null) {
            // A destination whose first array element is a PdfReference points at a page object
            // and is rejected with IllegalStateException; any value for which the cast gives null
            // ends in NotImplementedException2.
            if (expr.getDestinationArray().getAt(0) instanceof PdfReference) {
                throw new IllegalStateException("The destination of GoToRemoteAction must refer to remote page number not page object.");
            } else {
                resolveDestination().set("D", expr.getDestinationArray());
                return;
            }
        }
        throw new NotImplementedException2("Only Explicit Destination is implemented.");
    }
}
