/*
 * Declares one lookup that returns a service object for a ClassType key.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public interface IServiceProvider {
    Object getService(ClassType classType);
}
