/*
 * Rewrites every request through the client into a POST whose body is a multipart form with
 * app_id, app_version, sign and username, plus url when that field is not blank. The request's URL
 * and headers carry over through newBuilder, but the original method and body are replaced.
 */
package app.api;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

final class SignedMultipartInterceptor implements Interceptor {
    final String appId;
    final String sign;
    final String username;
    final String url;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

        MediaType mediaType = MediaType.parse("multipart/form-data");
        // MediaType.parse returns null for a type it cannot parse; in that case this throws a
        // NullPointerException instead of sending the request.
        if (mediaType == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            bodyBuilder.setType(mediaType);
            bodyBuilder.addFormDataPart("app_id", this.appId);
            bodyBuilder.addFormDataPart("app_version", "1.0.0");
            bodyBuilder.addFormDataPart("sign", this.sign);
            bodyBuilder.addFormDataPart("username", this.username);
            // Blank means empty or only whitespace, so a url of "" or "  " leaves the part out.
            if (!StringsKt.isBlank(this.url)) {
                bodyBuilder.addFormDataPart("url", this.url);
            }

            Request.Builder requestBuilder = chain.request().newBuilder();

            requestBuilder.post(bodyBuilder.build());

            return chain.proceed(requestBuilder.build());
        }
    }

    SignedMultipartInterceptor(String appId, String sign, String username, String url) {
        this.appId = appId;
        this.sign = sign;
        this.username = username;
        this.url = url;
    }
}
