/*
 * Runs one request through the network configuration from the services and returns the response
 * left on a fresh MessageContext. A missing response becomes 501, and a missing request link is
 * filled in. The response is then handed to a load factory from NamedRegistry, and an unsuccessful
 * response is reported to a NodeFilter when one is registered.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Quadruple;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.DomException;
import com.belvovio.parser.internal.html.dom.ElementRecord;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.NodeFilter;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.html.services.ServiceRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

/**
 * Represents a pipeline for processing HTTP requests.
 */
public class RequestPipeline implements HttpHandler
{

  private ServiceRegistry services;

  /// <summary>
  /// Creates a new instance of the RequestPipeline class.
  /// </summary>
  public RequestPipeline(ServiceRegistry services)
  {
    this.services = services;
  }

  /// <summary>
  /// Processes a request and returns the response.
  /// </summary>
  /// <param name="request">A request object.</param>
  /// <returns>The response.</returns>
  @Override
  public HttpResponse handle(HttpRequest request)
  {
    IHttpContext context = new MessageContext();
    context.setRequest(request);

    // The result is read back from context, since process returns nothing.
    services.<NetworkServices>getService(NetworkServices.class)
        .getNetworkConfig()
        .process(context);

    if (context.getResponse() == null)
    {
      // 501 marks that no handler produced a response.
      context.setResponse(new HttpResponse(501));
    }

    if (context.getResponse().getRequest() == null)
    {
      context.getResponse().setRequest(request);
    }

    Quadruple blob = new Quadruple<>(
      context.getResponse(),
      null,
      HtmlTags.MimeType.DEFAULT,
      null);

    Func2 loadFactory = (Func2) NamedRegistry.lookup("Func3<BrowsingContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>, IDisposable>");
    // services is cast to HtmlDocument here, so the registry must be a document; whatever the
    // factory returns is disposed at once unless it is null.
    Disposable res = (Disposable) loadFactory.invoke((HtmlDocument) services, blob);
    if (res != null)
    {
      res.dispose();
    }

    // Failure reporting happens after loading, and the response is still returned.
    if (!context.getResponse().isSuccess())
    {
      NodeFilter observer = services.<NodeFilter>getService(NodeFilter.class);
      // A null body is reported as empty text.
      String text = context.getResponse().getBody() == null ? StringExtensions.EMPTY : context.getResponse().getBody().getString();
      DomException ex = DomExceptions.createNetworkErrorWithMessage(text);

      if (observer != null)
      {
        // The error record carries the body text, the exception name and the exception itself.
        observer.accept(new ElementRecord((byte) 0, text, ex.getName(), ex, null, null));
      }
    }
    return context.getResponse();
  }

  @Override
  public void dispose()
  {
    services = null;
  }
}
