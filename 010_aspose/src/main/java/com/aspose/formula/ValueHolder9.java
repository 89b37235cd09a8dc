/*
 * Holds an untyped content object through getContent and setContent, plus an independent
 * RecordVisitor field starting null.
 */
package com.aspose.formula;

class ValueHolder9 extends com.aspose.grammar.recognizer.ValueBase {
    private Object content;

    @Override
    public Object getContent() {
        return this.content;
    }

    @Override
    public void setContent(Object value) {
        this.content = value;
    }


    public RecordVisitor value = null;
}
