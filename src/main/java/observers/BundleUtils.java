/*
 * Checks whether a Bundle holds a key, after first pointing the bundle at the class loader of a
 * given class.
 */
package observers;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleUtils {
    public static boolean containsKeyWithLoader(Bundle bundle, String bundleName, Class<?> kClass, String key) {
        // The bundleName argument is the name the Kotlin null check reports if bundle is null.
        Intrinsics.checkNotNullParameter(bundle, bundleName);
        // The loader is set before containsKey so that app-defined Parcelable values can be
        // resolved when the bundle unparcels its contents on that first access.
        bundle.setClassLoader(kClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
