// Stand-in for OkGo 3's request callback (com.lzy.net:okgo, not served here): turns the OkHttp
// response into T, then hears of success or failure on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo 3's Callback also declares onStart, onCacheSuccess, onFinish and progress hooks; only these
 * three here.
 */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
