// Stand-in for JPush's JPushMessageReceiver (the push SDK is not served): the push service
// (PushService here) sends the app's registered receiver the broadcast
// cn.jpush.android.intent.RECEIVE_MESSAGE, and an opened notification goes to onNotifyMessageOpened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OPENED = "cn.jpush.android.NOTIFICATION_OPENED";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_OPENED);
        // Only opened notifications are dispatched. JPush's receiver also calls its other
        // callbacks.
        if (message instanceof NotificationMessage) onNotifyMessageOpened(context, (NotificationMessage) message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
