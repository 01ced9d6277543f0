package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * The NGP store: the logout, SSO and device-id blobs that the maker's games share on a device.
 * Sharing them with other apps needs the maker's other apps, which are not here: this store keeps
 * the blobs in this app's own storage. Reads are answered on the main thread.
 */
public class NgpStoreApi {
    /** A read's callback. A blob that it finds invalid is delivered as null. */
    public interface ReadCallback<T> {
        boolean isResponseValid(T response);

        void onNgpStoreReadDone(T response);
    }

    /** A blob: its public fields are stored as JSON. */
    public abstract static class Blob {
        public long creationTimeInMs;
        public String writer;

        @Override
        public String toString() {
            return toJson().toString();
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                for (Field field : getClass().getFields()) {
                    json.put(field.getName(), field.get(this));
                }
            } catch (JSONException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return json;
        }
    }

    public static class LogoutStoreBlob extends Blob {
        public long sharedSignOutTime;
    }

    public static class NgpSsoStoreBlob extends Blob {
        public String ssoToken;
    }

    public static class NgpDeviceIdStoreBlob extends Blob {
        public String deviceIdToken;
    }

    private final SharedPreferences preferences;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NgpStoreApi(Context context) {
        this.preferences = context.getSharedPreferences("ngp_store", Context.MODE_PRIVATE);
    }

    public void readLogoutStore(ReadCallback<LogoutStoreBlob> callback) {
        read(LogoutStoreBlob.class, callback);
    }

    public void writeLogoutStore(LogoutStoreBlob blob) {
        write(blob);
    }

    public void readSsoStore(ReadCallback<NgpSsoStoreBlob> callback) {
        read(NgpSsoStoreBlob.class, callback);
    }

    public void writeSsoStore(NgpSsoStoreBlob blob) {
        write(blob);
    }

    public void readDeviceIdStore(ReadCallback<NgpDeviceIdStoreBlob> callback) {
        read(NgpDeviceIdStoreBlob.class, callback);
    }

    public void writeDeviceIdStore(NgpDeviceIdStoreBlob blob) {
        write(blob);
    }

    private void write(Blob blob) {
        preferences.edit().putString(blob.getClass().getSimpleName(), blob.toString()).apply();
    }

    private <T extends Blob> void read(Class<T> type, ReadCallback<T> callback) {
        String stored = preferences.getString(type.getSimpleName(), null);
        handler.post(() -> {
            T blob = stored == null ? null : fromJson(type, stored);
            callback.onNgpStoreReadDone(blob != null && callback.isResponseValid(blob) ? blob : null);
        });
    }

    private static <T extends Blob> T fromJson(Class<T> type, String stored) {
        try {
            JSONObject json = new JSONObject(stored);
            T blob = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (json.isNull(field.getName())) {
                    continue;
                }
                field.set(blob, field.getType() == long.class ? json.getLong(field.getName()) : json.getString(field.getName()));
            }
            return blob;
        } catch (JSONException | ReflectiveOperationException e) {
            return null;
        }
    }
}
