/*
 * A zhu property built with G_2 that stores its value as a zblg. Text passed to a constructor or
 * to a(String) becomes a new zblg, and a() returns its toString(), or an empty string when no
 * value is set. The zblg constructor stores the object directly and does not go through a(String).
 */
package com.aspose.email;

class DateValueProperty extends zhu {
    private zblg value;
    
    public zblg getValue() {
        return this.value;
    }
    
    public DateValueProperty() {
        super(G_2);
    }
    
    public DateValueProperty(final String text) {
        super(G_2);
        this.a(text);
    }
    
    public DateValueProperty(final zaug container, final String text) {
        super(G_2, container);
        this.a(text);
    }
    
    public DateValueProperty(final zblg value) {
        super(G_2);
        this.value = value;
    }
    
    @Override
    protected void a(final String value) {
        this.value = new zblg(value);
    }
    
    @Override
    protected String a() {
        if (this.value != null) {
            return this.value.toString();
        }
        return "";
    }
}
