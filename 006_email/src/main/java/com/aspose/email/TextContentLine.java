/*
 * Text-kind content line whose value is a plain string field, with a done flag for Completable.
 * Each constructor sets done to true, and those given a value store it through setValue; a
 * LineContext, when supplied, goes to the base class.
 */
package com.aspose.email;

class TextContentLine extends ContentLine implements Completable
{
    private String text;
    private boolean done;
    
    public TextContentLine() {
        super(TEXT_KIND);
        this.done = true;
    }
    
    public TextContentLine(final String value) {
        super(TEXT_KIND);
        this.done = true;
        this.setValue(value);
    }
    
    public TextContentLine(final LineContext context, final String value) {
        super(TEXT_KIND, context);
        this.done = true;
        this.setValue(value);
    }
    
    @Override
    protected void setValue(final String text) {
        this.text = text;
    }
    
    @Override
    protected String getValue() {
        return this.text;
    }
    
    @Override
    public boolean isDone() {
        return this.done;
    }
    
    @Override
    public void setDone(final boolean done) {
        this.done = done;
    }
}
