/*
 * Finds the device's first non-loopback IPv4 address by walking its network interfaces.
 */
package com.common.app.base.commonutils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtils {
    /**
     * Walks interfaces and their addresses in enumeration order and returns the first match as
     * dotted text.
     */
    public static String GetHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr.hasMoreElements();) {
                    InetAddress inetAddress = ipAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // IPv6 addresses are skipped, so a host with only IPv6 gets null.
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        } catch (Exception ex) { }
        // Reached when nothing matches or enumeration throws, since both exceptions are swallowed,
        // so callers must handle null.
        return null;
    }
}
