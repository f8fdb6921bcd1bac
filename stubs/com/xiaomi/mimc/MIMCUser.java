/* Stand-in for Xiaomi MIMC's MIMCUser: an IM account that sends and receives through the stand-in server's chat relay
   (POST {base}/mimc/send, GET {base}/mimc/pull), the base being server.Hosts.base(). Sending runs in the background,
   pulling on the caller's thread. */
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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

    private final String appAccount;
    private volatile MIMCConstant.OnlineStatus onlineStatus = MIMCConstant.OnlineStatus.OFFLINE;
    private MIMCMessageHandler messageHandler;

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

    public void login() {
        onlineStatus = MIMCConstant.OnlineStatus.ONLINE;
    }

    public void logout() {
        onlineStatus = MIMCConstant.OnlineStatus.OFFLINE;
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

    /** Fetches what the relay holds for this account since the time given (ms) and gives it to the message handler. */
    public void pull(long since) throws IOException {
        HttpUrl base = Hosts.base();
        if (onlineStatus != MIMCConstant.OnlineStatus.ONLINE || base == null || messageHandler == null) {
            return;
        }
        HttpUrl url = base.resolve("/mimc/pull").newBuilder()
                .addQueryParameter("account", appAccount)
                .addQueryParameter("since", Long.toString(since))
                .build();
        List<MIMCMessage> messages = new ArrayList<>();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Relay answered " + response.code());
            }
            JSONArray array = new JSONArray(response.body().string());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                messages.add(new MIMCMessage(item.getString("from"), item.getString("to"),
                        item.getString("payload").getBytes(StandardCharsets.UTF_8), item.getString("bizType"),
                        item.getLong("timestamp")));
            }
        } catch (JSONException e) {
            throw new IOException("Relay answer is not a message list", e);
        }
        if (!messages.isEmpty()) {
            messageHandler.handleMessage(messages);
        }
    }
}
