/*
 * Reads the integer channel id from the config.ini asset at startup and keeps it in a static field
 * for later lookups.
 */
package com.sg.branodor;

import com.badlogic.gdx.utils.StreamUtils;
import com.sg.a.a.reward.AssetPaths;

import java.io.InputStream;
import java.util.Properties;

public final class ChannelConfig {
    private static int channelId;

    public static void loadChannelConfig() {
        InputStream is = AssetPaths.getFile("config.ini").read();
        try {
            Properties pro = new Properties();
            pro.load(is);
            // A missing or non-numeric channel key throws here. The exception is caught below, and
            // channelId keeps its previous value, 0 if it was never set.
            channelId = Integer.valueOf(pro.getProperty("channel")).intValue();
            System.out.println("channelId" + channelId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(is);
        }
    }

    public static int getChannelId() {
        return channelId;
    }
}
