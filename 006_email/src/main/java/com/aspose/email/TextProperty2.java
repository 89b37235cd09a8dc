/*
 * A content line that keeps its text in its own field through the overridden setValue and
 * getValue. It also carries a Completable flag, set through setDone.
 */
package com.aspose.email;

class TextProperty2 extends ContentLine implements Completable
{
    private String value;
	/**
	 * Starts true, so a new property reports isDone as true until setDone(false) is called.
	 */
	private boolean enabled = true;

    public TextProperty2()
    {
        super(ContentLine.constantUpperS);
    }

	public TextProperty2(String text)
	{
        super(ContentLine.constantUpperS);
        this.setValue(text);
    }

	public TextProperty2(ContentLineParameters parameters, String text)
	{
        super(ContentLine.constantUpperS, parameters);
        this.setValue(text);
    }

    @Override
    protected void setValue(String newValue)
    {
		value = newValue;
    }

    @Override
    protected String getValue()
    {
        return value;
    }

    @Override
    public boolean isDone() {
        return enabled;
    }

    @Override
    public void setDone(boolean value) {
        enabled = value;
    }
}
