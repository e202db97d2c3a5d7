// Stand-in for the JPush Android SDK (not served here; no push service is rebuilt): the base class
// of the app's push service, a plain Service that nothing binds to.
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
