/*
 * A DELEGATED-FROM calendar parameter holding a VCardValueList. The string constructor unquotes
 * the address first, and getValue renders the list through its toString.
 */
package com.aspose.email;

class DelegatedFromProperty extends CalendarParameter{

    private VCardValueList delegate;

    public VCardValueList getDelegate()
    {
        return delegate;
    }

    public DelegatedFromProperty(String email)
    {
         this(new VCardValueList(CalendarText.unquote(email)));        
    }

    public DelegatedFromProperty(VCardValueList value){
        super("DELEGATED-FROM");
        this.delegate = value;
    }

    @Override
    protected String getValue()
    {
        return getDelegate().toString() ;
    }
}
