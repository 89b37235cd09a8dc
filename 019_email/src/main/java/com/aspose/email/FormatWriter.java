/*
 * Drives a formatting context step by step, moving data from a parse source into an output. On
 * each step it either retries pending output, if the output can continue, or pulls the next state
 * code from the source and acts on it. Those actions are writing buffered entries, finishing with
 * a commit and flush, or rejecting the output with the buffer's code-page encoding. Calling
 * isFinished repeatedly is what moves the work forward.
 */
package com.aspose.email;

class FormatWriter extends Context
{
    private final FormatOutput output;
    protected boolean finished;
    protected ParseSource source;

    public FormatWriter(ParseSource source, FormatOutput output)
    {
        this.source = source;
        this.output = output;
        // The output is started and a level opened before any step runs, so entries applied later
        // land inside that level.
        this.output.start(super.getRoot(), 0, null);
        super.begin();
        super.open((byte) 6, false);
        super.getProperties().put((byte) 9, 21, new Measurement((short) 2, 10));
    }

    @Override
    public boolean isFinished()
    {
        this.step();
        // Each call advances one step before checking, so the result becomes true only after state
        // 1 is handled and nothing is pending.
        return this.finished && !super.isPending();
    }

    private boolean tryFlush()
    {
        // step ignores this result; a pending context is simply retried on the next step.
        if (this.output.processUntilEnd())
        {
            super.setFinished(false);
            return true;
        }
        else
        {
            return false;
        }
    }

    private void applyEntries(CharBuffer buffer)
    {
        TextTree.Cursor cursor = buffer.getTree().getRoot().cursor();
        while (cursor.hasNext())
        {
            TextCursor textCursor = cursor.next().duplicate();
            // Only the low 32 bits of the long value pick the entry kind. Entries of any other
            // kind are skipped, and values with no case below write nothing.
            long kind = textCursor.getLongValue() & 4294967295L;

            if (kind != 16777216L)
            {
                continue;
            }

            switch ((int) textCursor.getValue())
            {
                case 0:
                case 805306368:
                    super.writeChars(textCursor.getChars(), textCursor.getIndex(), textCursor.getLength());
                    break;
                case 134217728:
                case 536870912:
                    super.writeInt(textCursor.getIntValue());
                    break;
                case 268435456:
                    super.endLevel(1);
                    break;
                case 402653184:
                    super.writeLong(textCursor.getIntValue());
                    break;
                case 671088640:
                    super.writeDouble(textCursor.getIntValue());
                    break;

            }
        }

    }

    private void handleState(int state)
    {
        switch (state)
        {
            case 1:
                super.commit();
                super.flush();
                this.finished = true;
                break;
            case 2:
                this.applyEntries(this.source.getBuffer());
                break;
            case 3:
                // The output is rejected only while it is suspended; otherwise state 3 does
                // nothing.
                if (!this.output.isSuspended())
                {
                    break;
                }

                int codePage = this.source.getBuffer().getCodePage();
                this.output.reject(CodePage.getEncoding(codePage));
        }
    }

    @Override
    public void step()
    {
        // Pending output comes first: no new state is read from the source until it clears.
        if (super.isPending())
        {
            if (this.isOutputReady())
            {
                this.tryFlush();
            }
        }
        else if (!this.finished)
        {
            int i = this.source.nextState();

            if (i != 0)
            {
                this.handleState(i);
            }
        }
    }

    private boolean isOutputReady()
    {
        return this.output.canContinue();
    }
}
