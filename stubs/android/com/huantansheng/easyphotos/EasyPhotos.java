// Stands for EasyPhotos (HuanTanSheng's album picker, served only from JitPack): createAlbum gives
// the builder. Here the album is the system's content picker, so no image engine is needed.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;

public final class EasyPhotos {
    private EasyPhotos() {
    }

    /**
     * isShowCamera is ignored here; EasyPhotos shows a camera item.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth) {
        return new AlbumBuilder(activity);
    }
}
