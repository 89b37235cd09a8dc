/*
 * Abstract RecordBase subtype whose package-private visit accepts any object and does nothing.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public abstract class BaseObject extends RecordBase {
    void visit(Object objectVisitor) {

    }
}
