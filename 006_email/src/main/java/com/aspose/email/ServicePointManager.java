package com.aspose.email;

/** 
Управление точками подключения, используемые клиентами для TCP-соединений.
*/
public class ServicePointManager
{
	/** 
	 Возвращает или устанавливает максимальное количество одновременных подключений, разрешенных исходящим потоком подключений. 
	*/
	public static int getDefaultConnectionLimit()
	{
		return com.aspose.email.internal.net.ServicePointSettings.getDefaultConnectionLimit();
	}

	public static void setDefaultConnectionLimit(int value)
	{
		com.aspose.email.internal.net.ServicePointSettings.setDefaultConnectionLimit(value);
	}

	/** 
	 Возвращает или устанавливает период времени, по истечении которого точка подключения бездействует.
	 
	*/
	public static int getMaxServicePointIdleTime()
	{
		return com.aspose.email.internal.net.ServicePointSettings.getMaxServicePointIdleTime();
	}

	public static void setMaxServicePointIdleTime(int value)
	{
		com.aspose.email.internal.net.ServicePointSettings.setMaxServicePointIdleTime(value);
	}

	/** 
	 Возвращает или устанавливает макс. количество подключаемых точек.
	 
	*/
	public static int getMaxServicePoints()
	{
		return com.aspose.email.internal.net.ServicePointSettings.getMaxServicePoints();
	}

	public static void setMaxServicePoints(int value)
	{
		com.aspose.email.internal.net.ServicePointSettings.setMaxServicePoints(value);
	}

	/** 
	 Возвращает или устанавливает доступные параметры Expect100.
	 
	*/
	public static boolean getExpect100Continue()
	{
		return com.aspose.email.internal.net.ServicePointSettings.getExpect100Continue();
	}

	public static void setExpect100Continue(boolean value)
	{
		com.aspose.email.internal.net.ServicePointSettings.setExpect100Continue(value);
	}

	/** 
	 Получает или устанавливает значение показывающие используется ли алгоритм Nagle.
	 
	*/
	public static boolean getUseNagleAlgorithm()
	{
		return com.aspose.email.internal.net.ServicePointSettings.getUseNagleAlgorithm();
	}

	public static void setUseNagleAlgorithm(boolean value)
	{
		com.aspose.email.internal.net.ServicePointSettings.setUseNagleAlgorithm(value);
	}

	/** 
	 Включение Keep-Alive для использования в TCP подключениях.
	 
	 @param enabled Значение указывающие будет ли использован Keep-Alive.
	 @param keepAliveTime Время бездействия, после которого на сервер отправляется сигнал keep-alive.
	 @param keepAliveInterval Время между Keep-Alive пакетами.
	*/
	public static void setTcpKeepAlive(boolean enabled, int keepAliveTime, int keepAliveInterval)
	{
		com.aspose.email.internal.net.ServicePointSettings.setTcpKeepAlive(enabled, keepAliveTime, keepAliveInterval);
	}

}
