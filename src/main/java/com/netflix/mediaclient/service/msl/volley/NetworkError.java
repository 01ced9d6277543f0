/*
 * Acts as a Volley HTTP stack that answers MSL requests locally instead of over the network. For
 * such a request, it asks the request to produce its response from the extra headers, then wraps
 * the returned bytes and header map in a built HTTP/1.1 200 response. Every other request goes
 * through the superclass unchanged. Connections come from an injected factory, and each connection
 * the superclass opens for a request is handed to that request before being returned.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.d.values;
import com.netflix.mediaclient.net.NoConnectionError;
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse;
import com.netflix.mediaclient.util.EventSender;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class NetworkError extends values {
  /**
   * Creates every HttpURLConnection returned by NetworkError(URL).
   */
  private final NoConnectionError connectionFactory;
  
  public NetworkError(Context context, NoConnectionError connectionFactory, int timeout)
  {
    // Passes null as the superclass's first argument.
    this(context, connectionFactory, null, timeout);
  }
  
  private NetworkError(Context context, NoConnectionError connectionFactory, values.JSONException urlRewriter, int timeout)
  {
    // A null socket factory is handed to the superclass.
    this(context, connectionFactory, urlRewriter, (SSLSocketFactory) null);
  }
  
  private NetworkError(Context context, NoConnectionError connectionFactory, values.JSONException urlRewriter, SSLSocketFactory socketFactory)
  {
    super(urlRewriter, socketFactory);
    this.connectionFactory = connectionFactory;
    // The context is only checked, never stored; a null context throws after the superclass
    // constructor has already run.
    if (context == null) {
      throw new IllegalStateException("If context is null!");
    }
  }
  
  /**
   * Builds one Header per map entry, in the map's iteration order; an empty map gives an empty
   * array.
   */
  private static Header[] toHeaders(final Map<String, List<String>> headerMap)
  {
    Header[] headers = new Header[headerMap.size()];
    int i = 0;
    for (final Map.Entry<String, List<String>> entry : headerMap.entrySet())
    {
      headers[i] = new Header()
      {
        public HeaderElement[] getElements()
          throws ParseException
        {
          return new HeaderElement[0];
        }
        
        public String getName()
        {
          // String concatenation turns a null key into "null" instead of throwing.
          return "" + entry.getKey();
        }
        
        public String getValue()
        {
          // The entry's whole value list is passed to EventSender.NoConnectionError to form one
          // header value.
          return EventSender.NoConnectionError(entry.getValue());
        }
      };
      i += 1;
    }
    return headers;
  }
  
  public final HttpResponse JSONException(Request<?> request, Map<String, String> additionalHeaders)
    throws IOException, AuthFailureError
  {
    // MSL requests are answered with a locally built 200 response
    if ((request instanceof MSLVolleyRequest))
    {
      // The request builds its own response from additionalHeaders, and no status is taken from
      // it, so the status is always 200.
      RenewSSOTokenResponse mslResponse = ((MSLVolleyRequest)request).NetworkError(additionalHeaders);
      ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
      BasicHttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(protocolVersion, 200, "OK"));
      byte[] arrayOfByte = mslResponse.NetworkError;
      ByteArrayEntity entity = new ByteArrayEntity(arrayOfByte);
      // The body is labelled unencoded plain text whatever bytes it holds.
      entity.setContentEncoding("identity");
      entity.setContentType("text/plain");
      httpResponse.setEntity(entity);
      httpResponse.setHeaders(toHeaders(mslResponse.JSONException));
      return httpResponse;
    }
    return super.JSONException(request, additionalHeaders);
  }
  
  public final HttpURLConnection NetworkError(URL url)
    throws IOException
  {
    return this.connectionFactory.NoConnectionError(url);
  }
  
  public final HttpURLConnection NetworkError(URL url, Request<?> request)
    throws IOException
  {
    // The superclass opens the connection first, so the request receives it only after that setup
    // is done.
    HttpURLConnection connection = super.NetworkError(url, request);
    request.NetworkError(connection);
    return connection;
  }
}
