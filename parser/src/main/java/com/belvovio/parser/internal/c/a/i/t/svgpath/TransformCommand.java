/*
 * Holds one parsed transform name and its values, consumed in parse order.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

class TransformCommand {
    String command;
    float[] values;

    public TransformCommand(String command, float[] values) {
        this.command = command;
        this.values = values;
    }
}
