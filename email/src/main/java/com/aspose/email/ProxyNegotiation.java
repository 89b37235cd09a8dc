package com.aspose.email;

/**
 * One exchange with a proxy server (a SOCKS negotiation step or an HTTP request through the proxy):
 * a subclass sends its request and reads the answer when it is executed.
 */
abstract class ProxyNegotiation
{
    /**
     * Sends the request to the proxy and reads its answer.
     */
    protected abstract void execute();
}
