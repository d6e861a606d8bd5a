/*
 * Builds Retrofit clients for three server endpoints that differ only in base path. Each builder
 * makes its own OkHttpClient with long timeouts, an interceptor that stamps auth and app headers
 * on every request, and a body-level logger. The shared static token is read when each request is
 * sent, not when the client is built. The private url helper lets a system property redirect the
 * host part before Retrofit sees the base URL.
 */
package com.AldaVex.rentcentric.Network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Read inside each interceptor lambda on every request, so a value set after build() still
     * reaches later calls; while empty, the header sent is just "bearer " with nothing after it.
     */
    public static String token = "";

    // The system property "rentcentric.api.url" (e.g. http://localhost:8080/, the stand-in in stubs/) takes the place of the host part of the URLs below
    private static String url(String given) {
        // When the property is absent the given URL is returned unchanged.
        String base = System.getProperty("rentcentric.api.url");
        // The property value replaces the host prefix verbatim, so it must end in "/" for the path
        // to stay separate; for example, build() appends "CarShareSelfServiceApi/api/" directly
        // after whatever the property holds.
        return base == null ? given : given.replace("https://www6.carshare.example/Client7058/", base);
    }

    /**
     * Client for the "CarShareSelfServiceApi/api/" path; each call creates a fresh OkHttpClient
     * and Retrofit instance rather than reusing one.
     */
    public static Retrofit build() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response headers and full bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the bearer token out of the logs
        httpLoggingInterceptor.redactHeader("Authorization");

        // Six-minute read, connect and write limits let slow server calls finish instead of
        // failing early.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(6, TimeUnit.MINUTES)
                .connectTimeout(6, TimeUnit.MINUTES)
                .writeTimeout(6, TimeUnit.MINUTES)
                .addInterceptor(chain -> {
                    // Runs before the logging interceptor because it was added first, so the
                    // logger sees these headers and can mask Authorization.
                    Request request = chain.request().newBuilder()
                            .addHeader("Authorization", "bearer " + token)
                            .addHeader("AppName", "GearRent")
                            .addHeader("Platform","Android")
                            .addHeader("AppVersion","1.41.19")
                            .build();
                    return chain.proceed(request);
                }).addInterceptor(httpLoggingInterceptor)
                .build();

        // Retrofit requires a base URL ending in "/", which every literal here has.
        return new Retrofit.Builder()
                .baseUrl(url("https://www6.carshare.example/Client7058/CarShareSelfServiceApi/api/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    /**
     * Same client setup as build(), pointed at the "CarShareSelfService.svc/" path.
     */
    public static Retrofit oldAPI() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the bearer token out of the logs
        httpLoggingInterceptor.redactHeader("Authorization");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(6, TimeUnit.MINUTES)
                .connectTimeout(6, TimeUnit.MINUTES)
                .writeTimeout(6, TimeUnit.MINUTES)
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .addHeader("Authorization", "bearer " + token)
                            .addHeader("AppName", "GearRent")
                            .addHeader("Platform","Android")
                            .addHeader("AppVersion","1.41.19")
                            .build();
                    return chain.proceed(request);
                }).addInterceptor(httpLoggingInterceptor)
                .build();

        return new Retrofit.Builder()
                .baseUrl(url("https://www6.carshare.example/Client7058/CarShareSelfService.svc/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    /**
     * Same client setup again, pointed at the "mobileservice.svc/" path.
     */
    public static Retrofit buildMobileService() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the bearer token out of the logs
        httpLoggingInterceptor.redactHeader("Authorization");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(6, TimeUnit.MINUTES)
                .connectTimeout(6, TimeUnit.MINUTES)
                .writeTimeout(6, TimeUnit.MINUTES)
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .addHeader("Authorization", "bearer " + token)
                            .addHeader("AppName", "GearRent")
                            .addHeader("Platform","Android")
                            .addHeader("AppVersion","1.41.19")
                            .build();
                    return chain.proceed(request);
                }).addInterceptor(httpLoggingInterceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url("https://www6.carshare.example/Client7058/mobileservice.svc/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
