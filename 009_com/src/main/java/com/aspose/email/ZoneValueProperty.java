/*
 * A zhu property built with H that stores its value as a zblg. Text passed to a constructor or to
 * a(String) becomes a new zblg, and a() returns its toString(), or an empty string when no value
 * is set. The zblg constructor stores the object directly and does not go through a(String).
 */
package com.aspose.email;

class ZoneValueProperty extends zhu {
    private zblg value;
    
    public zblg getValue() {
        return this.value;
    }
    
    public ZoneValueProperty() {
        super(H);
    }
    
    public ZoneValueProperty(final String text) {
        super(H);
        this.a(text);
    }
    
    public ZoneValueProperty(final zaug container, final String text) {
        super(H, container);
        this.a(text);
    }
    
    public ZoneValueProperty(final zblg value) {
        super(H);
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
