/*
 * Drives a Machine one state at a time and feeds what it yields into the BaseMachine this class
 * extends, which writes to a FormatOutput. Each step does one of two things. If the base reports
 * finished, it drains output when space allows. Otherwise it asks the machine for its next state
 * and acts on it: state 1 flushes and closes, state 2 copies cursor values from the machine's
 * current style node, and state 3 sets the output encoding from the style's code page. isComplete
 * calls step itself, so polling it also advances the reader.
 */
package com.aspose.email;

class StateMachineReader extends BaseMachine {
    /**
     * Set only when state 1 is handled; after that the machine is no longer asked for states.
     */
    protected boolean done;
    private final FormatOutput output;
    protected Machine machine;

    public StateMachineReader(Machine machine, FormatOutput output) {
        this.machine = machine;
        this.output = output;
        output.write(super.getRoot(), 0, null);
        super.initialize();
        super.setFlag((byte) 6, false);
        super.getAttributes().setAttribute((byte) 9, 21, new UnitLength((short) 2, 10));
    }

    @Override
    public boolean isComplete() {
        // Advances one step first, so this is true only after state 1 has run and the base is not
        // in its finished state.
        step();
        return done && !super.isFinished();
    }

    /**
     * When the output reports finished, clears the base's finished flag so that later steps resume
     * pulling states; step ignores the return value.
     */
    private boolean flushOutput() {
        if (output.isFinished()) {
            super.setFinished(false);
            return true;
        }

        return false;
    }

    private void applyAttributes(StyleNode node) {
        TextBuffer.BufferIterator iterator = node.getContent().getBuffer().iterator();
        while (iterator.hasNext()) {
            BufferCursor cursor = iterator.next().duplicate();

            // Cursors whose offset, read as an unsigned 32-bit value, differs from the one
            // accepted value are skipped.
            if ((cursor.getOffset() & 4294967295L) != 16777216L) continue;

            // The cursor value picks the action: two values append characters, two append an int,
            // one appends an attribute, one a marker, one sets level 1, and any other value is
            // ignored.
            switch ((int) cursor.getValue()) {
                case 805306368:
                case 0:
                    super.appendChars(cursor.getChars(), cursor.getIndex(), cursor.getCount());
                    break;
                case 536870912:
                case 134217728:
                    super.appendInt(cursor.getIntValue());
                    break;
                case 402653184:
                    super.appendAttribute(cursor.getIntValue());
                    break;
                case 671088640:
                    super.appendMarker(cursor.getIntValue());
                    break;
                case 268435456:
                    super.setLevel(1);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleState(int state) {
        switch (state) {
            case 1:
                super.flush();
                super.close();
                done = true;
                break;
            case 2:
                applyAttributes(machine.getStyle());
                break;
            case 3:
                // The encoding is changed only when the output asks for a code page.
                if (output.needsCodePage())
                {
                    int codePage = machine.getStyle().getCodePage();
                    output.setEncoding(CodePage.getEncodingByCodePage(codePage));
                }

                break;
        }
    }

    @Override
    public void step() {
        // While the base is finished, no new state is pulled, and output is drained only if it has
        // space.
        if (super.isFinished()) {
            if (hasOutputSpace())
                flushOutput();
            return;
        }

        if (!done) {
            // A zero state is skipped without action.
            int state = machine.nextState();
            if (state != 0)
                handleState(state);
        }
    }

    private boolean hasOutputSpace() {
        return output.hasSpace();
    }
}
