/*
 * Finds this device's first non-loopback IPv4 address by walking all network interfaces and their
 * addresses.
 */
package com.pridezo.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * IP地址工具类
 */
public class IpGetUtil {

    /**
     * 获取本机IPv4地址（第一个非回环地址）
     *
     * @param context 上下文
     * @return IP地址，获取不到时返回""
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interfaces exist, which ends the loop.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Loopback and IPv6 addresses are skipped. The first match in enumeration
                    // order wins, and that order comes from the system.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Returned when no address matched or the interface list could not be read.
        return "";
    }
}
