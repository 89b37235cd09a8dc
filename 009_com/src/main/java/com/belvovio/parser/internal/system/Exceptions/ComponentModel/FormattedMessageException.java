/*
 * Exception whose text is built from an integer error code rather than from a stored message:
 * getMessage looks up a template for the code, rewrites its C-style placeholders into
 * java.util.Formatter syntax, then formats it with the argument array. The rewrite runs a fixed,
 * ordered list of regex rules that the static initializer builds once for every instance. The
 * argument array is created lazily as an empty array the first time getArgs sees it null.
 */
package com.belvovio.parser.internal.system.Exceptions.ComponentModel;

import com.belvovio.parser.internal.compat.shared.interop.system.Exceptions.Runtime.InteropServices.ExternalComponentException;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class FormattedMessageException extends ExternalComponentException
{
	private final int errorCode;
	private Object[] arguments;
	
	public FormattedMessageException()
	{
		// The code is read from ErrorCodes.getLastError() when the exception is constructed, not
		// when getMessage is later called.
		this(com.belvovio.parser.internal.compat.shared.interop.system.platform.ErrorCodes.getLastError());
	}
	
	public FormattedMessageException(int errorCode)
	{
		this.errorCode = errorCode;
	}
	
	public FormattedMessageException(int errorCode, String message)
	{		
		super(message);
		this.errorCode = errorCode;
	}
	
	@Override
	public String getMessage()
	{
		// The result depends only on errorCode and the arguments, so a message passed to the
		// two-argument constructor does not appear in this text.
		return formatMessage(com.belvovio.parser.internal.compat.shared.interop.system.resources.ErrorMessages.lookup(errorCode));
	}
	
	public Object[] getArgs()
	{
		// Replacing null with an empty array means Formatter always receives a non-null varargs
		// array.
		if (arguments == null)
		{
			arguments = new Object[0];
		}
		return arguments;
	}
	
	static class FormatRule
	{
		String pattern;
		String replacement;
		
		/**
		 * The strings are read in pairs, pattern at even index and replacement at odd index, so an
		 * odd count throws ArrayIndexOutOfBoundsException on rules[i + 1].
		 */
		static List<FormatRule> parseRules(String... rules)
		{
			List<FormatRule> lst = new ArrayList<FormatRule>();
			String pattern;
			String replacement;
			for (int i = 0; i < rules.length; i += 2)
			{
				pattern = rules[i];
				replacement = rules[i + 1];
				lst.add(new FormatRule(pattern, replacement));
			}
			return lst;
		}
		FormatRule(String pattern, String replacement)
		{
			this.pattern = pattern;
			this.replacement = replacement;
		}
		public String getPattern()
		{
			return this.pattern;
		}
		public String getReplacement()
		{
			return this.replacement;
		}
	}
	
	private static List<FormatRule> RULES = null;
	static
	{
		// Order matters because each rule runs on the previous rule's output; for example the
		// first rule turns "%1!s!" into "%1$s", and the seventh turns "0x%1!8lx!" into "0x%1$8X".
		RULES = FormatRule.parseRules(
			"(\\%\\d+)(!s!|!hs!)", "$1\\$s",
			"(\\%\\d+)(!lx!)", "$1\\$x",
			"(\\%\\d+)(!d!|!ld!)", "$1\\$d",
			"(\\%\\d+)(]|\\))", "$1\\$s$2",
			"(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
			"(\\%)(wZ)", "$1s",
			"(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
			"(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s"
		);
	}
	
	// Rewrites C-style message placeholders into java.util.Formatter syntax.
	String csToJavaFormat(String cs)
	{
		String r = cs;
		for(FormatRule rule : RULES)
		{
			// replaceAll treats the pattern as a regex and "$n" in the replacement as a group
			// reference, which is why the rules write "\\$" to emit a literal dollar sign.
			r = r.replaceAll(rule.getPattern(), rule.getReplacement());
		}
		return r;
	}
	
	String formatMessage(String message)
	{
		String message2 = csToJavaFormat(message);
		StringBuilder b = new StringBuilder();
		Formatter formatter = new Formatter(b);
		// Formatting uses the default locale, and a placeholder with no matching argument makes
		// format throw instead of returning text.
		formatter.format(Locale.getDefault(), message2, getArgs());
		formatter.close();
		return b.toString();
	}
}
