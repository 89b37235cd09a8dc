/*
 * Contract for receiving events as an integer kind plus attached data.
 */
package com.aspose.email;

interface Listener {
    void dispatch(int kind, Object data);
}
