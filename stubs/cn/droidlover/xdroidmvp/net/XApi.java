/* Stand-in for XDroidMvp (fork) XApi: Retrofit clients per base URL and the Rx transformers, written from its callers. */
package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.Hosts;

public final class XApi {
    private static NetProvider commonProvider;
    private static final Map<String, NetProvider> providers = new HashMap<>();
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /** The provider for every base URL that has none of its own. */
    public static synchronized void registerProvider(NetProvider provider) {
        commonProvider = provider;
        retrofits.keySet().retainAll(providers.keySet());
    }

    /** Gives baseUrl its own provider and rebuilds its client now. */
    public static synchronized void refreshProvider(String baseUrl, NetProvider provider, boolean useRx) {
        providers.put(baseUrl, provider);
        retrofits.put(baseUrl, build(baseUrl, provider, useRx));
    }

    /** The Retrofit service for baseUrl, on the client built for it. */
    public static synchronized <S> S get(String baseUrl, Class<S> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            NetProvider provider = providers.containsKey(baseUrl) ? providers.get(baseUrl) : commonProvider;
            retrofit = build(baseUrl, provider, true);
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    static synchronized NetProvider commonProvider() {
        return commonProvider;
    }

    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        Function<Throwable, Flowable<T>> toNetError = e -> Flowable.error(NetError.of(e));
        return upstream -> upstream.flatMap(XApi::<T>check).onErrorResumeNext(toNetError);
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T extends IModel> Flowable<T> check(T model) {
        if (model == null || model.isNull()) {
            return Flowable.error(new NetError(model == null ? null : model.getErrorMsg(), NetError.NO_DATA_ERROR));
        }
        if (model.isAuthError()) {
            return Flowable.error(new NetError(model.getErrorMsg(), NetError.AUTH_ERROR));
        }
        if (model.isBizError()) {
            return Flowable.error(new NetError(model.getErrorMsg(), NetError.BUSINESS_ERROR));
        }
        return Flowable.just(model);
    }

    private static Retrofit build(String baseUrl, NetProvider provider, boolean useRx) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (provider != null) {
            if (provider.configConnectTimeoutMills() > 0) {
                client.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            if (provider.configReadTimeoutMills() > 0) {
                client.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                client.cookieJar(cookieJar);
            }
            // Only the provider's timeouts, cookie jar, HTTPS setup and interceptors are applied
            // here; configLogEnable, configHandler and dispatchProgressEnable are never read.
            // XDroidMvp turns those settings into logging, request-handler and progress
            // interceptors.
            provider.configHttps(client);
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    client.addInterceptor(interceptor);
                }
            }
        }
        // Every client built here also gets the server.Hosts interceptor, which the XDroidMvp
        // client does not add.
        client.addInterceptor(Hosts.interceptor());
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return retrofit.build();
    }
}
