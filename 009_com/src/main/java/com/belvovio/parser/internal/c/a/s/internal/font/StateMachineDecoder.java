/*
 * Decodes one symbol per call by walking a BitTree from node 1, following oneChild or zeroChild
 * for each bit read from source.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class StateMachineDecoder {
    private BitTree state;
    private Sha1Hasher source;

    public StateMachineDecoder(Sha1Hasher source, int size) {
        this.state = new BitTree(size);
        this.source = source;
    }

    public final short decodeNextValue() {
        short i = 1;
        short result;

        do {
            i = source.readBit() ? state.nodes[i].oneChild : state.nodes[i].zeroChild;
            result = state.nodes[i].symbol;

            // A negative symbol marks an inner node and the walk goes on; at a leaf the tree is
            // updated for that node before returning.
            if (result >= 0) {
                state.update(i);

                return result;
            }
        } while (true);
    }
}
