/*
 * Describes one file to upload and its position, and builds OkHttp multipart request pieces from
 * such entries. buildUploadMap turns a plain value into a form-data text part keyed by its
 * parameter name, filesToMultipartBodyParts turns a list into file parts, and removes and
 * compareTo both work on the orders field.
 */
package com.ht.yngs.model;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.StringUtils;

public class UploadFile implements Comparable {
    public String name;
    public String url;
    public File   file;
    public int orders;
    public static void buildUploadMap(Map<String, RequestBody> map, String param, Object val) {
        map.put(param, RequestBody.create(MediaType.parse("multipart/form-data"), StringUtils.asString(val)));
    }
    public static void removes(List<UploadFile> list,int orders){
        Iterator<UploadFile>  iterator= list.iterator();
        while (iterator.hasNext()){
            // Drops every entry whose orders matches, not just the first; removing through the
            // iterator avoids a ConcurrentModificationException.
            if(iterator.next().getOrders()==(orders)){
                iterator.remove();
                }
            }

    }
    public  static MultipartBody.Part[] filesToMultipartBodyParts( List<UploadFile>  uploadFileList) {
        MultipartBody.Part[] parts = new MultipartBody.Part[uploadFileList.size()];
        for (int i = 0; i < uploadFileList.size(); i++) {
            String type = "image/jpg";
            RequestBody body = RequestBody.create(MediaType.parse(type),uploadFileList.get(i).getFile());
            // Each part uses the form field "files", the file's own name and the image/jpg type;
            // getFile must be non-null for each entry.
            parts[i] = MultipartBody.Part.createFormData("files", uploadFileList.get(i).getFile().getName(), body);
        }
        return parts;
    }
    public UploadFile( ) {
    }
    public UploadFile(String name, File file,int orders ) {
        this.name = name;
        this.file = file;
        this.orders=orders;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    @Override
    public int compareTo(Object o) {
        // Sorting ascends by orders: 3 against 5 gives -2, so 3 comes first. The argument must be
        // an UploadFile or the cast throws.
        UploadFile other = (UploadFile) o;
        return this.orders - other.getOrders();
    }
}
