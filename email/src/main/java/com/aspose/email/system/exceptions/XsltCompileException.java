package com.aspose.email.system.exceptions;

public class XsltCompileException extends XsltException
{

	public XsltCompileException() {}

	/**
	 使用指定的错误消息初始化 XsltCompileException 类的新实例。
	 @param message 
	*/
	public XsltCompileException(String message)
	{
		super(message);
	}

	/**
	 使用指定的错误消息初始化 XsltCompileException 类的新实例。
	 @param message
	 @param innerException 
	*/
	public XsltCompileException(String message, Exception innerException)
	{
		super(message, innerException);
	}

	/**
	 使用指定的错误消息初始化 XsltCompileException 类的新实例。
	 @param inner
	 @param source
	 @param lineNumber
	 @param linePosition 
	*/
	public XsltCompileException(Exception inner, String source, int lineNumber, int linePosition)
	{
		super((lineNumber != 0) ? DirectoryNotFoundException$ExternalException.decrypt("") : DirectoryNotFoundException$ExternalException.decrypt(""), DirectoryNotFoundException$ExternalException.decrypt(""), inner, lineNumber, linePosition, source);
	}
}
