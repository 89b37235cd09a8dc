package com.aspose.email;

import com.aspose.email.system.Enum;

/** <p>Specifies the flagged actions (allow user to set a flag for an action). This enumeration
 covers the flagged actions used to mark the outlook message.</p>*/

public final class FlaggedForAction extends Enum
{
	/** <p>The undefined action.</p>*/
	public final static int Undefined = -1;
	/** <p>Any action.</p>*/
	public final static int Any = 0;
	/** <p>The call action.</p>*/
	public final static int Call = 1;
	/** <p>The do not forward action.</p>*/
	public final static int DoNotForward = 2;
	/** <p>The follow up action.</p>*/
	public final static int FollowUp = 3;
	/** <p>The fyi action.</p>*/
	public final static int FYI = 4;
	/** <p>The forward action.</p>*/
	public final static int Forward = 5;
	/** <p>The no response necessary action.</p>*/
	public final static int NoResponseNecessary = 6;
	/** <p>The read action.</p>*/
	public final static int Read = 7;
	/** <p>The reply action.</p>*/
	public final static int Reply = 8;
	/** <p>The reply to all action.</p>*/
	public final static int ReplyToAll = 9;
	/** <p>The review action.</p>*/
	public final static int Review = 10;

	static
	{
		Enum.register(new Enum.SimpleEnum(FlaggedForAction.class, Integer.class)
        {{
        	addConstant(StringDecoder.decode(new byte[]{}), -1L);
        	addConstant(StringDecoder.decode(new byte[]{}), 0L);
        	addConstant(StringDecoder.decode(new byte[]{}), 1L);
        	addConstant(StringDecoder.decode(new byte[]{}), 2L);
        	addConstant(StringDecoder.decode(new byte[]{}), 3L);
        	addConstant(StringDecoder.decode(new byte[]{}), 4L);
        	addConstant(StringDecoder.decode(new byte[]{}), 5L);
        	addConstant(StringDecoder.decode(new byte[]{}), 6L);
        	addConstant(StringDecoder.decode(new byte[]{}), 7L);
        	addConstant(StringDecoder.decode(new byte[]{}), 8L);
        	addConstant(StringDecoder.decode(new byte[]{}), 9L);
        	addConstant(StringDecoder.decode(new byte[]{}), 10L);
        }});
	}

	private FlaggedForAction()
	{
	}
}
