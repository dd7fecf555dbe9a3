// Stands for EasyPhotos' Photo: one picked item (its name, uri, path and mime type), or a picture
// given by its path or address.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public Uri uri;
    public String path;
    public String type;

    public Photo(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    public Photo(String path) {
        this(null, null, path, null);
    }
}
