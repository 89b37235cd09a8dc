/*
 * A static front over Trace, where each method passes its arguments straight on, mostly to a Trace
 * method with a different name. The error, information and warning methods first build a prefixed
 * line with StringHelper.format and send it through traceText. The conditional variants pass their
 * boolean on to Trace instead of testing it here. The level and indent properties map onto Trace's
 * depth and limit values.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class Log {
   /**
    * Private so the class is used only through its static methods.
    */
   private Log() {
   }

   public static void setTracing(boolean assertCondition) {
      // The condition is passed on unchanged, and no check happens in this class.
      Trace.check(assertCondition);
   }

   public static void setTracingFor(boolean assertCondition, String message) {
      Trace.checkWithMessage(assertCondition, message);
   }

   public static void setTracingForNamed(boolean assertCondition, String message, String detailMessage) {
      Trace.checkWithDetail(assertCondition, message, detailMessage);
   }

   public static void flush() {
      // Flushing here is a call to Trace.fail with no arguments, and nothing else happens.
      Trace.fail();
   }

   public static void logDebug(String message) {
      Trace.failWithMessage(message);
   }

   public static void logDebugNamed(String message, String detailMessage) {
      Trace.failWithDetail(message, detailMessage);
   }

   public static void clearLog() {
      // Forwards to Trace.notSupported; reset and close forward to two other Trace methods of that
      // family.
      Trace.notSupported();
   }

   public static void reset() {
      Trace.notSupportedAlt();
   }

   public static void throwInternalError() {
      // Throws on every call and never returns normally.
      throw new NotSupportedException2();
   }

   public static void logError(String message) {
      // For example, logError("disk full") hands "Error: 0 : disk full" to traceText.
      Trace.traceText(StringHelper.format("Error: 0 : {0}", message));
   }

   public static void logErrorFormat(String format, Object ... args) {
      // The caller's pattern is formatted first and the result then goes into the prefix, so
      // logErrorFormat("{0} of {1}", 3, 5) gives "Error: 0 : 3 of 5".
      Trace.traceText(StringHelper.format("Error: 0 : {0}", StringHelper.format(format, args)));
   }

   public static void logInfo(String message) {
      // Same scheme as logError with the "Information" prefix; the warning methods use "Warning".
      Trace.traceText(StringHelper.format("Information: 0 : {0}", message));
   }

   public static void logInfoFormat(String format, Object ... args) {
      Trace.traceText(StringHelper.format("Information: 0 : {0}", StringHelper.format(format, args)));
   }

   public static void logWarning(String message) {
      Trace.traceText(StringHelper.format("Warning: 0 : {0}", message));
   }

   public static void logWarningFormat(String format, Object ... args) {
      Trace.traceText(StringHelper.format("Warning: 0 : {0}", StringHelper.format(format, args)));
   }

   public static void close() {
      Trace.notSupportedFallback();
   }

   public static void logObject(Object obj) {
      // The object, message and labelled forms below write without a condition; the If forms hand
      // their flag to Trace.
      Trace.traceObject(obj);
   }

   public static void logMessage(String message) {
      Trace.traceMessage(message);
   }

   public static void logObjectWith(Object obj, String detailMessage) {
      Trace.traceObjectLabeled(obj, detailMessage);
   }

   public static void logPair(String message, String detailMessage) {
      Trace.traceLabeled(message, detailMessage);
   }

   public static void logIf(boolean assertCondition, Object obj) {
      Trace.traceObjectIf(assertCondition, obj);
   }

   public static void logMessageIf(boolean assertCondition, String message) {
      Trace.traceMessageIf(assertCondition, message);
   }

   public static void logObjectIf(boolean assertCondition, Object obj, String detailMessage) {
      Trace.traceObjectLabeledIf(assertCondition, obj, detailMessage);
   }

   public static void logPairIf(boolean assertCondition, String message, String detailMessage) {
      Trace.traceLabeledIf(assertCondition, message, detailMessage);
   }

   public static void logRaw(String message) {
      // No level prefix is added, but the text reaches the same traceText sink as the level
      // methods.
      Trace.traceText(message);
   }

   public static void logValue(Object obj) {
      // Any object is accepted and passed on to Trace's throwable-tracing method.
      Trace.traceThrowable(obj);
   }

   public static void logValueWith(Object obj, String detailMessage) {
      Trace.traceThrowableLabeled(obj, detailMessage);
   }

   public static void logFormatted(String message, String detailMessage) {
      Trace.traceTextLabeled(message, detailMessage);
   }

   public static void logValueIf(boolean assertCondition, Object obj) {
      Trace.traceThrowableIf(assertCondition, obj);
   }

   public static void logFlag(boolean assertCondition, String message) {
      Trace.traceTextIf(assertCondition, message);
   }

   public static void logValueIfWith(boolean assertCondition, Object obj, String detailMessage) {
      Trace.traceThrowableLabeledIf(assertCondition, obj, detailMessage);
   }

   public static void logFlagPair(boolean assertCondition, String message, String detailMessage) {
      Trace.traceTextLabeledIf(assertCondition, message, detailMessage);
   }

   public static boolean isEnabled() {
      return Trace.isEnabled();
   }

   public static void setEnabled(boolean assertCondition) {
      Trace.setEnabled(assertCondition);
   }

   public static int getLevel() {
      // The level is Trace's depth value, while the indent below is Trace's limit value.
      return Trace.getDepth();
   }

   public static void setLevel(int value) {
      Trace.setDepth(value);
   }

   public static int getIndent() {
      return Trace.getLimit();
   }

   public static void setIndent(int value) {
      Trace.setLimit(value);
   }
}
