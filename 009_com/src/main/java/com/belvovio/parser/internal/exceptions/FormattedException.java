/*
 * Carries a native error code and builds its message on demand. getMessage looks up a format
 * string for the code through ErrorMessages, rewrites its placeholders into java.util.Formatter
 * syntax with an ordered list of regex replacements, then formats the result with getArgs.
 * Constructors without an explicit code capture NativeErrors.getLastError() at the moment of
 * construction. The replacement list is built once in a static initializer and shared by all
 * instances.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.compat.dotnet.runtime.helpers.diagnostics.DebugOutput;
import com.belvovio.parser.internal.compat.dotnet.runtime.helpers.errors.ErrorMessages;
import com.belvovio.parser.internal.compat.dotnet.runtime.helpers.interop.NativeErrors;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Exception carrying a native error code; its message is looked up by that code and formatted.
 */
public class FormattedException extends ExternalException3 {
    private final int nativeErrorCode;
    private Object[] args;
    private static List<MessageReplacement> replacements = null;

    static {
        // Arguments alternate between pattern and replacement and are applied in this order. For
        // example, "%1!s!" matches the first pair and becomes "%1$s", since "\\$" in a replacement
        // is a literal dollar sign.
        replacements = MessageReplacement.parseReplacements("(\\%\\d+)(!s!|!hs!)", "$1\\$s", "(\\%\\d+)(!lx!)", "$1\\$x", "(\\%\\d+)(!d!|!ld!)", "$1\\$d", "(\\%\\d+)(]|\\))", "$1\\$s$2", "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2", "(\\%)(wZ)", "$1s",
                "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X", "(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s");
    }

    public FormattedException() {
        this(NativeErrors.getLastError());
    }

    public FormattedException(int nativeErrorCode) {
        this.nativeErrorCode = nativeErrorCode;
    }

    public FormattedException(String message) {
        this(NativeErrors.getLastError(), message);
    }

    public FormattedException(int nativeErrorCode, String message) {
        super(message);
        this.nativeErrorCode = nativeErrorCode;
    }

    public FormattedException(String message, Throwable ex) {
        super(message, ex);
        nativeErrorCode = NativeErrors.getLastError();
    }

    /**
     * The message passed to a constructor is not used here; the text comes from the code lookup,
     * and each call repeats the lookup, rewrite and format.
     */
    @Override
    public String getMessage() {
        return formatMessage(ErrorMessages.getMessage(nativeErrorCode));
    }

    public int getNativeErrorCode() {
        return nativeErrorCode;
    }

    /**
     * Returns parameters for exception message
     */
    public Object[] getArgs() {
        // Created lazily as an empty array, so formatting never receives a null argument list.
        if (this.args == null)
            this.args = new Object[0];

        return this.args;
    }

    String applyReplacements(String format) {
        String result = format;
        // Each replacement runs on the previous result, so a later pattern sees text already
        // rewritten by earlier ones.
        for (MessageReplacement replacement : replacements) {
            result = result.replaceAll(replacement.getPattern(), replacement.getReplacement());
        }

        return result;
    }

    String formatMessage(String format) {
        String message = applyReplacements(format);
        StringBuilder builder = new StringBuilder();

        Formatter formatter = new Formatter(builder);
        // Uses the default locale, so number output can differ between machines.
        formatter.format(Locale.getDefault(), message, getArgs());
        formatter.close();

        // Every call writes the formatted message to DebugOutput.out.
        DebugOutput.out.println("result string = " + builder.toString());
        return builder.toString();
    }

    static class MessageReplacement {
        String pattern;
        String replacement;

        static List<MessageReplacement> parseReplacements(String... args) {
            List<MessageReplacement> replacements = new ArrayList<MessageReplacement>();

            String pattern = "";
            String replacement = "";
            // Reads arguments in pairs, so an odd count throws ArrayIndexOutOfBoundsException when
            // args[i + 1] runs past the end.
            for (int i = 0; i < args.length; i += 2) {
                pattern = args[i];
                replacement = args[i + 1];
                replacements.add(new MessageReplacement(pattern, replacement));
            }

            return replacements;
        }

        MessageReplacement(String pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }
    }
}
