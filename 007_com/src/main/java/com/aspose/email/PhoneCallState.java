package com.aspose.email;

/**
 Перечисляет состояния телефонных звонков.
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{
	private PhoneCallState()
	{
	}
	/**
	 Телефон не выполняет телефонный вызов.
	*/
	public static final int Idle = 0;
	/**
	 Телефон пытается подключиться к другой стороне.
	*/
	public static final int Connecting = 1;
	/**
	 Другая сторона оповещается, но пока не ответила.
	*/
	public static final int Alerted = 2;
	/**
	 Телефон подключен к другой стороне.
	*/
	public static final int Connected = 3;
	/**
	 Телефон отключен или отключается.
	*/
	public static final int Disconnected = 4;
	/**
	 Телефон получает входящий звонок.
	*/
	public static final int Incoming = 5;
	/**
	 Телефонный вызов передается другой стороне.
	*/
	public static final int Transferring = 6;
	/**
	 Телефонный вызов пересылается другой стороне.
	*/
	public static final int Forwarding = 7;
	
	static
	{
		com.aspose.email.system.Enum.register(new ItemFlagsEnum(PhoneCallState.class, Integer.class));
	}
}
