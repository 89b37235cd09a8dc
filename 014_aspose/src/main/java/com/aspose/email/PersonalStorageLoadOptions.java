/*
 * Holds options for opening personal storage: whether it is opened writable and whether the
 * caller's stream stays open afterwards; both start false.
 */
package com.aspose.email;

public class PersonalStorageLoadOptions {
    private ChecksumBlock backingStore;
    private boolean writable;
    public PersonalStorageLoadOptions(){
        setLeaveStreamOpen(false);
    }
    /**
     * Package-level accessor; nothing in this class assigns the field, so it returns null here.
     */
    final ChecksumBlock getBackingStore(){
        return backingStore;
    }
    public final boolean getWritable(){
        return writable;
    }
    public final void setWritable(boolean value){
        writable=value;
    }
    public final boolean getLeaveStreamOpen(){
        return leaveStreamOpen;
    }
    public final void setLeaveStreamOpen(boolean value){
        leaveStreamOpen=value;
    }
    private boolean leaveStreamOpen = false;
}
