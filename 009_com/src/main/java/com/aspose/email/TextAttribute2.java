/*
 * A zhu built with aj and implementing zade that stores its text in a field through the a
 * overrides, plus a boolean flag, false after either constructor, read by b() and set by
 * a(boolean).
 */
package com.aspose.email;

class TextAttribute2 extends zhu implements zade {
    private boolean flag;
    private String text;

    public TextAttribute2() {
        super(aj);
        this.flag=false;
    }

    public TextAttribute2(zaug parent, String text) {
        super(aj, parent);
        a(text);
        this.flag=false;
    }

    @Override
    protected void a(String value) {
        this.text = value;
    }

    @Override
    protected String a() {
        return this.text;
    }
    
    @Override
    public boolean b()
    {
    	return flag;
    }
    
    @Override
    public void a(boolean value)
    {
    	flag=value;
    }
}
