/*
 * Expression node spanning start to end that keeps a function name and its argument nodes; getArgs
 * returns the stored array itself.
 */
package com.aspose.email;

class FunctionCallExpression extends BufferedBase {
    private final String name;
    private final BufferedBase[] args;

    public FunctionCallExpression(int start, int end, String name, BufferedBase[] args) {
        super(start, end);
        this.name = name;
        this.args = args;
    }

    public final BufferedBase[] getArgs() {
        return args;
    }

    public final String getName() {
        return name;
    }
}
