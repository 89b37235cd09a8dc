/*
 * Public holder of an untyped content object through getContent and setContent, plus a separate
 * TypeG field starting null.
 */
package com.aspose.formula;

public class ValueHolder40 extends com.aspose.grammar.recognizer.ValueBase {
    private Object content;

    @Override
    public Object getContent() {
        return this.content;
    }

    @Override
    public void setContent(Object value) {
        this.content = value;
    }


    public TypeG value = null;
}
