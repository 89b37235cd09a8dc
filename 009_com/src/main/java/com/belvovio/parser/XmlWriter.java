/*
 * Receives start-element, end-element and text events and forwards them to overridable hooks. Open
 * elements are kept on a stack with the innermost at index 0. Each processed element is routed by
 * its type code to a typed visit overload before the generic one. A compact element suspends
 * processing of itself and everything nested in it, tracked by skipDepth until the matching end
 * event, and text reaches visitText only when acceptText allows it.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.System.NotSupportedException;

class XmlWriter {

    private final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<StyleBase> elements;
    private final boolean evaluation;
    // Nesting depth inside a compact element; while set, nested elements are not processed
    private com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> skipDepth = new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>();
    /**
     * Running length of text counted by acceptText outside evaluation mode; this class only ever
     * adds to it.
     */
    private int textLength;

    /**
     * Initializes a new instance of the {@link XmlWriter} class.
     */
    public XmlWriter() {
        elements = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<StyleBase>();
        textLength = 0;
        // Read once, so the mode cannot change during a writer's life.
        evaluation = com.belvovio.parser.EvaluationLimits.isEvaluation();
    }

    /**
     * Gets the depth of the nested element.
     */
    public final int getDepth() {
        return elements.size();
    }

    public final StyleBase getElementAt(int index) {
        // Returns null only for an empty stack; otherwise index 0 is the innermost open element
        // and an out-of-range index goes straight to get_Item.
        return (elements.size() == 0) ? null : elements.get_Item(index);
    }

    /**
     * Starts element processing.
     *
     * @param p The {@link StyleBase} object to process.
     */
    public final void startElement(StyleBase p) {
        if (!skipDepth.hasValue()) {
            // beforeElement runs for every element seen outside a skipped region, compact ones
            // included.
            beforeElement(p);
            if (!p.isCompact()) {
                dispatch(p);
                // Compactness is checked again because a typed visit overload may call setCompact,
                // in which case the generic visit is skipped and the element enters skip mode.
                if (!p.isCompact()) visit(p);
            }
        }

        // A transparent element is never pushed and never changes skipDepth.
        if (p.isTransparent()) return;

        // Skip mode starts at depth 1 and each nested start adds 1: compact A gives 1, child B
        // gives 2, ending B returns to 1, and ending A reaches 0 and clears it.
        if ((!skipDepth.hasValue()) != false && !p.isCompact())
            elements.insertItem(0, p);
        else {
            (!skipDepth.hasValue() ? new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>(0) : skipDepth).copyTo(skipDepth);

            (skipDepth.hasValue() ? new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>(skipDepth.getDefault(int.class) + 1) : new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>()).copyTo(skipDepth);
        }
    }

    /**
     * Finalizes element processing.
     */
    public final void endElement() {
        // Outside skip mode the innermost element is flushed and popped; an empty stack is left as
        // is.
        if (!skipDepth.hasValue()) {
            flush();
            if (elements.size() > 0) elements.removeAt(0);
        } else {
            (skipDepth.hasValue() ? new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>(skipDepth.getDefault(int.class) - 1) : new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>()).copyTo(skipDepth);

            // Clearing at 0 ends skip mode, so the next end event pops the stack again.
            if (skipDepth.hasValue() && skipDepth.getDefault(int.class) == 0) skipDepth = new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>();
        }
    }

    /**
     * Extracts text data.
     *
     * @param font The {@link com.belvovio.parser.FontDescriptor} object describing the font style applied to text.
     * @param data The string containing text data to process.
     */
    public final void writeText(FontDescriptor font, String data) {
        if (acceptText(data)) visitText(font, data);
    }

    /**
     * Hook called before a processed element is dispatched; it does nothing here.
     */
    protected void beforeElement(StyleBase p) {
    }

    protected void visit(StyleBase p) {
    }

    protected void visit(com.belvovio.parser.CommentFilter p) {
    }

    protected void visit(com.belvovio.parser.WhitespaceFilter p) {
    }

    protected void visit(com.belvovio.parser.TitledElement p) {
    }

    protected void visit(com.belvovio.parser.BlockElement p) {
    }

    protected void visit(com.belvovio.parser.StartLink p) {
    }

    protected void visit(com.belvovio.parser.ListElement p) {
    }

    protected void visit(com.belvovio.parser.ListItemElement p) {
    }

    protected void visit(com.belvovio.parser.LabelledElement p) {
    }

    protected void visit(com.belvovio.parser.IndexedElement p) {
    }

    protected void visit(com.belvovio.parser.CellPosition p) {
    }

    protected void visit(com.belvovio.parser.TransparentElement p) {
    }

    protected void visit(com.belvovio.parser.TagElement p) {
    }

    protected void visit(com.belvovio.parser.NamedBlock p) {
    }

    protected void visitText(FontDescriptor font, String data) {
    }

    protected void flush() {
    }

    private boolean acceptText(String text) {
        // In evaluation mode text is accepted whenever no compact element is open, and no length
        // is counted.
        if (evaluation)
            return !skipDepth.hasValue();
        String value = (text == null) ? com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY : text;
        // The length is added before the check, so a rejected string still counts toward the
        // total; null counts as 0.
        textLength += value.length();
        // The notice text is always accepted, whatever the running length.
        return com.belvovio.parser.internal.core.arrays.ms.System.Strings.equals(text, EvaluationMessages.getEvaluationNotice()) || EvaluationLimits.isWithinTextLimit(textLength);
    }

    private void dispatch(StyleBase p) {
        // Codes without a case, such as 10, throw NotSupportedException.
        switch (p.getType()) {
            case 0:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.CommentFilter.class));
                break;
            case 1:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.WhitespaceFilter.class));
                break;
            case 2:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.TitledElement.class));
                break;
            case 3:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.BlockElement.class));
                break;
            case 4:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.StartLink.class));
                break;
            case 5:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.ListElement.class));
                break;
            case 6:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.ListItemElement.class));
                break;
            case 7:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.LabelledElement.class));
                break;
            case 8:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.IndexedElement.class));
                break;
            case 9:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.CellPosition.class));
                break;
            case 11:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.TagElement.class));
                break;
            case 12:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.NamedBlock.class));
                break;
            case 13:
                visit(com.belvovio.parser.internal.runtime.lang.TypeCast.asType(p, com.belvovio.parser.TransparentElement.class));
                break;
            default:
                throw new NotSupportedException("Element isn't supported");
        }
    }
}
