/*
 * Builds or wraps a launch action dictionary. The public constructor makes a non-embedded file
 * specification for a file name, then a new dictionary with S set to Launch and F set to that
 * specification. The package constructor wraps an existing dictionary and makes sure it has an F
 * entry, placed in the Win sub-dictionary when one is present.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;

public final class LaunchAction extends Action {
    public LaunchAction(String fileName) {
        setFileSpec(ObjectFactory.createCatalog(), fileName);
    }

    private void setFileSpec(PdfCatalog catalog, String fileName) {
        FileSpecification2 fileSpec = new FileSpecification2(fileName);
        fileSpec.setEmbedEnabled(false);
        PdfObject fileSpecObject = fileSpec.createFileSpecification(catalog);

        // The dictionary is replaced before S and F are put, so both land in the new dictionary,
        // which resolveDestination then returns.
        setDestination(new PdfDictionary2(catalog));
        resolveDestination().put("S", new PdfName("Launch"));
        resolveDestination().put("F", fileSpecObject);
    }

    LaunchAction(PdfDictionary dictionary) {
        setDestination(dictionary);
        PdfDictionary target = resolveDestination();
        if (resolveDestination().containsKey("Win")) {
            target = resolveDestination().get("Win").asDictionary();
        }

        // A missing F gets an empty string; for example, a dictionary with Win but no F there
        // gains F under Win, not at the top level.
        if (!target.containsKey("F")) {
            target.put("F", new PdfString(resolveDestination(), StringExtensions.empty));
        }
    }
}
