/*
 * Holds the pipelining state for a SASL session as two values, whether the server supports it and
 * a client mode, and turns them into a single enabled or disabled answer. Both fields are read and
 * written only inside blocks synchronized on one private lock object. to_Boolean makes the
 * decision: mode 0 defers to the server flag, mode 1 forces pipelining on, and any other mode
 * forces it off. getPipeliningEnabled and the instance to_Boolean both delegate to it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.Operators;

/**
 This class provides the current state about pipelining mode.
*/
public class PipeliningStatus
{
    /**
     * Client mode as read by to_Boolean: 0 means follow the server flag, 1 means on, and any other
     * value means off.
     */
    private int clientMode;
    private boolean supportedByServer;
    /**
     * Every getter and setter synchronizes on this object, so a read always sees a complete
     * earlier write of that field.
     */
    private final Object lock = new Object();
    
    /**
     Initializes a new instance of the PipeliningStatus class
     
    */    
    PipeliningStatus() {
		// Starts in mode 0 with no server support, so pipelining reports disabled until
		// setSupportedByServer(true) is called.
		this(false,0);
	}
    
    PipeliningStatus(boolean supportedByServer)
    {
        this(supportedByServer, 0);
    }
    
    PipeliningStatus(int clientMode)
    {
        this(false, clientMode);
    }
    
    PipeliningStatus(boolean supportedByServer, int clientMode)
    {
    	this.clientMode = clientMode;
    	this.supportedByServer = supportedByServer;
    }
    
    /**
     Indicates is the server supports pipelining for SASL communication.
    */
    public final boolean getSupportedByServer()
    {
    	synchronized (lock)
    	{
    		return supportedByServer;
    	}
    }
    final void setSupportedByServer(boolean value)
    {
    	synchronized (lock) {
			this.supportedByServer = value;
		}
    }
    
    /**
     Pipelining client mode for SASL communication.
    */
    public final int getClientMode() {
		synchronized (lock) {
			return clientMode;
		}
	}
    public final void setClientMode(int value) {
		synchronized (lock) {
			clientMode = value;
		}
	}
    
    /**
     Indicates whether pipelining will be used.
    */
    public final boolean getPipeliningEnabled() {
    	return to_Boolean(this);
    }
    
    public static PipeliningStatus to_PipeliningStatus(boolean value) {
    	// Maps true to mode 1 and false to mode 2, so the result never consults the server flag.
    	// For example, to_PipeliningStatus(false) stays disabled even if the server supports
    	// pipelining.
    	return new PipeliningStatus(value ? 1 : 2);
    }
    public static PipeliningStatus to_PipeliningStatus(int clientMode)
    {
        return new PipeliningStatus(clientMode);
    }
    
    public static boolean to_Boolean(PipeliningStatus v)
    {
    	if (v == null)
    		throw new AsposeArgumentNullException();
    	switch (v.getClientMode())
        {
            case 0:
                return v.getSupportedByServer();
            case 1:
                return true;
            default:
                return false;
        }
    }
    public boolean to_Boolean() {
    	return to_Boolean(this);
    }
    
    public static int to_PipeliningMode(PipeliningStatus v)
    {
    	if (v == null)
    		throw new AsposeArgumentNullException();
    	return v.getClientMode();
    }
    
    @Override
    public String toString()
    {
        return StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
        			new Object[]{Operators.boxBoolean(this.getSupportedByServer()),
        			Operators.boxInt(this.getClientMode())});
    }
}
