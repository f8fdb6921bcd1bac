/*
 * Checks what the start services write: the app resource held by AppManager, the category list in
 * the disk cache, and the signed-in user refreshed from the server. Each of the first two tests
 * clears the app resource first, so waiting for it to be non-null shows a fresh load. The last
 * test captures standard output and parses what AppResource.main prints as JSON.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.AppResource;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import server.Store;

/** The services the start runs fill the app's caches from the server; AppResource.main. */
public class StartServicesTest extends AppTest {
    @Test
    public void startServicesFillResourcesCategoriesAndTheSignedInUser() throws Exception {
        Store.User buyer = server.store().userByName("13800000001");
        UserInfo cached = new UserInfo();
        cached.setCode(1);
        // Signing the buyer in on the store gives the cached user a real token, and the nickname
        // is changed only after caching, so the new nickname can come only from the server.
        cached.setToken(server.store().signIn(buyer));
        cached.setUsername(buyer.username);
        DiskCache cache = DiskCache.getInstance(app());
        cache.put("UserInfo", JSON.toJSONString(cached));
        buyer.nickname = "从服务器来";
        AppManager.getInstance().setAppResource(null);

        runStartedServices();
        // The wait ends only when the categories, the resource and the server's nickname are all
        // in place.
        waitFor(() -> cache.contains("YINONGCATEAGE") && AppManager.getInstance().appResource != null
                && "从服务器来".equals(AppManager.getInstance().getUserInfo().getNickname()));

        AppResource resource = AppManager.getInstance().getAppResource();
        // The year-2999 stamp is the seed's, so this proves the resource came from the store.
        assertEquals("2999-12-31 23:59:59", resource.getUpdateTime());
        List<CategoryVo> categories = JSON.parseArray(cache.get("YINONGCATEAGE"), CategoryVo.class);
        assertTrue(categories.stream().anyMatch(category -> category.getId() == 699L));
        assertEquals(buyer.username, AppManager.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void serverResourcesStampedWithAPastDateAreApplied() throws Exception {
        String before = server.store().appResources.get("updateTime").getAsString();
        // A past date is set to show that the server's resources are applied even when their stamp
        // is older, and finally puts the seed value back so later tests see it unchanged.
        server.store().appResources.addProperty("updateTime", "2019-05-01 10:00:00");
        try {
            AppManager.getInstance().setAppResource(null);
            runStartedServices();
            waitFor(() -> AppManager.getInstance().appResource != null);
            assertEquals("2019-05-01 10:00:00", AppManager.getInstance().getAppResource().getUpdateTime());
        } finally {
            server.store().appResources.addProperty("updateTime", before);
        }
    }

    @Test
    public void appResourceMainPrintsTheBuiltInResources() {
        PrintStream before = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush on the capture stream puts println output into the buffer before it is parsed.
        System.setOut(new PrintStream(out, true));
        try {
            AppResource.main(new String[0]);
        } finally {
            System.setOut(before);
        }
        AppResource printed = JSON.parseObject(out.toString().trim(), AppResource.class);
        assertNotNull(printed.getUpdateTime());
        assertEquals("/main/yinong", printed.getFirstPageTopAd().getPath());
        // The channel count must equal that of the defaults, which ties the printed output to the
        // built-in resources.
        assertEquals(AppResource.getDefaultAppResources().getFirstPageChannel().size(), printed.getFirstPageChannel().size());
    }
}
