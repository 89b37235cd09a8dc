/*
 * Plain subclass of dq, adding no fields, methods or annotations.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

public class e extends dq {
}
