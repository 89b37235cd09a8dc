package com.aspose.email;

/**
 * The EWS client's helpers under the name some of its callers use: see ExchangeUtils.
 */
class ServerVersionHelper extends ExchangeUtils
{
}
