/*
 * An AbstractOptionedCommand of TEXT_TYPE whose value comes from text, from text with a parse
 * context, or from a DateTimeValue stored through setValue with a true flag.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;

class DateTimeText extends AbstractOptionedCommand {

	public DateTimeText() {
		super(TEXT_TYPE);
	}
	
	public DateTimeText(DateTimeValue dateTimeValue) {
		super(TEXT_TYPE);
		setValue(dateTimeValue.copy(), true);
	}
	
    public DateTimeText (ParseContext parseContext, String value) {
        super(TEXT_TYPE, parseContext);
        setValue(value);
    }
    
	public DateTimeText(String text) {
		super(TEXT_TYPE);
		setValue(text);
	}
}
