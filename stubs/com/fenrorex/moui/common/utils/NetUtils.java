/* Stand-in for the maker's moui network helper: whether a network interface other than loopback is up. */
package com.fenrorex.moui.common.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetUtils {
    public static boolean isNetStable() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (face.isUp() && !face.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException ignored) {
        }
        return false;
    }
}
