/*
 * Reads the document catalog's additional-actions dictionary under the key AA, if there is one,
 * and turns five of its entries into Action objects. Each entry is cast to a dictionary with
 * tryCast before Action.fromDictionary gets it. When AA is absent, all five action fields stay
 * null. The document source is kept in page in either case.
 */
package com.belvovio.parser.internal.pdf.annotations;

/**
 * 
 * Form Field Actions
 *
 */
public final class FormFieldActions
{
    private Action mouseEnterActions;
    private Action mouseExitActions;
    private Action mouseDownActions;
    private Action mouseUpActions;
    private Action focusActions;
    com.belvovio.parser.internal.pdf.internal.engine.PdfSource page;

    public FormFieldActions(PdfDocument3 document)
    {
        // The catalog is read through getRoot().asDictionary() on each call, first for the
        // presence check and then for the lookup.
        if (document.getSource().getRoot().asDictionary().containsKey("AA"))
        {
            com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary actions = document.getSource().getRoot().asDictionary().get("AA").asDictionary();
            mouseEnterActions = Action.fromDictionary(com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(actions.get("WS"), com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary.class));
            mouseExitActions = Action.fromDictionary(com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(actions.get("WC"), com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary.class));
            mouseDownActions = Action.fromDictionary(com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(actions.get("DS"), com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary.class));
            mouseUpActions = Action.fromDictionary(com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(actions.get("WP"), com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary.class));
            focusActions = Action.fromDictionary(com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(actions.get("DP"), com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary.class));
        }
        // Set after the AA lookup, whether or not actions were found.
        page = document.getSource();
    }
}
