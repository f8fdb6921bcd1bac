/* Stand-in for Xiaomi MIMC's MIMCUser: an IM account that sends and receives through the stand-in server's chat relay
   (POST {base}/mimc/send, GET {base}/mimc/pull), the base being server.Hosts.base(). Sending runs in the background;
   while logged in, what the relay holds for the account is fetched every 2 seconds and handed to the message handler. */
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.Hosts;

public class MIMCUser {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ScheduledExecutorService receiver = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mimc-receive");
        thread.setDaemon(true);
        return thread;
    });

    private final String appAccount;
    private volatile MIMCConstant.OnlineStatus onlineStatus = MIMCConstant.OnlineStatus.OFFLINE;
    private MIMCMessageHandler messageHandler;
    private ScheduledFuture<?> receiving;
    /** The time of the newest message received, where the next fetch starts. */
    private long received;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    public static MIMCUser newInstance(String appAccount) {
        return new MIMCUser(appAccount);
    }

    public String getAppAccount() {
        return appAccount;
    }

    public MIMCConstant.OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    public synchronized void login() {
        onlineStatus = MIMCConstant.OnlineStatus.ONLINE;
        if (receiving == null) {
            receiving = receiver.scheduleWithFixedDelay(this::receive, 2, 2, TimeUnit.SECONDS);
        }
    }

    public synchronized void logout() {
        onlineStatus = MIMCConstant.OnlineStatus.OFFLINE;
        if (receiving != null) {
            receiving.cancel(false);
            receiving = null;
        }
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        messageHandler = handler;
    }

    /** Hands the message to the relay in the background; returns its packet id, or null when offline. */
    public String sendMessage(String toAppAccount, byte[] payload, String bizType) {
        HttpUrl base = Hosts.base();
        if (onlineStatus != MIMCConstant.OnlineStatus.ONLINE || base == null) {
            return null;
        }
        FormBody form = new FormBody.Builder()
                .add("from", appAccount)
                .add("to", toAppAccount)
                .add("payload", new String(payload, StandardCharsets.UTF_8))
                .add("bizType", bizType)
                .build();
        Request request = new Request.Builder().url(base.resolve("/mimc/send")).post(form).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
        return UUID.randomUUID().toString();
    }

    /** Fetches what the relay holds for this account since the last message received and gives it to the message handler. */
    private void receive() {
        HttpUrl base = Hosts.base();
        if (base == null || messageHandler == null) {
            return;
        }
        HttpUrl url = base.resolve("/mimc/pull").newBuilder()
                .addQueryParameter("account", appAccount)
                .addQueryParameter("since", Long.toString(received))
                .build();
        List<MIMCMessage> messages = new ArrayList<>();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return;
            }
            JSONArray array = new JSONArray(response.body().string());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                messages.add(new MIMCMessage(item.getString("from"), item.getString("to"),
                        item.getString("payload").getBytes(StandardCharsets.UTF_8), item.getString("bizType"),
                        item.getLong("timestamp")));
            }
        } catch (IOException | JSONException e) {
            return;
        }
        for (MIMCMessage message : messages) {
            received = Math.max(received, message.getTimestamp());
        }
        if (!messages.isEmpty()) {
            messageHandler.handleMessage(messages);
        }
    }
}
