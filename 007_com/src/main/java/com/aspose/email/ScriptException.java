/*
 * Checked exception that records a script line number and optional argument strings beside its
 * message, so callers can report where a script failed.
 */
package com.aspose.email;

class ScriptException extends Exception {
   private String message;
   private int line;
   private String[] arguments;

   public ScriptException() {
   }

   public ScriptException(int line, String[] arguments, String message, Throwable cause) {
      super(message, cause);
      this.message = message;
      this.line = line;
      this.arguments = arguments;
   }

   public ScriptException(int line, String message) {
      super(message);
      this.message = message;
      this.line = line;
   }

   public ScriptException(int line, String[] arguments) {
      this.line = line;
      this.arguments = arguments;
   }

   /**
    * Returns the field, not the superclass message, so an instance built only from line and
    * arguments reports a null message.
    */
   @Override
   public String getMessage() {
      return this.message;
   }

   public int getLine() {
      return this.line;
   }
}
