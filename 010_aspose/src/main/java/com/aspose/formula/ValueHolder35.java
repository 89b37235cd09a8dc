/*
 * Holds an untyped content object through getContent and setContent, plus a separate double field
 * starting at 0.0.
 */
package com.aspose.formula;

class ValueHolder35 extends com.aspose.grammar.recognizer.ValueBase {
    private Object content;

    @Override
    public Object getContent() {
        return this.content;
    }

    @Override
    public void setContent(Object value) {
        this.content = value;
    }


    public double value = 0.0;
}
