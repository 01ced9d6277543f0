// Stand-in for the DRM device (Widevine over MediaDrm), which is not here: it lets the device-auth
// agent run. Its ids come from its input, the scheme, and from the build; a scheme that the device
// does not support fails as MediaDrm does.
package com.netflix.mediaclient.service.deviceauth.e;

import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class WidevineIds {
    /** The schemes that this device supports: Widevine's. */
    public static final Set<UUID> SUPPORTED_SCHEMES =
            new HashSet<>(Set.of(new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL)));

    private final UUID scheme;
    private String deviceUniqueId;
    private String systemId;

    public WidevineIds(UUID scheme) {
        this.scheme = scheme;
    }

    /** Loads the DRM ids of the scheme. */
    public void ParseError() throws UnsupportedSchemeException, WidevineNotSupportedException, WidevinePluginBadStateException {
        if (!SUPPORTED_SCHEMES.contains(scheme)) {
            throw new UnsupportedSchemeException("Unsupported scheme " + scheme);
        }
        deviceUniqueId = UUID.nameUUIDFromBytes((scheme + Build.FINGERPRINT).getBytes()).toString().replace("-", "");
        systemId = Integer.toString(Math.abs(scheme.hashCode() % 10000));
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSecurityLevel() {
        return "L3";
    }
}
