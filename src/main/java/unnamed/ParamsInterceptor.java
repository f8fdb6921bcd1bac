/*
 * OkHttp interceptor that adds fixed headers, query parameters and form parameters to each request
 * before passing it on. Headers from both header fields are appended to the request's existing
 * ones. Form parameters are merged into the body of url-encoded POST requests and added to the URL
 * for all other requests. The maps are public and read on every call, so changes apply to later
 * requests.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class ParamsInterceptor implements Interceptor {

    public Map<String, String>  queryParams = new HashMap<String, String>();
    public Map<String, String> formParams = new HashMap<String, String>();
    public Map<String, String> headers = new HashMap<String,String>();
    /**
     * Each entry is a whole header line in "name: value" form, as Headers.Builder.add(String)
     * expects.
     */
    public List<String> rawHeaders = new ArrayList<>();

    /**
     * Only form parameters can be set through the builder; the other maps are filled through the
     * public fields.
     */
    public static class ParamsInterceptorBuilder {

        public ParamsInterceptor interceptor;

        public ParamsInterceptorBuilder() {
            interceptor = new ParamsInterceptor();
        }

        public ParamsInterceptorBuilder addFormParam(String key, String value) {
            interceptor.formParams.put(key, value);
            return this;
        }

        public ParamsInterceptor build() {
            return interceptor;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        //Request customization: add request headers
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        Headers.Builder reqHeaders = original.headers().newBuilder();

        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // add appends, so a header the request already has is kept and a second value is
                // sent.
                reqHeaders.add(entry.getKey(), entry.getValue());
            }
        }
        if (rawHeaders.size() > 0) {
            for (String header : rawHeaders) {
                reqHeaders.add(header);
            }
        }
        requestBuilder.headers(reqHeaders.build());

        if (queryParams.size() > 0) {
            addQueryParams(original, requestBuilder, queryParams);
        }
        // Only POST bodies with subtype x-www-form-urlencoded are rewritten; the check reads the
        // body's content type, so such requests need a body with a type set.
        if (original.method().equals("POST") && original.body().contentType().subtype().equals("x-www-form-urlencoded")) {
            FormBody.Builder builder = new FormBody.Builder();
            if (formParams.size() > 0) {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }

            final RequestBody requestBody = builder.build();
            String content = bodyToString(original.body());
            // Existing body text and the new encoded pairs are joined with &: a body a=1 and form
            // param b=2 give a=1&b=2, and an empty body gives just b=2.
            content += (content.length() > 0 ? "&" + bodyToString(requestBody) : bodyToString(requestBody));
            // The content type is set to url-encoded UTF-8 whatever charset the original body
            // declared.
            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), content));
        }
        else {
            addQueryParams(original, requestBuilder, formParams);
        }

        return chain.proceed(requestBuilder.build());
    }

    /**
     * Starts from the original request's URL, not from the builder's current URL, and sets the
     * result on the builder.
     */
    public final void addQueryParams(Request original, Request.Builder builder, Map<String, String> params) {
        HttpUrl.Builder queryParamsBuilder = original.url().newBuilder();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                queryParamsBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpUrl url = queryParamsBuilder.build();
        builder.url(url);
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8; a null body gives an
     * empty string.
     */
    public static String bodyToString(final RequestBody request){
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null) {
                copy.writeTo(buffer);
                return buffer.readUtf8();
            }
            else
                return "";
        } catch (IOException e) {
            return "did not work";
        }
    }

}
