/*
 * Hands out one Retrofit KuaituApi per base URL, built with a Gson converter and kept in a map for
 * reuse. The synchronized getter makes concurrent callers share one instance.
 */
package com.lorvario.kuaitu.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private final Map<HttpUrl, KuaituApi> services = new HashMap<>();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public synchronized KuaituApi getService(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, both here and for the
        // property value.
        HttpUrl url = HttpUrl.get(baseUrl);
        // system property kuaitu.api.url (e.g. http://127.0.0.1:8080/) replaces scheme, host and port of every base URL
        String server = System.getProperty("kuaitu.api.url");
        if (server != null) {
            HttpUrl target = HttpUrl.get(server);
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        // The cache key is the rewritten URL, so different base URLs that end up equal share one
        // service.
        KuaituApi service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .build().create(KuaituApi.class);
            services.put(url, service);
        }
        return service;
    }
}
