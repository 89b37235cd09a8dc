/*
 * Lists message reaction kinds as int constants from 0 to 6, with Unknown as 6. The static block
 * registers these values with the shared Enum registry through a SimpleEnum. The private
 * constructor means the type only supplies constants.
 */
package com.aspose.email;

/** 
 Message Reaction Types 
*/
public final class ReactionType extends com.aspose.email.system.Enum
{	


	/**
	 Like
	*/
	public static final int Like = 0;

	/**
	 Heart
	*/
	public static final int Heart = 1;

	/**
	 Celebrate
	*/
	public static final int Celebrate = 2;

	/**
	 Laugh
	*/
	public static final int Laugh = 3;

	/**
	 Surprised
	*/
	public static final int Surprised = 4;

	/**
	 Sad
	*/
	public static final int Sad = 5;

	/**
	Value Unknown
	*/
	public static final int Unknown = 6;

	/** 
	 Not instantiable
	*/
	private ReactionType() { }

    static {
        // Each of the seven values is added with a decoded name. A new constant also needs its own
        // addConstant call here, or it will be missing from the registration.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReactionType.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[] {

            }), 0);
            addConstant(StringDecoder.decode(new byte[] {

            }), 1);
            addConstant(StringDecoder.decode(new byte[] {

            }), 2);
            addConstant(StringDecoder.decode(new byte[] {

            }), 3);
            addConstant(StringDecoder.decode(new byte[] {

            }), 4);
            addConstant(StringDecoder.decode(new byte[] {

            }), 5);
            addConstant(StringDecoder.decode(new byte[] {

            }), 6);
        }});
    }

}
