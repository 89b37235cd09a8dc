/*
 * A Service subtype with no members beyond those of Service.
 */
package com.belvovio.parser.internal.html.services;

public interface LinkService extends Service
{
}
