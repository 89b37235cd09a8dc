/*
 * A DateTimeValue tagged with a ClientSession and a flag; the flag picks which of two fixed texts
 * goes to the base class at construction.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TimedEntry extends DateTimeValue {
    private static final String UNFLAGGED_TEXT = StringDecoder.decode(new byte[]{});
    private static final String FLAGGED_TEXT = StringDecoder.decode(new byte[]{});

    private ClientSession state;
    private boolean flag;
    
    public boolean isFlag() {
        return flag;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    /**
     * Gets the context.
     * @return The context.
     */
    public final ClientSession getState() {
        return this.state;
    }
    
    /**
     * Sets the context.
     * @param value The context.
     */
    public final void setState( ClientSession value){
        this.state = value;
    }
    
    public TimedEntry(DateTime time, ClientSession state, boolean isFlagged) {
        // The text is chosen once here; a later setFlag changes only the field.
        super(time.Clone(), isFlagged ? FLAGGED_TEXT : UNFLAGGED_TEXT);
        flag = isFlagged;
        this.state = state;        
    }
    
    public TimedEntry(DateTime time, ClientSession state) {
        // The flag comes from HeaderChecker.isMarkedHeader for the given session.
        this(time.Clone(), state, HeaderChecker.isMarkedHeader(state));        
    }

}
