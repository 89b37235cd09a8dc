package com.aspose.email.internal.lang;

/**
 * Random numbers and bytes (a {@link java.util.Random}).
 */
public class Metadata extends java.util.Random
{
}
