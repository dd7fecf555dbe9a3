// Stand-in for the JPush push service (not served): when the user opens a notification, it hands
// the notification's extras to the app's registered JPushMessageReceiver in the broadcast JPush
// sends, limited to the app's own package.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public class PushService {
    public static void notificationOpened(Context context, String extras) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OPENED, new NotificationMessage(extras)));
    }
}
