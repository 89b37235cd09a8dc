package com.belvovio.parser.internal.chart.render;

/**
 * Managed collection of NamedPart with its own add method.
 */
public interface NamedPartCollection extends ManagedCollection<NamedPart> {
    void add(NamedPart item);
}
