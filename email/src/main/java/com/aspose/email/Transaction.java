/*
 * Contract for a unit of work that is begun, committed and reports whether it is committed.
 */
package com.aspose.email;

interface Transaction {
    boolean isCommitted();

    void begin();

    void commit();
}
