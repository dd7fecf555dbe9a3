// Stand-in for OkGo 3's request base (com.lzy.net:okgo, not served here): builds the OkHttp request
// and runs it. As in OkGo, HTTP 404 and 5xx are errors; other codes have their body converted and
// reach onSuccess.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode mode) {
        // Ignored here, so nothing is cached; OkGo reads and writes its cache by this mode.
        return (R) this;
    }

    abstract okhttp3.Request.Builder builder();

    /**
     * OkGo's callback also hears onStart before the call and onFinish after it; this stub's
     * Callback has neither.
     */
    public void execute(final Callback<T> callback) {
        okhttp3.Request request = builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(-1, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(callback, new Response<T>(code, null, new IOException("HTTP " + code)), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<>(code, body, null), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(code, null, e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
