package com.aspose.email;

/**
 * <p>An enumeration used to specify reasons of connect failed.</p>
 * 
 */
public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{
	/**
	 * <p>If this value is selected the result of connect means nothing.</p>
	 */
	public final static int None = 0;
	
	/**
	 * <p>Recepient is busy.</p>
	 */
	public final static int UserBusy = 1;
	
	/**
	 * <p>Recepient not response.</p>
	 */
	public final static int NoAnswer = 2;
	
	/**
	 * <p>Recepient is unavailable due to network problems or because the recepient does not exist.</p>
	 */
	public final static int Unavailable = 3;
	
	/**
	 * <p>Unknown connection problem.</p>
	 */
	public final static int Other = 4;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionFailureCause.class, Integer.class)
        {
            {
				addConstant(zblm.a(new byte[]{}), None);
                addConstant(zblm.a(new byte[]{}), UserBusy);
                addConstant(zblm.a(new byte[]{}), NoAnswer);
                addConstant(zblm.a(new byte[]{}), Unavailable);
                addConstant(zblm.a(new byte[]{}), Other);
			}
        });
    }

    private ConnectionFailureCause() { }
}
