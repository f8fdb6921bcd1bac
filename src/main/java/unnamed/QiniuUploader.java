package unnamed;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.ht.yngs.base.MyApp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import server.Hosts;

/**
 * Uploads the chat's pictures to the Qiniu bucket with the cached upload token ("qiniutoken",
 * fetched by MIMCSERVICE and ChatDetailsActivity). A file is then at baseUrl + its key.
 */
public class QiniuUploader {
    /** The bucket's download domain. */
    public static String baseUrl = "http://img.green-farm.example/";
    /** The upload host of the bucket's zone. */
    private static final String UPLOAD_HOST = "upload.green-farm.example";
    private static QiniuUploader instance;

    private final UploadManager uploadManager;

    private QiniuUploader() {
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{UPLOAD_HOST}))
                .urlConverter(Hosts::redirect)
                .build();
        uploadManager = new UploadManager(config);
    }

    public static synchronized QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    /** Uploads the file under a new key "chat/<id>.<extension>"; the handler gets that key. */
    public void upload(String localPath, UpCompletionHandler handler) {
        int dot = localPath.lastIndexOf('.');
        String key = "chat/" + IdGenerator.generateId() + (dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : "");
        String token = DiskCache.getInstance(MyApp.getAppContext()).get("qiniutoken");
        uploadManager.put(localPath, key, token, handler, null);
    }
}
