package unified.vpn.sdk;

import android.os.Bundle;

interface DaemonCallback {
    void onComplete(in Bundle result);
}
