/*
 * Carries a native error code and rebuilds its message on each getMessage call. It looks up the
 * text for the code in ErrorMessages, rewrites that text through the static replacement list, then
 * fills it with the arguments stored by setArgs using java.util.Formatter. Constructors without an
 * explicit code read NativeErrors.getLastError at construction time. The string passed to the
 * superclass is ignored by getMessage, which builds its result from the code alone.
 */
package com.aspose.email.system.exceptions;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class Win32Exception extends ExternalException {
	
    private final int nativeErrorCode;
    private Object[] args;
	
	/**
	 * Pattern and replacement strings that applyReplacements applies in list order; the list is
	 * built once when the class loads and is shared by all instances.
	 */
	private static List<Replacement> replacements = null;
	
	static {
		replacements = Replacement.listOf(
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""),
			EncoderFallbackException$SmtpFailedRecipientsException.decrypt("")
		);
	}
	
    public Win32Exception() {
        this(com.aspose.email.internal.interop.NativeErrors.getLastError());
    }

    /**
     * Leaves the superclass message unset; getMessage still returns text because it works from the
     * code alone.
     */
    public Win32Exception(int nativeErrorCode) {
        this.nativeErrorCode = nativeErrorCode;
    }

    public Win32Exception(String s) {
        this(com.aspose.email.internal.interop.NativeErrors.getLastError(), s);
    }

    public Win32Exception(int nativeErrorCode, String s) {
        super(s);
        this.nativeErrorCode = nativeErrorCode;
    }

    /**
     * Unlike the int-and-string constructor, this one takes the code from getLastError at the
     * moment of construction.
     */
    public Win32Exception(String s, Throwable e) {
        super(s, e);
        nativeErrorCode = com.aspose.email.internal.interop.NativeErrors.getLastError();
    }
    
    public String getMessage() {
        return formatMessage(com.aspose.email.internal.errors.ErrorMessages.getMessage(nativeErrorCode));
    }
    
    public int getNativeErrorCode() {
        return nativeErrorCode;
    }
    
    public void setArgs(Object ... args){
    	this.args = args;
    }
    
    public Object[] getArgs() {
    	// A null array is replaced by an empty one, so Formatter always gets an argument array;
    	// setArgs() called with no arguments also stores an empty array.
    	if(args == null)
    		args = new Object[] {};
    	
    	return args;
    }
    
    String applyReplacements(String t){
    	String ret = t;
    	// replaceAll treats each pattern as a regular expression and each replacement as a regex
    	// replacement string, where '$' and '\' are special; each rule works on the output of the
    	// previous one.
    	for(Replacement r : replacements)
    		ret = ret.replaceAll(r.getPattern(), r.getReplacement());
    	return ret;
    }

    // Formats the message with the arguments and echoes it to the debug output
    String formatMessage(String msg){
    	String t = applyReplacements(msg);
        StringBuilder sb = new StringBuilder();
   		Formatter f = new Formatter(sb);
  		// A format specifier with no matching argument makes Formatter throw
  		// MissingFormatArgumentException, so a message that needs arguments requires setArgs
  		// before getMessage; number formatting follows the default locale.
  		f.format(Locale.getDefault(), t, getArgs());
  		f.close();
  		// Each call writes one line to DebugOutput, prefixed with the string returned by decrypt.
  		com.aspose.email.internal.diagnostics.DebugOutput.out.println(SecurityException$ObjectDisposedException.decrypt("") + sb.toString());
        return sb.toString();
    }
}
