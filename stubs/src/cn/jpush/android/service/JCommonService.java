// Stand-in for the JPush SDK (cn.jpush.android.service.JCommonService), which is not served.
// A plain service that accepts no binding and does nothing.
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
