/*
 * Holds an untyped content object through getContent and setContent, plus a separate int field
 * starting at 0.
 */
package com.aspose.formula;

class ValueHolder38 extends com.aspose.grammar.recognizer.ValueBase {
    private Object content;

    @Override
    public Object getContent() {
        return this.content;
    }

    @Override
    public void setContent(Object value) {
        this.content = value;
    }


    public int value = 0;
}
