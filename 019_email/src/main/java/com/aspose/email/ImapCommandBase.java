/*
 * Abstract command that supplies its own context and kind byte, and runs against a state handler.
 */
package com.aspose.email;

abstract class ImapCommandBase
    {
        abstract ImapContext createContext();

        abstract byte getKind();

        public abstract void process(ImapStateHandler impl);
    }
