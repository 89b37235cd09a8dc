/*
 * XSLT error that stores line, position and source URI and writes them into the message at
 * construction time. formatMessage fills a format string with the message text, URI, line and
 * position, in that order, using the invariant culture. The position comes either from explicit
 * ints or from a SourceNode that is also a LineInfo. Text collected later by addTemplateFrame is
 * appended to the output of getMessage.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.blocks.LineInfo;
import com.aspose.email.internal.blocks.SourceNode;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.StringUtil;

public class XsltException extends SystemException {

	private int lineNumber;

	private int linePosition;

	private String sourceUri;

	private String templateFrames;

	/**
	 * A node that is not a LineInfo gives line and position 0, and a null node gives an empty base
	 * URI; a nonzero line selects the first format string.
	 */
	static String buildMessage(final String s, final SourceNode r){
		final LineInfo r2;
		if(r instanceof LineInfo) {
			r2 = (LineInfo)r;
		}
		else {
			r2 = null;
		}
		int i = 0;
		int j = 0;
		final String s2;
		if(r2 != null) {
			i = r2.getLineNumber();
		}
		if(r2 != null) {
			j = r2.getLinePosition();
		}
		if(r != null) {
			s2 = r.getBaseUri();
		}
		else {
			s2 = StringUtil.EMPTY;
		}
		if(i != 0) {
			return formatMessage(OverflowException$ArgumentException.decrypt(""), s, i, j, s2);
		}
		return formatMessage(OverflowException$ArgumentException.decrypt(""), s, i, j, s2);
	}

	static String formatMessage(final String s, final String s2, final int i, final int j, final String s3){
		return StringUtil.formatWith(CultureInfo.getInvariant(), s,
				new Object[] { s2, s3, FormatHelper.intToString(i, CultureInfo.getInvariant()), FormatHelper.intToString(j, CultureInfo.getInvariant()) });
	}

	public XsltException(){
		this(StringUtil.EMPTY, (Exception)null);
	}

	public XsltException(final String s){
		this(s, (Exception)null);
	}

	public XsltException(final String s, final Exception exception){
		// Stores line and position 0 and a null source URI.
		this(OverflowException$ArgumentException.decrypt(""), s, exception, 0, 0, (String)null);
	}

	public XsltException(final String message, final String s, final Exception innerException, final int lineNumber, final int linePosition, final String sourceUri){
		super(formatMessage(message, s, lineNumber, linePosition, sourceUri), innerException);
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
		this.sourceUri = sourceUri;
	}

	public XsltException(final String s, final Exception exception, final SourceNode r){
		super(buildMessage(s, r), exception);
		final LineInfo r2;
		if(r instanceof LineInfo) {
			r2 = (LineInfo)r;
		}
		else {
			r2 = null;
		}
		this.lineNumber = ((r2 != null) ? r2.getLineNumber() : 0);
		this.linePosition = ((r2 != null) ? r2.getLinePosition() : 0);
		// Derives the fields exactly as buildMessage does, so they agree with the text already
		// written into the message.
		this.sourceUri = ((r != null) ? r.getBaseUri() : StringUtil.EMPTY);
	}

	public int getLineNumber(){
		return this.lineNumber;
	}

	public int getLinePosition(){
		return this.linePosition;
	}

	@Override
	public String getMessage(){
		// templateFrames is null until the first addTemplateFrame call, so an exception with no
		// frames returns the base message unchanged.
		if(this.templateFrames != null) {
			return StringUtil.concatAll(new String[] { super.getMessage(), this.templateFrames });
		}
		return super.getMessage();
	}

	public String getSourceUri(){
		return this.sourceUri;
	}

	public void addTemplateFrame(final String s){
		// Each call appends s to the frames collected so far, with no separator added here.
		this.templateFrames = StringUtil.concat(this.templateFrames, s);
	}

}
