/*
 * Writes a single declaration through the base writer. It checks the first argument as a name and
 * allows the call only while declarationState is 0. It closes a still-open tag, then writes the
 * name, up to two quoted values, an optional extra block and '>'.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.buffer.SynchronizedWriter;

final class ElementWriter extends WriterBase {
    ElementWriter(SynchronizedWriter writer, WriterOptions options, boolean enabled) {
        super(writer, options, enabled);
    }

    @Override
    public void writeDeclaration(String prefix, String localName, String ns, String nmsp) {
        if (prefix == null) {
            throw this.argumentError(StringTable.Strings.decode(""));
        }
        if (!NameChecker.isValidName(prefix)) {
            throw this.argumentError(StringTable.Strings.decode(""));
        }
        // The state moves to 10 before any output, so a second call always fails here.
        if (this.declarationState != 0) {
            throw this.stateError(StringTable.Strings.decode(""));
        }
        this.declarationState = 10;

        // Any tag still open in state 2 is closed first, so the declaration is not written inside
        // it.
        if (this.state == 2) {
            this.closeOpenTag();
        }

        this.prepareWrite();

        this.writer.write(StringTable.Strings.decode(""));
        this.writer.write(prefix);

        // With localName, two quoted values follow and a null ns is written as empty quotes; with
        // only ns, a single quoted value is written.
        if (localName != null) {
            this.writer.write(StringTable.Strings.decode(""));
            this.writer.write(this.quoteChar);
            this.writer.write(localName);
            this.writer.write(this.quoteChar);
            this.writer.write(' ');
            this.writer.write(this.quoteChar);
            if (ns != null) {
                this.writer.write(ns);
            }
            this.writer.write(this.quoteChar);
        } else if (ns != null) {
            this.writer.write(StringTable.Strings.decode(""));
            this.writer.write(this.quoteChar);
            this.writer.write(ns);
            this.writer.write(this.quoteChar);
        }

        if (nmsp != null) {
            // The separator appears only when no quoted value came before the nmsp block.
            if (localName == null && ns == null) {
                this.writer.write(this.separator);
            }
            this.writer.write(StringTable.Strings.decode(""));
            this.writer.write(nmsp);
            this.writer.write(StringTable.Strings.decode(""));
        }

        this.writer.write('>');
        this.lastEvent = 1;
    }
}
