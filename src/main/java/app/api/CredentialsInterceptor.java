package app.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the panel login to each request as username/password query parameters (the open XCodes
 * panels read them the same way; the flag is kept as given).
 */
final class CredentialsInterceptor implements Interceptor {
    final boolean isOpenXCodes;
    final String username;
    final String password;

    CredentialsInterceptor(boolean isOpenXCodes, String username, String password) {
        this.isOpenXCodes = isOpenXCodes;
        this.username = username;
        this.password = password;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
            .setQueryParameter("username", this.username)
            .setQueryParameter("password", this.password)
            .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
