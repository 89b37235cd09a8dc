/*
 * Adds no members and only extends Resolver as a separate type.
 */
package com.belvovio.parser.internal.chart.render;

public interface ResolverHolder extends Resolver {
}
