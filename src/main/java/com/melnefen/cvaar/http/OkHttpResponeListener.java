/*
 * OkGo callback that parses the response body with Gson into the TypeToken's type, and forwards
 * success and error to the owning activity, whose handlers dismiss its loading dialog.
 */
package com.melnefen.cvaar.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.melnefen.cvaar.CivliBaseActivity;

/**
 * 把返回的 JSON 按 type 解析，结果交给界面的 onSuccess / onError。
 */
public class OkHttpResponeListener<T> implements Callback<T> {
    private final TypeToken<T> type;
    private final CivliBaseActivity<T> listener;

    public OkHttpResponeListener(TypeToken<T> type, CivliBaseActivity<T> listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // A missing body is parsed as an empty string, for which Gson returns null, so onSuccess
        // can receive a null body.
        String body = response.body() == null ? "" : response.body().string();
        return new Gson().fromJson(body, type.getType());
    }

    @Override
    public void onSuccess(Response<T> response) {
        listener.onSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
        listener.onError(response);
    }
}
