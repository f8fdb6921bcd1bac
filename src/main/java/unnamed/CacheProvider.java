package unnamed;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.base.MyApp;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import io.reactivex.Flowable;

/** A cached reply: the JSON kept under a key in the disk cache, parsed, or nothing when absent or expired. */
public final class CacheProvider {
    private CacheProvider() {
    }

    public static <T> Flowable<T> load(String key, Class<T> type) {
        String json = DiskCache.getInstance(MyApp.getAppContext()).get(key);
        return StringUtils.isEmpty(json) ? Flowable.empty() : Flowable.just(JSON.parseObject(json, type));
    }
}
