/*
 * Represents the DIR calendar parameter, holding a Uri built from the unquoted text and written
 * back through the Uri's toString.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Uri;

class DirProperty extends CalendarParameter
{
    private Uri value;
    
    public DirProperty(final String s) {
        this(new Uri(CalendarText.unquote(s), 0));
    }
    
    public DirProperty(final Uri value) {
        super("DIR");
        this.value = value;
    }
    
    @Override
    protected String getValue() {
        return this.value.toString();
    }
}
