/*
 * Covers the launch path: the launcher intent opens the splash, the splash starts the main screen
 * and finishes, and the shop home in the main screen's first fragment fills its hot and goods
 * lists. Two more tests check that the splash still reaches the main screen when every permission
 * is refused, or when the home request gets an empty reply from a local HttpServer. The show
 * helper walks the visible view tree for texts and draws the decor view to a PNG, relying on the
 * native graphics mode set on the class.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.SplashActivity;
import com.ht.yngs.ui.fragment.ShopIndexFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.util.Arrays;

import server.Hosts;

/**
 * The start: the launcher's splash goes to the main screen, whose shop home is
 * filled from the server; back twice closes it. Run alone it is the README's start: it prints
 * the screen's texts and saves target/screenshots/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheShopHomeAndBackTwiceCloses() throws Exception {
        start();
        // The launch intent comes from the package manager, so this also checks that the manifest
        // names the splash as the launcher.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent shown = next(MainActivity.class);
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shown).setup().get();
        ShopIndexFragment home = (ShopIndexFragment) main.fragments.get(0);
        waitFor(() -> !home.hots.isEmpty() && !home.goods.isEmpty());
        assertEquals(0, main.homeVp.getCurrentItem());
        show(main);

        // Installed so that any System.exit during the back presses throws a SecurityException
        // instead of stopping the test run, while every other permission check passes. The old
        // manager is restored in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void permissionsRefusedForGoodLeaveTheSplashToItsCountdown() throws Exception {
        runStartedServices();
        // A cached shop home, valid for one hour (3600 * 1000 ms), is put in place before the
        // splash starts.
        DiskCache.getInstance(app()).put("shopHomeData", "{}", 3600 * 1000);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] refused = new int[SplashActivity.PERMISSIONS.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Earlier started intents are cleared, so next() sees only what follows the permission
        // refusal.
        shadowOf(app()).clearNextStartedActivities();
        // Every permission is answered as denied, with request code 1, through the RxPermissions
        // fragment the splash added.
        splash.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(1, SplashActivity.PERMISSIONS, refused);
        next(MainActivity.class);
    }

    @Test
    public void anEmptyHomeReplyLeavesTheSplashToItsCountdown() throws Exception {
        start();
        // Port 0 lets the system pick a free port, and the handler counts requests and replies 200
        // with no body (length -1).
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int[] asked = new int[1];
        empty.createContext("/", exchange -> {
            asked[0]++;
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // Pointing the Hosts property at this server gives the splash's request the empty reply,
        // and finally restores the shared server's URL and stops this one.
        System.setProperty(Hosts.PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Waiting for at least one request shows the splash really asked before the main
            // screen is checked.
            waitFor(() -> asked[0] > 0);
            next(MainActivity.class);
        } finally {
            System.setProperty(Hosts.PROPERTY, server.baseUrl());
            empty.stop(0);
        }
    }

    /** Prints the activity and the texts it shows, and saves a picture of it. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Activity: " + activity.getClass().getName() + "\nTexts:" + texts);
        // The bitmap takes the decor view's laid-out size, and a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screenshots/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped with its whole subtree, and an empty TextView adds
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
