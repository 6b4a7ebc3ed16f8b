// Stand-in for JPush's JCommonService [cn.jpush.android.service] (not served on Maven Central):
// the service an app subclasses so the push SDK can keep a process alive. With no push service it
// does nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
