/*
 * Part of the in-memory replacement of the app's backend server (see BackendServer): one request
 * as the app's services send it, with its query, its form or multipart body and its headers read.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Call {

    /** A file part of a multipart body. */
    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    /** The path without its trailing slash, e.g. "/Post/GetPosts". */
    final String path;
    /** Query fields, then form or multipart text fields. */
    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    private final HttpExchange exchange;

    private Call(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        while (rawPath.length() > 1 && rawPath.endsWith("/")) {
            rawPath = rawPath.substring(0, rawPath.length() - 1);
        }
        this.path = decode(rawPath);
    }

    static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        call.readForm(exchange.getRequestURI().getRawQuery());

        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && contentType != null) {
            String type = contentType.toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                call.readForm(new String(body, StandardCharsets.US_ASCII));
            } else if (type.startsWith("multipart/form-data")) {
                String boundary = parameter(contentType, "boundary");
                if (boundary == null) {
                    throw new BackendServer.Refusal("The multipart body has no boundary.",
                            "Isi multipart tidak memiliki batas.");
                }
                call.readMultipart(body, boundary);
            }
        }
        return call;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The field, or null when it was not sent or is empty. */
    String get(String name) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    String require(String name) {
        String value = get(name);
        if (value == null) {
            throw new BackendServer.Refusal("Missing field: " + name + ".", "Kolom belum diisi: " + name + ".");
        }
        return value;
    }

    boolean requireBoolean(String name) {
        String value = require(name);
        if (!value.equals("true") && !value.equals("false")) {
            throw invalid(name);
        }
        return value.equals("true");
    }

    int requirePage() {
        String value = require("page");
        try {
            int page = Integer.parseInt(value);
            if (page >= 1) {
                return page;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw invalid("page");
    }

    static BackendServer.Refusal invalid(String name) {
        return new BackendServer.Refusal("Invalid value for " + name + ".", "Nilai " + name + " tidak valid.");
    }

    private void readForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(decode(name), decode(value));
        }
    }

    /**
     * Parts are separated by "--boundary" lines; each has its headers, a blank line and its
     * content. A part with a file name is a file, any other a text field.
     */
    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.US_ASCII);

        int position = indexOf(body, delimiter, 0);
        if (position < 0) {
            throw malformed();
        }
        position += delimiter.length;
        while (true) {
            // "--" after a delimiter closes the body.
            if (position + 1 < body.length && body[position] == '-' && body[position + 1] == '-') {
                return;
            }
            if (position + 1 >= body.length || body[position] != '\r' || body[position + 1] != '\n') {
                throw malformed();
            }
            position += 2;
            int headersEnd = indexOf(body, headerEnd, position);
            if (headersEnd < 0) {
                throw malformed();
            }
            String headers = new String(body, position, headersEnd - position, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                throw malformed();
            }
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            addPart(headers, content);
            position = contentEnd + nextDelimiter.length;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = null;
        String partType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (name.equals("content-disposition")) {
                disposition = line.substring(colon + 1).trim();
            } else if (name.equals("content-type")) {
                partType = line.substring(colon + 1).trim();
            }
        }
        String name = disposition == null ? null : parameter(disposition, "name");
        if (name == null) {
            throw malformed();
        }
        String fileName = parameter(disposition, "filename");
        if (fileName != null) {
            files.put(name, new Upload(partType == null ? "application/octet-stream" : partType, content));
        } else {
            String charset = partType == null ? null : parameter(partType, "charset");
            fields.put(name, new String(content, charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset)));
        }
    }

    private static BackendServer.Refusal malformed() {
        return new BackendServer.Refusal("The multipart body could not be read.", "Isi multipart tidak dapat dibaca.");
    }

    /** A parameter of a header value such as {@code form-data; name="x"} or {@code text/plain; charset=UTF-8}. */
    static String parameter(String headerValue, String name) {
        for (String piece : headerValue.split(";")) {
            String trimmed = piece.trim();
            int equals = trimmed.indexOf('=');
            if (equals > 0 && trimmed.substring(0, equals).trim().equalsIgnoreCase(name)) {
                String value = trimmed.substring(equals + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            // A stray '%' (ids and pages are sent unencoded) is taken as written.
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
