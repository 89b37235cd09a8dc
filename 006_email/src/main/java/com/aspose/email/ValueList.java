/*
 * Holds a comma-separated value as a list of EncodingInfo entries, each unquoted on input, and
 * writes it back in the same comma-separated shape.
 */
package com.aspose.email;

import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.List;

class ValueList {
    
    // region Fields
    private final List parts = new List();
    
    // endregion
    
    //region Constructors
    
    public ValueList(){}
    
    public ValueList(String value) {
    	ValueTokenizer tokenizer = new ValueTokenizer(value, ",");
    	
    	while (tokenizer.hasMoreTokens()) {
    		parts.addItem(new EncodingInfo(TextEscaper.unquote(tokenizer.nextToken())));
    	}	
    }

    // endregion
    
    @Override
    public String toString() {
    	MessageBuilder sb = new MessageBuilder();
    	
    	for (Object lst : parts) {
    		sb.append(TextEscaper.formatText(TextEscaper.toStringOrEmpty((EncodingInfo)lst))).append(',');
    	}
    	
    	if (sb.length() > 0) {
    		// Drops the trailing comma: two parts written as x and y build x,y, and return x,y;
    		// with no parts the builder is empty and an empty string is returned.
    		return sb.toString(0, sb.length() - 1);
    	}
    	
    	return sb.toString();
	}
    
    
}
