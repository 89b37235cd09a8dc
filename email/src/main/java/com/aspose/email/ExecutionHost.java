package com.aspose.email;

/**
 * The host that an RTF body writer is run for. The converters that build the writer pass none, and the writer asks
 * nothing of it.
 */
interface ExecutionHost
{
}
