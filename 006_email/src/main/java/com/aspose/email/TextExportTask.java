/*
 * Writes the tag, a space, the command name and the arguments to the stream as one buffer.
 */
package com.aspose.email;

class TextExportTask extends ResultTask {

  public TextExportTask(CompletableCommand command, String formatter) {
    super(StringDecoder.decode(new byte[]{}), command, formatter);
  }

  @Override
  public void execute() {
    try {
      ByteWriter dw = new ByteWriter();
      dw.append(getTag());
      dw.append(' ');
      dw.append(getCommandName());
      dw.append(arguments);

      getStream().write(dw.build());
    } finally {
      // Set in finally, so the task completes even if building or writing throws.
      setCompleted(true);
    }
  }
}
