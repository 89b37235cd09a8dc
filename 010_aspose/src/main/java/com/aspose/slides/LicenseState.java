/*
 * Process-wide singleton that opens a configured file and passes the given path to its reader, up
 * to a limit of times. setPath sets the file and activates it, process performs one read if
 * allowed, and disable stops further reads. All fields change under one static lock, so these
 * calls never interleave.
 */
package com.aspose.slides;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;

class LicenseState {
    private LicenseState() {}
    private long count = 0;
    /**
     * The default allows 100 reads; the count is never reset in this class.
     */
    private long limit = 100;
    private boolean active = false;
    private String path = StringHelper.EMPTY;
    
    public void setLimit(long limit) {
        synchronized (lock) {
            this.limit = limit;
        }
    }
    
    private static Object lock = new Object();
    private static LicenseState instance = null;
    
    /**
     * Creation happens inside the lock, so concurrent first calls get the same instance.
     */
    public static LicenseState getInstance() {
        synchronized (lock) {
            if (instance == null)
                instance = new LicenseState();
            return instance;
        }
    }
    
    /**
     * The path activates the state even when empty; process still skips a null or empty path.
     */
    public void setPath(String value) {
        synchronized (lock) {
            this.path = value;
            this.active = true;
        }
    }
    
    public void process(String licensePath) {
        try {
            synchronized (lock) {
                // The count goes up before consume, so a read that fails still uses up one of the
                // allowed reads.
                if (this.active && this.path != null && this.path.length() > 0 && this.count < this.limit) {
                    LineReader reader = FileStreams.open(this.path);
                    try {
                        this.count += 1;
                        reader.consume(licensePath);
                    } finally {
                        if (null != reader)
                            reader.dispose();
                    }
                }
            }
        } catch (ParseException ex) {
            Utilities.logException(ex);
        }
    }
    
    public void disable() {
        synchronized (lock) {
            this.active = false;
        }
    }
}
