/*
 * Mutable record of one resource load: a status code, the requested and base URLs, the network
 * Response and any Exception caught, each set separately through its own setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.script;

import com.belvovio.parser.internal.c.a.pd.internal.net.Response;

public class LoadResult {

    /**
     * Stays 0, the int default, until setStatus is called.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    private Exception error;

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

}
