/*
 * Maps any EventDispatcher subtype to a String through one generic method.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.html.dom.EventDispatcher;

public interface NameProvider {

    <T extends EventDispatcher> String getName(T windowFilter);
}
