package com.aspose.email;

/**
 * 
 * Provides options that control how to load PST/OST.
 */
public class PersonalStorageLoadOptions {
	
    /**
     * SignedPayload container
     */
    private SignedPayload storageSource;

    /**
     * 
     * Gets SignedPayload container
     */
    final SignedPayload getStorageSource() {
        return storageSource;
    }

    /**
     * Initializes a new instance of the PersonalStorageLoadOptions
     * class.
     */
    public PersonalStorageLoadOptions() {
        setLeaveStreamOpen(false);
    }
    
    /**
     * Gets a value indicating whether need to open the PST/OST file in the writable mode.
     * <p>
     * Default value is false.
     */
    private boolean writable;

    public final boolean getWritable() {
        return writable;
    }

    public final void setWritable(boolean value) {
        writable = value;
    }
    

    /**
     * Gets a value indicating whether the input stream is left open.
     * The default value of this property is false.
     */
    private boolean leaveStreamOpen;

	public final boolean getLeaveStreamOpen() {
	    return leaveStreamOpen;
	}

	public final void setLeaveStreamOpen(boolean value) {
	    leaveStreamOpen = value;
	}
}
