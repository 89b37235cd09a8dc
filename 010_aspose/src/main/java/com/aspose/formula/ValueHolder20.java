/*
 * Holds only an untyped content object; getContent returns what setContent last stored, null
 * before then.
 */
package com.aspose.formula;

class ValueHolder20 extends com.aspose.grammar.recognizer.ValueBase {
    private Object content;

    @Override
    public Object getContent() {
        return this.content;
    }

    @Override
    public void setContent(Object value) {
        this.content = value;
    }

}
