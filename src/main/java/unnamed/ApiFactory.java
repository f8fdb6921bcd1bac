package unnamed;

import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.http.ApiService;

/** The app's server API for a base URL, built and kept by XApi. */
public final class ApiFactory {
    private static final ApiFactory INSTANCE = new ApiFactory();

    private ApiFactory() {
    }

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    public ApiService getApi(String baseUrl) {
        return XApi.get(baseUrl, ApiService.class);
    }
}
