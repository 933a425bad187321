/*
 * Stand-in for VolleyPlus's com.android.volley.RequestQueue (VolleyPlus is not served by any
 * registry). add() runs the request on a background thread with HttpURLConnection: a GET, a POST
 * with the request's body, or for a MultiPartRequest a multipart/form-data POST with its text
 * params and files. A 2xx answer goes through parseNetworkResponse; any other status, or a failure
 * to connect, becomes a VolleyError. The outcome reaches the request's listeners on the main looper.
 * No cache and no retries.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;
import com.android.volley.request.MultiPartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private static final int TIMEOUT_MS = 10000;
    private static final String CRLF = "\r\n";

    /** One pool for every queue. */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "volley-network");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * In this stub, work starts at once on the shared pool. In Volley, a queue runs requests only
     * after start() has been called, and its dispatchers look in a cache before going to the
     * network.
     */
    public <T> Request<T> add(final Request<T> request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    NetworkResponse networkResponse = performRequest(request);
                    // In this stub, a status outside 200–299 becomes a bare VolleyError with no
                    // NetworkResponse attached. Volley attaches the response to such an error, as
                    // ServerError or AuthFailureError, so an error listener there can read the
                    // status and body.
                    if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                        response = Response.error(new VolleyError());
                    } else {
                        response = request.parseNetworkResponse(networkResponse);
                    }
                } catch (VolleyError e) {
                    response = Response.error(e);
                } catch (Exception e) {
                    response = Response.error(new VolleyError(e));
                }
                deliver(request, response);
            }
        });
        return request;
    }

    private static <T> void deliver(final Request<T> request, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }

    private static NetworkResponse performRequest(Request<?> request) throws VolleyError, IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setDoInput(true);

            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                // HttpURLConnection would write a header without a value as a malformed line.
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            if (request.getMethod() == Request.Method.POST) {
                connection.setRequestMethod("POST");
                byte[] body;
                String contentType;
                if (request instanceof MultiPartRequest) {
                    String boundary = "VolleyBoundary" + UUID.randomUUID().toString().replace("-", "");
                    body = multipartBody((MultiPartRequest<?>) request, boundary);
                    contentType = request.getBodyContentType() + "; boundary=" + boundary;
                } else {
                    body = request.getBody();
                    contentType = request.getBodyContentType();
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }

            int statusCode = connection.getResponseCode();
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readFully(in);

            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // The status line comes with a null name.
                if (field.getKey() != null) {
                    StringBuilder value = new StringBuilder();
                    for (String part : field.getValue()) {
                        if (value.length() > 0) {
                            value.append(", ");
                        }
                        value.append(part);
                    }
                    headers.put(field.getKey(), value.toString());
                }
            }
            return new NetworkResponse(statusCode, data, headers);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The text params, then each file under its form field with its file name and bytes.
     */
    private static byte[] multipartBody(MultiPartRequest<?> request, String boundary) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();

        for (Map.Entry<String, MultiPartRequest.MultiPartParam> param : request.getMultipartParams().entrySet()) {
            MultiPartRequest.MultiPartParam part = param.getValue();
            writeText(body, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + CRLF
                    + "Content-Type: " + part.contentType + "; charset=UTF-8" + CRLF
                    + CRLF
                    + part.value + CRLF);
        }

        for (Map.Entry<String, String> upload : request.getFilesToUpload().entrySet()) {
            File file = new File(upload.getValue());
            String fileType = URLConnection.guessContentTypeFromName(file.getName());
            if (fileType == null) {
                fileType = "application/octet-stream";
            }
            writeText(body, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + upload.getKey()
                    + "\"; filename=\"" + file.getName() + "\"" + CRLF
                    + "Content-Type: " + fileType + CRLF
                    + CRLF);
            try (InputStream in = new FileInputStream(file)) {
                body.write(readFully(in));
            }
            writeText(body, CRLF);
        }

        writeText(body, "--" + boundary + "--" + CRLF);
        return body.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }
}
