/*
 * Abstract base shared by the particle kinds; it adds no members of its own.
 */
package com.aspose.email.internal.xmlschema;

public abstract class XsdParticle extends DateOnlyEnd {
}
