/*
 * Exception carrying a native error code, taken from NativeErrors.getLastError when the caller
 * does not supply one. getMessage does not return the stored message. It looks up text for the
 * code through ErrorMessages.forCode, and formatMessage then rewrites that text with each static
 * pattern/replacement pair in turn. formatMessage formats the result with java.util.Formatter
 * using the default locale and the arguments from setArgs, writes it to DebugOutput and returns
 * it.
 */
package com.aspose.email.system.exceptions;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class Win32Exception extends ExternalException
{
	private final int nativeErrorCode;
	private Object[] args;
	
	private static List<Win32Exception$Replacement> replacements = null;

	static
	{
			// The sixteen strings form eight pattern/replacement pairs, which applyReplacements
			// applies in this order.
			replacements = Win32Exception$Replacement.createReplacements(SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt("")
				,
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt(""), 
				SecurityException$TimeoutException.decrypt("")
				);
	}

	/**
	 使用当前的本机错误代码创建一个Win32异常类。
	*/
	public Win32Exception()
	{
		this(com.aspose.email.internal.interop.NativeErrors.getLastError());
	}

	/**
	 提供一个由本机错误代码提供的Win32异常类。
	 @param error 
	*/
	public Win32Exception(int error)
	{
		this.nativeErrorCode = error;
	}

	/**
	 使用当前的本机错误代码和提供的消息创建一个Win32异常类。
	 @param message 
	*/
	public Win32Exception(String message)
	{
		this(com.aspose.email.internal.interop.NativeErrors.getLastError(), message);
	}

	/**
	 提供一个由本机错误代码提供的Win32异常类，后跟一条消息。
	 @param error
	 @param message 
	*/
	public Win32Exception(int error, String message)
	{
		super(message);
		this.nativeErrorCode = error;
	}

	/**
	 使用当前的本机错误代码、所提供的消息和内部异常创建一个Win32Exception类。
	 @param message
	 @param innerException 
	*/
	public Win32Exception(String message, Throwable innerException)
	{
		super(message, innerException);
		this.nativeErrorCode = com.aspose.email.internal.interop.NativeErrors.getLastError();
	}

	/**
	 获取一条消息，该消息描述与此异常关联的错误代码。
	*/
	@Override
	public String getMessage()
	{
		return formatMessage(com.aspose.email.internal.errors.ErrorMessages.forCode(this.nativeErrorCode));
	}

	/**
	 获取与此异常关联的系统提供的错误代码。
	*/
	public int getNativeErrorCode()
	{
		return this.nativeErrorCode;
	}

	public void setArgs(Object ... args)
	{
		this.args = args;
	}

	public Object[] getArgs()
	{
		// Substitutes an empty array on first use so Formatter always receives a non-null argument
		// list, including after setArgs is given null.
		if (this.args == null)
			this.args = new Object[0];

		return this.args;
	}

	String applyReplacements(String text)
	{
		String pattern = null;
		String replacement = null;
		String replacedText = text;

		for (Win32Exception$Replacement replacementObj : replacements)
		{
			pattern = replacementObj.getPattern();
			replacement = replacementObj.getReplacement();

			// Each pattern is a regular expression for String.replaceAll, and each pair works on
			// the output of the one before, so the order of pairs matters.
			replacedText = replacedText.replaceAll(pattern, replacement);
		}

		return replacedText;
	}

	String formatMessage(String text)
	{
		text = applyReplacements(text);
		StringBuilder sb = new StringBuilder();
		Formatter formatter = new Formatter(sb);
		// A format specifier in the rewritten text with no matching argument throws
		// MissingFormatArgumentException; for example, text containing %s with no args set fails
		// here.
		formatter.format(Locale.getDefault(), text, getArgs());
		formatter.close();
		com.aspose.email.internal.diagnostics.DebugOutput.writeLine(DecoderFallbackException$InvalidEnumArgumentException.decrypt("") + sb.toString());
		return sb.toString();
	}
}
