/*
 * Checks how Client builds a request from its constructor arguments. The ninth argument decides
 * whether the SessID and Uid headers are taken from preferences. The tenth decides whether the
 * base URL is put in front of the path. For a GET, params are appended to the query string; for a
 * POST, they are sent as a form body. A second test passes a non-JSON error page to
 * MultipartRequestClient's parser and expects a ParseError instead of a thrown exception.
 */
package com.melneren.wallofinformation.services;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.melneren.wallofinformation.AppTestBase;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.WOIResponse;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The request layer's rules: session headers, where params go, and a body that is not JSON. */
public class ClientTest extends AppTestBase {

    @Test
    public void sessionHeadersWhenAskedAndParamsInTheQueryOfAGetAndTheBodyOfAPost() throws Exception {
        signIn("10002", "budi1234");
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        Map<String, String> params = Collections.singletonMap("search", "town hall");

        Client<WOIResponse> get = new Client<>(context, Request.Method.GET, "/Post/GetPosts/?page=2", null,
                null, null, params, null, true, true);
        // "town hall" is form-encoded as "town+hall" and joined with '&' because the path already
        // has a query.
        assertEquals(baseUrl() + "/Post/GetPosts/?page=2&search=town+hall", get.getUrl());
        Map<String, String> session = new HashMap<>();
        session.put("SessID", preferences.getSessionId());
        session.put("Uid", preferences.getUId());
        assertEquals(session, get.getHeaders());
        // With the tenth argument false, the path is used without the base URL, and '?' starts the
        // query because the path has none.
        assertEquals("/Support/GetSupport/?search=town+hall", new Client<WOIResponse>(context, Request.Method.GET,
                "/Support/GetSupport/", null, null, null, params, null, true, false).getUrl());

        Client<WOIResponse> post = new Client<>(context, Request.Method.POST, "/Login/Check/", null,
                null, null, params, null, false, true);
        assertEquals(baseUrl() + "/Login/Check/", post.getUrl());
        // The POST keeps the URL unchanged and carries the params as a UTF-8 form body.
        assertEquals("search=town+hall", new String(post.getBody(), StandardCharsets.UTF_8));
        // With the ninth argument false, no session headers are sent at all.
        assertTrue(post.getHeaders().isEmpty());
    }

    @Test
    public void multipartAnswerThatIsNotJsonBecomesAParseError() {
        MultipartRequestClient<WOIResponse> request = new MultipartRequestClient<>(context, "/Comment/Create/",
                null, null, null, null);
        // The parser is called directly with status 500, so the status is not filtered out first
        // and the test isolates how a non-JSON body is handled.
        Response<WOIResponse> parsed = request.parseNetworkResponse(new NetworkResponse(500,
                "<html>Internal error</html>".getBytes(StandardCharsets.UTF_8), new HashMap<String, String>()));
        // On failure the Response carries only the error.
        assertNull(parsed.result);
        assertTrue(parsed.error instanceof ParseError);
    }
}
