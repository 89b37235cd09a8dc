/*
 * Adds no members to PartType. It only gives the binary part types a common supertype.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class AbstractBinaryPart extends PartType {
}
