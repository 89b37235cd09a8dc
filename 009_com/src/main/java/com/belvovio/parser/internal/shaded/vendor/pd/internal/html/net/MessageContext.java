/*
 * Holds the request and response of one exchange; RequestPipeline sets the request, and the
 * response stays null until a handler sets it.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

/// <summary>
/// Represents a message context.
/// </summary>
public class MessageContext implements IHttpContext
{

  private HttpRequest request;
  private HttpResponse response;
  @Override
  public HttpRequest getRequest()
  {
    return request;
  }

  @Override
  public void setRequest(HttpRequest value)
  {
    request = value;
  }

  @Override
  public HttpResponse getResponse()
  {
    return response;
  }

  @Override
  public void setResponse(HttpResponse value)
  {
    response = value;
  }
}
