/*
 * A zhu built with Z and implementing zade that keeps its text in a plain field through the
 * a(String) and a() overrides, plus a boolean flag read by b() and set by a(boolean). Each
 * constructor leaves flag false, and the string constructors store the text through a.
 */
package com.aspose.email;

class SecondaryTextAttribute extends zhu implements zade {
	private boolean flag;
    private String text;

    public SecondaryTextAttribute() {
        super(Z);
        this.flag=false;
    }

    public SecondaryTextAttribute(String text) {
        super(Z);
        a(text);
        this.flag=false;
    }

    public SecondaryTextAttribute(zaug parent, String text) {
        super(Z, parent);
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
