package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.core.document.rendering.ms.System.StringHelper;

/** 
 The 'endswith' form of the attribute value filter.
*/
public class AttributeEndsWithSelector extends AttributeSelectorBase {
    /** 
     Creates a new instance.
    */
    public AttributeEndsWithSelector(String prefix, String name, String value) {
        super(prefix, name, value);
    }
    
    /** 
     The selector text.
    */
    @Override
    public String toPseudoText() {
        // Writes [name$="value"], for example [href$=".pdf"]. The prefix given to the constructor
        // does not appear in this text.
        return StringHelper.concatObjects('[', getName(), "$=\"", getValue(), "\"]");
    }
}
