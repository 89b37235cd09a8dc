/*
 * Gives each mode decoder a shared bit reader and output window, plus one fail routine that
 * applies the configured error handling: it either moves the output window on to another row, or
 * throws.
 */
package com.aspose.email.internal.codec;

// Base class for the mode decoders; handles decoding errors according to the error handling mode
abstract class DecoderBase {
    protected final com.aspose.email.internal.coding.BitReader bitReader;
    protected final com.aspose.email.internal.coding.LineWriter outputWindow;

    /**
     * Mode and argument come from the error handling settings; both stay 0 when none are given,
     * which makes fail throw.
     */
    private int mode;
    private int arg;

    protected DecoderBase(
            com.aspose.email.internal.coding.BitReader bitReader,
            com.aspose.email.internal.coding.LineWriter outputWindow,
            com.aspose.email.internal.imaging.ErrorHandling
    info) {
        this.bitReader = bitReader;
        this.outputWindow = outputWindow;

        if (info != null) {
            this.mode = info.getMode();
            this.arg = info.getValue();
        }
    }

    protected void fail(String message) {
        // Mode 2 resumes at the row after the window's current one, passing the stored argument.
        if (this.mode == 2) {
            this.outputWindow.skipTo(this.outputWindow.getRow() + 1, this.arg);
        } else if (this.mode == 1) {
            int colour = this.bitReader.findRow(this.outputWindow.getRow());
            this.outputWindow.skipTo(colour, this.arg);
        } else {
            // Any other mode, the default 0 included, throws with the bit reader's row and the
            // given message.
            throw new com.aspose.email.internal.errors.TypeMismatchException(
                    com.aspose.email.internal.convert.StringUtil.concatAll(new String[]{StringTable.get(""), com.aspose.email.internal.convert.FormatHelper.format(this.bitReader.getRow()), StringTable.get(""), message}));
        }
    }
}
