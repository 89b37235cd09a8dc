/*
 * Tag context that keeps a reference to the Encoder it was created for.
 */
package com.aspose.email;

class ReaderContext
    extends HtmlTagContext {
    private Encoder owner;

    ReaderContext(Encoder encoder) {
        this.owner = encoder;
    }
}
