package com.aspose.email.internal.net;

/** A cookie kept for a web session. Callers only pass it along into cookie collections. */
public class Cookie
{
}
