/*
 * Stores and reads string values encrypted with CryptoUtils.getKey(), either in a
 * SharedPreferences file named by a user id or as one key of a JSON object kept in a file through
 * FileStore. Each store has a reader and a writer overload, and the reader decrypts what the
 * writer encrypted. The two file methods take the class lock, so a write's read-modify-write of
 * the JSON object is never interleaved with another file read or write. Every error is swallowed:
 * readers then return null and writers do nothing. A file write also clears the system property
 * named by the file and deletes a same-named file under .SystemConfig on external storage.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CryptoUtils;
import unnamed.StrUtils;
import unnamed.FileStore;
import unnamed.StorageUtils;
import unnamed.SharedPrefsUtils;

public class a {
    /**
     * Reads the entry for key from the preferences file named userId and decrypts it. It returns
     * null for a null context, an empty userId or key, a missing or empty stored value, or any
     * exception while reading or decrypting.
     */
    public static String a(Context context, String userId, String key) {
        if (context == null || StrUtils.isEmpty(userId) || StrUtils.isEmpty(key)){
            return null;
        }
        String value = null;
        try {
            // The "" default makes a missing entry take the same empty-value path as a stored
            // empty string, so it yields null without calling decrypt.
            String value0 = SharedPrefsUtils.getString(context, userId, key, "");
            if (StrUtils.isEmpty(value0)) {
                value = null;
            } else {
                value = CryptoUtils.decrypt(CryptoUtils.getKey(), value0);
            }
        } catch (Throwable th) {
        }
        return value;
    }

    /**
     * Reads the whole file, parses it as a JSON object and returns the decrypted value under key.
     * It returns null for empty arguments, an empty file, unparseable JSON or failed decryption.
     */
    public static String a(String fn, String key) {
		String retValue = null;
		synchronized (a.class) {
            if (StrUtils.isEmpty(fn) || StrUtils.isEmpty(key)){
				return retValue;
			}
            try {
                String content = FileStore.read(fn);
                if (StrUtils.isEmpty(content)) {
                    return null;
                }
                // getString throws when the key is absent, which lands in the catch below and
                // gives null rather than an exception.
                retValue = new JSONObject(content).getString(key);
                return StrUtils.isEmpty(retValue) ? null : CryptoUtils.decrypt(CryptoUtils.getKey(), retValue);
            } catch (Throwable th) {
                retValue = null;
            }
		}
		return retValue;
	}

    /**
     * Encrypts value and stores it under key in the preferences file named userId, so the
     * three-argument reader can decrypt it. Empty ids or keys, a null context or any failure leave
     * the store unchanged without a signal.
     */
    public static void a(Context context, String userId, String key, String value) {
        if (StrUtils.isEmpty(userId) || StrUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            String ef = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put(key, ef);
            SharedPrefsUtils.putAll(context, userId, dataMap);
        } catch (Throwable th) {
        }
    }

	/**
	 * Replaces a single key in the file's JSON object and writes the whole object back, leaving
	 * the other keys as they were. The class lock keeps two concurrent writers from each reading
	 * the old content and losing the other's key.
	 */
	public static void a(String file, String key, String value) {
		synchronized (a.class) {
			if (StrUtils.isEmpty(file) || StrUtils.isEmpty(key)) {
				return;
			}
            try {
                JSONObject json;
                String content = FileStore.read(file);
                JSONObject emptyJson = new JSONObject();
                // Content that is not valid JSON is replaced by a fresh object, so the write
                // succeeds but the keys that file held before are dropped.
                if (StrUtils.isNotEmpty(content)) {
                    try {
                        json = new JSONObject(content);
                    } catch (Exception e) {
                        json = new JSONObject();
                    }
                } else {
                    json = emptyJson;
                }
                json.put(key, CryptoUtils.encrypt(CryptoUtils.getKey(), value));
                FileStore.write(file, json.toString());
                try {
                    // clearProperty can throw, for example a SecurityException under a security
                    // manager, so it has its own catch and a failure does not skip the
                    // external-storage cleanup below.
                    System.clearProperty(file);
                } catch (Throwable th) {
                }
                if (StorageUtils.isExternalStorageAvailable()) {
                    // remove the copy kept under .SystemConfig on external storage
                    String relativePath = ".SystemConfig" + File.separator + file;
                    try {
                        if (StorageUtils.isExternalStorageAvailable()) {
                            File configFile = new File(Environment.getExternalStorageDirectory(), relativePath);
                            // Only a regular file is deleted; a directory with that name is left,
                            // and the result of delete is not checked.
                            if (configFile.exists() && configFile.isFile()) {
                                configFile.delete();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable th) {
            }
		}
	}
}
