/* Stand-in server: the endpoints of chat uploads (see StubServer): a Qiniu-style form upload on the host root,
   and each uploaded file served at its key. */
package server;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void add(StubServer s) {
        s.on("/", r -> upload(s, r));
    }

    /** Multipart token, key, file: with a token the server issued, the file is kept and served at /key. */
    static Object upload(StubServer s, StubServer.Req r) throws NoSuchAlgorithmException {
        String token = r.str("token");
        StubServer.Upload file = r.file("file");
        if (token == null || !s.store().uploadTokens.contains(token)) return refuse(401, "bad token");
        if (file == null) return refuse(400, "file is needed");
        // The hash is Qiniu's etag of a small file: 0x16 and the SHA-1, URL-safe Base64.
        byte[] tagged = new byte[21];
        tagged[0] = 0x16;
        System.arraycopy(MessageDigest.getInstance("SHA-1").digest(file.bytes), 0, tagged, 1, 20);
        String hash = Base64.getUrlEncoder().encodeToString(tagged);
        String key = StubServer.empty(r.str("key")) ? hash : r.str("key");
        String type = URLConnection.guessContentTypeFromName(key);
        Store.UploadedFile f = s.store().saveFile(0, file.name, type != null ? type : file.type, "qiniu", file.bytes);
        s.on("/" + key, q -> new StubServer.Raw(200, f.contentType, f.bytes));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("hash", hash);
        return m;
    }

    static StubServer.Raw refuse(int status, String error) {
        byte[] body = StubServer.GSON.toJson(Collections.singletonMap("error", error)).getBytes(StandardCharsets.UTF_8);
        return new StubServer.Raw(status, "application/json; charset=UTF-8", body);
    }
}
