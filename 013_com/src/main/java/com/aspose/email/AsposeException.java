/*
 * Defines the base exception, which keeps its own message along with optional source, context and
 * hint texts used to decide whether an error may be ignored. A caller sets a context first and
 * then calls tryIgnore or tryIgnoreAt. Those calls store the source and hint, which switches
 * getMessage from the plain message to an extended text, and then ask ExceptionManager whether to
 * suppress the error under the key source\context. toString builds a report from getMessage, the
 * inner exception and the stack trace.
 */
package com.aspose.email;

/** 
 The base class for aspose exceptions.
 
*/
@com.aspose.email.internal.common.ApiMarker
public class AsposeException extends com.aspose.email.system.exceptions.Exception {
    
    public AsposeException() {
        super();
    }
    
    public AsposeException(String message) {
        super(message);
        // Field initializers run after super returns and would reset message to empty, so it has
        // to be assigned again here; the no-argument constructor leaves it at that empty default.
        this.message = message;
    }
    
    public AsposeException(String messageTemplate, Object... params) {
        this(com.aspose.ms.System.StringHelper.format(messageTemplate,  params));
    }

    /**
     * When exactly one String follows the template, Java chooses this overload over the varargs
     * one above; both format the template and pass the result to the message constructor.
     */
    public AsposeException(String messageTemplate, String parameter)
    {
        this(com.aspose.ms.System.StringHelper.format(messageTemplate, new Object[]{parameter}));
    }

    public AsposeException(String message, Throwable innerException) {
        super(message, innerException);
        this.message = message;
    }

    /**
     * Initializes a new instance of the <see cref="AsposeException"/> class.
     * The message of the exception becomes the message of the inner exception
     *
     * @param innerException the inner exception.
     */
    public AsposeException(Throwable innerException) {
        super(innerException == null ? null :  innerException.getMessage(), innerException);
        this.message = innerException == null ? null :  innerException.getMessage();
    }

    private final String innerExceptionSuffix = ResourceStringDecoder.decode(new byte [] {});
    private String message = com.aspose.ms.System.StringHelper.EMPTY;
    private String source = com.aspose.ms.System.StringHelper.EMPTY;
    private String hint = com.aspose.ms.System.StringHelper.EMPTY;

    /** Gets a message that describes the current exception.*/
    @Override
    public String getMessage() {
        // source stays empty until tryIgnore stores one, so before that call only the plain
        // message is returned.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(source)) {
            return message;
        }

        // The extended form joins the message, two line breaks, decoded label texts, the source
        // with every backslash replaced, the context and, on its own line, the hint.
        return
            com.aspose.ms.System.StringHelper.concat(new String[]{
                    message, com.aspose.email.internal.b.CaseOptions.newLine(), com.aspose.email.internal.b.CaseOptions.newLine(),
                    ResourceStringDecoder.decode(new byte [] {}),
                    com.aspose.email.internal.b.CaseOptions.newLine(), ResourceStringDecoder.decode(new byte [] {}),
                    source.replace("\\", ResourceStringDecoder.decode(new byte [] {})) + ResourceStringDecoder.decode(new byte [] {}) + getContext(),
                    ResourceStringDecoder.decode(new byte [] {}),
                    com.aspose.email.internal.b.CaseOptions.newLine(), hint });

    }
    
    void setMessage(String value) {
        message = value;
    }

    @Override
    public String toString() {
        String str = getMessage();
        String name = getType().getName();

        com.aspose.email.internal.text.TextBuffer sb = new com.aspose.email.internal.text.TextBuffer(com.aspose.ms.System.StringHelper.isNullOrEmpty(str) ? name : com.aspose.ms.System.StringHelper.concat( new String []  { name, ": ", str }));

        if (getInnerException() != null) {
            sb.appendLine().append(ResourceStringDecoder.decode(new byte [] {})).append(getInnerException().toString()).appendLine().append(innerExceptionSuffix);
        }

        if (getStackTrace() != null) {
            sb.appendLine().append(getStackTrace());
        }

        return sb.toString();
    }

    private Object errorDetails;

    public final Object getErrorDetails() {
        return errorDetails;
    }
    
    final void setErrorDetails(Object value) {
        errorDetails = value;
    }

    final String getContext() {
        return this.context;
    }

    final void setContext(String value) {
        this.context = value;
    }

    private String context = "";

    final boolean tryIgnore(String source, String hint) {
        // Without a context nothing is stored and the exception is never ignored, so the context
        // must be set before this call.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getContext())) return false;

        this.source = source;
        this.hint = hint;

        // A registered ignore handler takes precedence over the default shouldIgnore rule; both
        // get this exception and the key from combineKey, e.g. source "Parser\read" with context
        // "header" gives "Parser\read\header".
        boolean result =
                ExceptionManager.getIgnoreExceptionsHandler() != null ? ExceptionManager.getIgnoreExceptionsHandler().invoke(this, combineKey(source, getContext()))
                        : ExceptionManager.shouldIgnore(this, AsposeException.combineKey(source, getContext()));

        // Only ignored exceptions are logged, and the logged text is the extended message because
        // source has just been set.
        if (result && ExceptionManager.getIgnoreExceptionsLogHandler() != null) {
            ExceptionManager.getIgnoreExceptionsLogHandler().invoke(getMessage());
        }

        return result;
    }

    final boolean tryIgnoreAt(String hint) {
        return tryIgnore(callerKey(), hint);
    }

    private static String combineKey(String source, String context) {
        return com.aspose.ms.System.StringHelper.concat(new String[] { source, "\\", context });
    }

    private static final String ownPackagePrefix = ResourceStringDecoder.decode(new byte [] {});

    /** Walks the stack from the outermost frame and returns the first matching frame as "Class\method". */
    private static String callerKey() {
        {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // getStackTrace puts the newest frame at index 0, so counting down from the last index
            // starts at the outermost caller; the first frame whose lowercased text starts with
            // ownPackagePrefix and lacks the excluded text wins.
            for (int i = stackTrace.length - 1; i >= 0; i--) {
                StackTraceElement frame = stackTrace[i];
                String frameName = frame.toString().toLowerCase();
                if (frameName.startsWith(ownPackagePrefix) && !(frameName.contains(ResourceStringDecoder.decode(new byte [] {}))))
                    return frame.getClassName().replace(ownPackagePrefix, "") + "\\" + frame.getMethodName();
            }
        }

        // When no frame matches, the key is a lone backslash, meaning an empty class and method.
        return "\\";
    }

}
