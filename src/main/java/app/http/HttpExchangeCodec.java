/*
 * Declares the steps of one HTTP exchange over an HttpConnection. These are writing request
 * headers and a body sink, flushing and finishing the request, reading response headers, the
 * reported length and a body source, and cancelling.
 */
package app.http;

import app.net.HttpRequest;
import app.net.HttpResponse;
import app.net.HttpUrlRequest;

import app.connection.HttpConnection;

import java.io.IOException;

import app.io.RequestBodySink;
import app.io.ResponseBodySink;

public interface HttpExchangeCodec
{
    HttpConnection getConnection();

    RequestBodySink createRequestBody(HttpRequest request, long contentLength);

    void writeRequestHeaders(HttpRequest request) throws IOException;

    void flushRequest();

    void finishRequest();

    HttpResponse readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(HttpUrlRequest urlRequest);

    ResponseBodySink openResponseBodySource(HttpUrlRequest urlRequest);

    void cancel();
}
