/*
 * Process-wide holder for the volunteer module. init stores the application context and server URL
 * in statics and installs an OkGo client whose interceptor rewrites each request URL through
 * HttpUtils.local. The singleton keeps one location callback; initLocation takes a cached fix or
 * waits for the next one, and deliver passes it on as a BDLocation. init must run first:
 * initLocation needs the context, and HttpUtils reads getBaseUrl once, when that class first
 * loads.
 */
package com.melnefen.cvaar;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.lzy.okgo.OkGo;
import com.melnefen.cvaar.http.HttpUtils;

import okhttp3.OkHttpClient;

/**
 * 志愿者模块的应用对象：应用的 Application 在启动时交给它上下文和服务器地址 (config.json 的 base_url)；
 * 它配置 OkGo (把代码里 .example 的地址映射到该服务器) 并提供一次定位。
 */
public class CivliLibarayApplication {
    private static final CivliLibarayApplication INSTANCE = new CivliLibarayApplication();
    private static Context appContext;
    private static String baseUrl = "";
    /**
     * Null until setcallAppLocation is called; fixes that arrive while it is null are dropped.
     */
    private callAppLocation mCallAppLocation;

    public interface callAppLocation {
        void calLocal(BDLocation bdLocation);
    }

    /** 由应用的 Application 调用一次。 */
    public static void init(Application app, String serverUrl) {
        appContext = app.getApplicationContext();
        baseUrl = serverUrl;
        // A request whose host ends in .example gets the base URL in place of its scheme and host;
        // other URLs pass through unchanged.
        OkGo.getInstance().init(app).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(HttpUtils.local(chain.request().url().toString())).build()))
                .build());
    }

    public static CivliLibarayApplication getInstance() {
        return INSTANCE;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** 志愿者服务器的地址，以 / 结尾。 */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /** null 取消回调。 */
    public void setcallAppLocation(callAppLocation cb) {
        mCallAppLocation = cb;
    }

    /** 取一次定位 (最近一次的位置，没有就等下一次)，交给登记的回调。 */
    @SuppressLint("MissingPermission")
    public void initLocation() {
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried before network. The first provider with a cached fix wins, and no listener
        // is registered.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(last);
                return;
            }
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Removing the listener at the first fix ends its updates on every provider it was
                // registered with, so each call delivers once.
                manager.removeUpdates(this);
                deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : manager.getProviders(true)) {
            // Zero time and zero distance ask for the next fix as soon as possible, with callbacks
            // on the main thread. With no enabled provider, nothing is ever delivered.
            manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        }
    }

    private void deliver(Location location) {
        if (mCallAppLocation == null) return;
        // Only latitude and longitude are copied.
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        mCallAppLocation.calLocal(bdLocation);
    }
}
