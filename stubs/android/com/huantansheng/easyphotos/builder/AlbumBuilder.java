// Stands for EasyPhotos' AlbumBuilder: picks up to setCount items (pictures, or videos after
// onlyVideo) through the system's content picker and hands them to the SelectCallback.
package com.huantansheng.easyphotos.builder;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks through the system's multiple-content picker, which sets no limit as EasyPhotos' album
 * does, so items beyond setCount are dropped after the pick; each Photo's path is the content
 * Uri's path, not a file path.
 */
public class AlbumBuilder {
    private static final String KEY = "easyphotos_album";
    private final FragmentActivity activity;
    private int count = 1;
    private String type = "image/*";

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder onlyVideo() {
        type = "video/*";
        return this;
    }

    public void start(SelectCallback callback) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> picker = activity.getActivityResultRegistry().register(KEY,
                new ActivityResultContracts.GetMultipleContents(), (List<Uri> uris) -> {
                    launcher[0].unregister();
                    if (uris == null || uris.isEmpty()) {
                        callback.onCancel();
                        return;
                    }
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (Uri uri : uris.subList(0, Math.min(count, uris.size()))) {
                        photos.add(new Photo(uri.getLastPathSegment(), uri, uri.getPath(), type));
                    }
                    callback.onResult(photos, false);
                });
        launcher[0] = picker;
        picker.launch(type);
    }
}
