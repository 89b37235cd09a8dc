package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.core.document.rendering.ms.System.StringHelper;

/** 
 The exact-match form of the attribute value filter.
*/
public class AttributeEqualsSelector2 extends AttributeSelectorBase {
    public AttributeEqualsSelector2(String prefix, String name, String value) {
        super(prefix, name, value);
    }
    
    /** 
     The selector text.
    */
    @Override
    public String toPseudoText() {
        // Writes [name="value"], for example [type="text"], always with the value in double
        // quotes.
        return StringHelper.concatObjects('[', getName(), "=\"", getValue(), "\"]");
    }
}
