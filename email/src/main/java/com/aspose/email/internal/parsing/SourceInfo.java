package com.aspose.email.internal.parsing;

/**
 * The source a node was read from: its URI (empty when not known). Nodes that also know their
 * line and column implement OccurrenceSpec.
 */
public interface SourceInfo
{
	String getSourceUri();
}
