package com.aspose.email;

public final class MessageInfoType extends com.aspose.email.system.Enum {
	/**
	 The message type is unknown.
	*/
	public final static int None = 0;
	/**
	 The message is a MailMessage or something, which derives from MailMessage.
	*/
	public final static int MailMessage = 1;
	/**
	 The message is an Appointment or something, which derives from Appointment.
	*/
	public final static int Appointment = 2;
	/**
	 The message is a Task or something, which derives from Task.
	*/
	public final static int Task = 3;
	/**
	 The message is a Post or something, which derives from Post.
	*/
	public final static int Post = 4;
	/**
	 The message is a Contact or something, which derives from Contact.
	*/
	public final static int Contact = 5;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), None);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), MailMessage);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), Appointment);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), Task);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), Post);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), Contact);
			}
		});
	}
	
	private MessageInfoType() {}
}
