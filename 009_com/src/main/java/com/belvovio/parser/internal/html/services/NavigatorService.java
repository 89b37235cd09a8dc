/*
 * A Service whose one member reports an online state as a boolean.
 */
package com.belvovio.parser.internal.html.services;

public interface NavigatorService extends Service
{
    boolean isOnline();
}
