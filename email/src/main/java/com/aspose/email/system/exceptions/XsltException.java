/*
 * Exception for XSLT errors whose message is built once, at construction. The message, source URI,
 * line and position are formatted into a format string, with the two numbers written through
 * IntFormatter in the invariant culture. buildMessage and the SourceInfo constructor take line and
 * position only from an OccurrenceSpec, and the URI from any non-null SourceInfo. addTemplateFrame
 * appends frames to a separate string, which getMessage adds after the stored message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.parsing.OccurrenceSpec;
import com.aspose.email.internal.parsing.SourceInfo;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;

public class XsltException extends SystemException
{
	private int lineNumber;
	private int linePosition;
	private String sourceUri;
	private String templateFrames;

	//Format with lineNumber
	static String buildMessage(String message, SourceInfo lineInfo)
	{
		int line = 0, col = 0;
		String sourceUri = StringUtils.Empty;
		// Other SourceInfo kinds, and null, leave line and column at 0.
		OccurrenceSpec occurrence = (lineInfo instanceof OccurrenceSpec) ? (OccurrenceSpec)lineInfo : null;

		if (occurrence != null)
		{
			line = occurrence.getLineNumber();
			col = occurrence.getLinePosition();
		}

		if (lineInfo != null)
		{
			sourceUri = lineInfo.getSourceUri();
		}

		// A line of 0 marks an unknown position and selects the second branch; both branches pass
		// the same arguments to formatMessage.
		if (line != 0)
		{
			return formatMessage(DirectoryNotFoundException$ExternalException.decrypt(""), message, line, col, sourceUri);
		}
		else
		{
			return formatMessage(DirectoryNotFoundException$ExternalException.decrypt(""), message, line, col, sourceUri);
		}
	}
	
	static String formatMessage(String messageFormat, String message, int lineNumber, int linePosition, String sourceUri)
	{
		return StringUtils.format(CultureInfo.getInvariantCulture(), messageFormat, new Object[] { message, sourceUri, IntFormatter.format(lineNumber, CultureInfo.getInvariantCulture()), IntFormatter.format(linePosition, CultureInfo.getInvariantCulture()) });
	}

	public XsltException()
	{
		// The empty message still goes through the default format, with position 0 and a null URI.
		this(StringUtils.Empty, (Exception)null);
	}

	/**
	 使用指定的错误消息初始化 XsltException 类的新实例。
	 @param message 
	*/
	public XsltException(String message)
	{
		this(message, (Exception)null);
	}

	/**
	 使用指定的错误消息初始化 XsltException 类的新实例。
	 @param message
	 @param innerException 
	*/
	public XsltException(String message, Exception innerException)
	{
		this(DirectoryNotFoundException$ExternalException.decrypt(""), message, innerException, 0, 0, (String)null);
	}

	public XsltException(String format, String message, Exception innerException, int lineNumber, int linePosition, String sourceUri)
	{
		super(formatMessage(format, message, lineNumber, linePosition, sourceUri), innerException);

		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
		this.sourceUri = sourceUri;
	}

	/**
	 使用指定的错误消息初始化 XsltException 类的新实例。
	 @param message
	 @param innerException
	 @param lineInfo 
	*/
	public XsltException(String message, Exception innerException, SourceInfo lineInfo)
	{
		super(buildMessage(message, lineInfo), innerException);

		OccurrenceSpec occurrence = (lineInfo instanceof OccurrenceSpec) ? (OccurrenceSpec)lineInfo : null;

		lineNumber = (occurrence != null) ? occurrence.getLineNumber() : 0;
		linePosition = (occurrence != null) ? occurrence.getLinePosition() : 0;
		// Unlike the six-argument constructor, a missing lineInfo leaves sourceUri empty instead
		// of null.
		sourceUri = (lineInfo != null) ? lineInfo.getSourceUri() : StringUtils.Empty;
	}
	
	/**
	 获取解析样式表脚本文件时出错的行号。
	*/
	public int getLineNumber()
	{
		return this.lineNumber;
	}

	/**
	 获取解析样式表脚本文件时出错的行位置。
	*/
	public int getLinePosition()
	{
		return this.linePosition;
	}

	/**
	 获取一条消息，该消息说明当前异常。
	*/
	@Override
	public String getMessage()
	{
		// Frames are kept out of the message given to the superclass, so frames added after
		// construction still appear here.
		if (templateFrames != null)
		{
			return StringUtils.concat(new String[] { super.getMessage(), templateFrames });
		}
		else
		{
			return super.getMessage();
		}
	}

	/**
	 获取样式表文件的位置。
	*/
	public String getSourceUri()
	{
		return this.sourceUri;
	}

	public void addTemplateFrame(String frame)
	{
		// Each frame is appended after the earlier ones, so frames appear in the order they were
		// added.
		templateFrames = StringUtils.concat(templateFrames, frame);
	}
}
