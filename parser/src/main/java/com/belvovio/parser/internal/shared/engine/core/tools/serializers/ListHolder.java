package com.belvovio.parser.internal.shared.engine.core.tools.serializers;

/**
 * Marker interface for types that are serialized with the serializer of their base type.
 *
 */
public interface ListHolder
{
}
