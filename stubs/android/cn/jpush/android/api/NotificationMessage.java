// Stand-in for JPush's NotificationMessage (the push SDK is not served): a notification as the push
// service hands it to the app's receiver; the app reads its extras.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * JPush's class also carries title, content and ids.
 */
public class NotificationMessage implements Serializable {
    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
