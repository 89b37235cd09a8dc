package com.aspose.email;

/**
 * Default flag values
 * 
 */
public final class FlaggedForAction extends com.aspose.email.system.Enum {
    public static final int Undefined = -1;
    /**
     * The message was flagged for any action.
     * 
     */
    public static final int Any = 0;
    /**
     * The message was flagged for the recipient to make a phone call.
     * 
     */
    public static final int Call = 1;
    /**
     * The message was flagged for the recipient to not forward the message
     * 
     */
    public static final int DoNotForward = 2;
    /**
     * The message was flagged for the recipient to follow up on this message at a later date and time.
     * 
     */
    public static final int FollowUp = 3;
    /**
     * The message was flagged for the recipient to read for informational purposes only and to take no action.
     * 
     */
    public static final int FYI = 4;
    /**
     * The message was flagged for the recipient to forward the message.
     * 
     */
    public static final int Forward = 5;
    /**
     * The message was flagged for the recipient to not reply to the message.
     * 
     */
    public static final int NoResponseNecessary = 6;
    /**
     * The message was flagged for the recipient to read the message.
     * 
     */
    public static final int Read = 7;
    /**
     * The message was flagged for the recipient to reply to the message.
     * 
     */
    public static final int Reply = 8;
    /**
     * The message was flagged for the recipient to reply to the message to all recipients in the original message header.
     * 
     */
    public static final int ReplyToAll = 9;
    /**
     * The message was flagged for the recipient to review the message.
     * 
     */
    public static final int Review = 10;
    
    static {
		com.aspose.email.system.Enum.register(new SimpleEnum(FlaggedForAction.class, Integer.class) {
			{
				addConstant(ByteStringHelper.decode( new byte[] {
                            
						}), -1L);
				addConstant(ByteStringHelper.decode( new byte[] {
                            
						}), 0L);
				addConstant(ByteStringHelper.decode( new byte[] {
                        
						}), 1L);
				addConstant(ByteStringHelper.decode( new byte[] {
                        
						}), 2L);
				addConstant(ByteStringHelper.decode( new byte[] {
                           
						}), 3L);
				addConstant(ByteStringHelper.decode( new byte[] {
                        
						}), 4L);
				addConstant(ByteStringHelper.decode( new byte[] {
                           
						}), 5L);
				addConstant(ByteStringHelper.decode( new byte[] {
                                   
						}), 6L);
				addConstant(ByteStringHelper.decode( new byte[] {
                             
						}), 7L);
				addConstant(ByteStringHelper.decode( new byte[] {
                      
						}), 8L);
				addConstant(ByteStringHelper.decode( new byte[] {
                      
						}), 9L);
				addConstant(ByteStringHelper.decode( new byte[] {
                     
						}), 10L);
			}
		});
    }

    private FlaggedForAction() {
    }
}
