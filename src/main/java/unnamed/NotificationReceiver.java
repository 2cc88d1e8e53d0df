/*
 * Forwards each broadcast to a TaifunNotificationListener by handing the intent's "json" string
 * extra to its NotificationReceived method.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyreza.TaifunNotificationListener.TaifunNotificationListener;

public final class NotificationReceiver extends BroadcastReceiver {
   private TaifunNotificationListener listener;

   public NotificationReceiver(TaifunNotificationListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      Log.d("TaifunNotificationList", "NotificationReceiver.onReceive");

      try {
         // getStringExtra returns null when the extra is absent, and that null is passed on
         // unchanged.
         String json = intent.getStringExtra("json");
         this.listener.NotificationReceived(json);
      } catch (Exception e) {
         Log.e("TaifunNotificationList", e.getMessage(), e);
         e.printStackTrace();
      }
   }
}
