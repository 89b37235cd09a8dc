package com.aspose.email;

public final class ReactionType extends com.aspose.email.system.Enum
{
	
			/**
			 This member specifies to create/send event for liking a mail.
			
			*/
	    public static final int Like = 0;
	
			/**
			 This member specifies to create/send event for loving or hearting a mail.
			
			*/
	    public static final int Heart = 1;
	
			/**
			 This member specifies to create/send event for celebrating a mail.
			
			*/
	    public static final int Celebrate = 2;
	
			/**
			 This member specifies to create/send event for laughing on a mail.
			
			*/
	    public static final int Laugh = 3;
	
			/**
			 This member specifies to create/send event for surprised on a mail.
			
			*/
	    public static final int Surprised = 4;
	
			/**
			 This member specifies to create/send event for sad a mail.
			
			*/
	    public static final int Sad = 5;
	
			/**
			 This member specifies to create/send event for unknown or undefined reaction on a mail.
			
			*/
	    public static final int Unknown = 6;
	
			private ReactionType()
			{
		
			};
			
			static 
		    {
		        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReactionType.class, Integer.class)
		        {{
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)0);
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)1);
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)2);
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)3);
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)4);
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)5);
		            addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)6);
		        }});
		    }
	
}
