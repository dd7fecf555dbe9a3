// Stands for EasyPhotos' picture entry (served only from JitPack): here just the picture's path
// or address, the one thing the app hands it.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public final String path;

    public Photo(String path) {
        this.path = path;
    }
}
