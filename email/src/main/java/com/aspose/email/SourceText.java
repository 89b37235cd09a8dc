/*
 * A parameter with an empty name. Its value is the given text, unquoted once by TextEscaper at
 * construction, and it has a Completable flag that starts true.
 */
package com.aspose.email;

class SourceText extends Parameter implements Completable
{
	private final String source;
	private boolean enabled = true;

	public SourceText(String value)
	{
		super("");
		this.source = TextEscaper.unquote(value);
	}

	@Override
    protected String getValue()
	{
		return this.source;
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
