/*
 * Subclasses turn a name, parameter collection and argument string into a ContentLine.
 */
package com.aspose.email;

abstract class ContextFactory {
    public abstract ContentLine create(String name, HeaderCollection2 param, String args);

}
