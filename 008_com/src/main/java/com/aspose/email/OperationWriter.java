/*
 * Drives the base writer one step at a time from commands read off a CommandReader, with formatted
 * output going through a FormatOutput. Each processNext call reads at most one command. Command 1
 * flushes and finishes the writer. Command 2 replays the current block's text pointers as writes,
 * line breaks, clears, boxes and underlines. Command 3 validates the output against the encoding
 * for the block's code page. While the writer is suspended no commands are read: the output is
 * asked to process, and success lifts the suspension. isFinished runs one step before it reports.
 */
package com.aspose.email;

/**
 @internal
*/
class OperationWriter extends BaseWriter {
    protected CommandReader commandSource;
    private final FormatOutput output;
    protected boolean finished;

    public OperationWriter(CommandReader commandSource, FormatOutput output) {

        this.commandSource = commandSource;
        this.output = output;
        output.start(super.getContext(), 0, null);

        super.reset();
        super.setFlag((byte) 6, false);
        super.getSettings().setValue((byte) 9, 0x0015, new PackedValue((short) 2, 10));
    }

    @Override
    public boolean isFinished() {
        processNext();

        // Finishing alone is not enough: if the writer is still suspended after command 1, this
        // keeps returning false until tryFinish clears the suspension.
        return this.finished && !super.isSuspended();
    }

    private boolean tryFinish() {
        if (output.process()) {
            super.setSuspended(false);

            return true;
        } else {
            return false;
        }
    }

    private void applyOperations(ContentBlock content) {
        TextPointerSequence.Enumerator x = content.getBody().getPointers().getEnumerator();

        while (x.moveNext()) {
            TextPointer ptr = x.getCurrent().duplicate();

            // The mask reads the code value as an unsigned 32-bit number before comparing, and any
            // pointer whose value differs is skipped.
            if ((0xFFFFFFFFL & (ptr.getCodeValue())) != 16777216L) {
                continue;
            }

            switch ((int) ptr.getCode())
            {
                case 0:
                case 805306368:
                    super.write(ptr.getChars(), ptr.getIndex(), ptr.getSize());
                    break;

                case 134217728:
                case 536870912:
                    super.writeLineBreaks(ptr.getLength());
                    break;

                case 268435456:
                    super.writeClear(1);
                    break;

                case 402653184:
                    super.writeBox(ptr.getLength());
                    break;

                case 671088640:
                    super.writeUnderline(ptr.getLength());
                    break;
            }
        }
    }

    private void handleCommand(int cmd) {
        switch (cmd) {
            case 1:
                super.flush();
                super.finish();

                this.finished = true;
                break;
            case 2:
                applyOperations(this.commandSource.getBlock());
                break;

            case 3:
                // Validation runs only once the output reports it is done; otherwise this command
                // has no effect.
                if (this.output.isDone()) {
                    int cp = this.commandSource.getBlock().getCodePage();
                    this.output.validate(CharsetResolver.getEncoding(cp));
                }
                break;
        }
    }

    @Override
    public void processNext() {
        // No command is consumed while the writer is suspended, so commands wait until the output
        // can continue and process succeeds.
        if (super.isSuspended()) {
            if (hasPendingOutput()) {
                tryFinish();
            }

            return;
        }

        if (this.finished) {
            return;
        }

        int cmd = this.commandSource.readCommand();

        // A zero command means there is nothing to handle in this step.
        if (cmd != 0) {
            handleCommand(cmd);
        }
    }

    private boolean hasPendingOutput() {
        return output.canContinue();
    }
}
