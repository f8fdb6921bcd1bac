/*
 * Fetches the root product categories from the backend and caches them on disk as JSON, both as
 * the full category list and as a flat list of all second-level children. startCategoryRefresh
 * sends an intent with a fixed action, and onHandleIntent matches that action and calls
 * refreshCategories. The reply is handled in onNext, which hands parsing and disk writes to an
 * RxJava io worker and disposes that worker when its task ends. Failures are either logged or
 * ignored, so the only visible signal is a toast on success.
 */
package com.ht.yngs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CategoryVo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.ApiFactory;
import unnamed.ToastUtils;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import com.alibaba.fastjson.JSON;

/**
 * 产品分类更新
 */
public class CategoryRefresh extends IntentService {
    public CategoryRefresh() {
        super("categoryRefreshService");
    }

    /**
     * Starts this service to refresh the product categories. If
     * the service is already performing a task this action will be queued.
     */
    public static void startCategoryRefresh(Context context) {
        Intent intent = new Intent(context, CategoryRefresh.class);
        intent.setAction("com.ht.yngs.service.action.app.categoryRefresh");
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if ("com.ht.yngs.service.action.app.categoryRefresh".equals(action)) {

                refreshCategories();
            }
        }
    }


    public final void refreshCategories() {
        ApiFactory.getInstance().getApi("http://www.app-backend.example/api/v1/").findRootCategory()
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        // Only a code-1 reply updates the cache; other replies leave the
                        // previously cached categories untouched.
                        if (response != null && response.getCode() == 1) {
                            try {
                                // A new worker is created for each reply and disposed in the
                                // finally block, so it is released whether parsing succeeds or
                                // throws.
                                final Scheduler.Worker worker = Schedulers.io().createWorker();
                                worker.schedule(() -> {
                                    try {
                                        List<CategoryVo> children = new ArrayList<>();
                                        // The response data is first turned into a JSON string by
                                        // AssetUtils and then parsed into CategoryVo objects.
                                        List<CategoryVo> categoryList = JSON.parseArray(AssetUtils.toJsonString(response.getData()), CategoryVo.class);
                                        //保存分类
                                        DiskCache.getInstance(MyApp.getAppContext()).put("YINONGGOODLISTCATEAGE", JSON.toJSONString(categoryList));
                                        //保存二级分类
                                        for (CategoryVo categoryVo : categoryList) {
                                            // Flattens exactly one level: with three root
                                            // categories having 2, 4 and 1 children, the list ends
                                            // up with 7 entries, grouped in the order of their
                                            // parents.
                                            children.addAll(categoryVo.getChildren());
                                        }
                                        // This second key holds only the second-level entries;
                                        // deeper levels stay nested inside them.
                                        DiskCache.getInstance(MyApp.getAppContext()).put("YINONGCATEAGE", JSON.toJSONString(children));
                                        ToastUtils.show("同步产品分类成功");
                                    } catch (Exception e) {
                                        // Parse or cache errors are logged here, and the success
                                        // toast is skipped because it comes after the writes.
                                        XLog.error(e);
                                    } finally {
                                        worker.dispose();
                                    }
                                });

                                // Logged right after scheduling, before the worker has run, so
                                // this line does not confirm that the cache was written.
                                XLog.d("同步分类成功");
                            } catch (Exception e) {
                            }
                        }

                    }

                    // Request failures are ignored, leaving the existing cache as it was.
                    @Override
                    public void onFail(NetError error) {
                    }
                });
    }


}
