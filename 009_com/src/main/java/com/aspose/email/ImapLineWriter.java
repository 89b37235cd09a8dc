package com.aspose.email;

interface ImapLineWriter extends ImapChannel
{

	/** メールサーバに 1 行のコマンドを送信します。
	  * 
	  * @param commandLine 行のコマンド。
	 */	
	void sendLine(String commandLine);	
}
