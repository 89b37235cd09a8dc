/*
 * Holds an untyped content object through getContent and setContent, plus a raw List field that
 * starts null and that setContent never touches.
 */
package com.aspose.formula;

import com.aspose.slides.Collections.Generic.List;

class ValueHolder21 extends com.aspose.grammar.recognizer.ValueBase {
    private Object content;

    @Override
    public Object getContent() {
        return this.content;
    }

    @Override
    public void setContent(Object value) {
        this.content = value;
    }


    public List value = null;
}
