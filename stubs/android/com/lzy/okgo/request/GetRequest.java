// Stand-in for OkGo 3's GET request (com.lzy.net:okgo, not served here).
package com.lzy.okgo.request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    okhttp3.Request.Builder builder() {
        return new okhttp3.Request.Builder().get();
    }
}
