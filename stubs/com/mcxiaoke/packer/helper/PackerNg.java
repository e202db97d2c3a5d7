// Stand-in for the packer-ng helper by mcxiaoke (not served here): getChannel reads the channel
// that packer-ng writes into the APK's comment. Builds made here carry no channel, so it returns
// null and callers use their default.
package com.mcxiaoke.packer.helper;

import android.content.Context;

public final class PackerNg {

    private PackerNg() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
