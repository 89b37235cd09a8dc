/*
 * Lazily creates one each of TableA, TableB, TableC, TableD and EndChunk on first request, then
 * returns the same object on every later call. getTableE returns the EndChunk. The static instance
 * shares one cache, but the implicit public constructor lets other instances keep their own.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class TableFactory {
    public static final TableFactory instance = new TableFactory();
    private TableA tableA;
    private TableB tableB;
    private TableC tableC;
    private TableD tableD;
    private EndChunk endChunk;

    public final TableA getTableA() {
        if (this.tableA == null) {
            this.tableA = new TableA();
        }
        return this.tableA;
    }

    public final TableB getTableB() {
        if (this.tableB == null) {
            this.tableB = new TableB();
        }
        return this.tableB;
    }

    public final TableC getTableC() {
        if (this.tableC == null) {
            this.tableC = new TableC();
        }
        return this.tableC;
    }

    public final TableD getTableD() {
        if (this.tableD == null) {
            this.tableD = new TableD();
        }
        return this.tableD;
    }

    public final EndChunk getTableE() {
        if (this.endChunk == null) {
            this.endChunk = new EndChunk();
        }
        return this.endChunk;
    }
}
