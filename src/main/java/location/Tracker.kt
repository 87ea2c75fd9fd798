package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object Tracker {
    private val mutableLocation = MutableLiveData<Location>()

    val location: LiveData<Location> get() = mutableLocation

    val updates: LiveData<Location> get() = mutableLocation

    private val listener = LocationListener { mutableLocation.postValue(it) }

    /** Who asked for updates: they stop when the last of them has stopped. */
    private val users = mutableSetOf<Any>()

    @JvmStatic
    fun hasPermission(context: Context) = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    ).any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun requestPermission(context: Context, callback: ActivityResultCallback<in Boolean>) {
        if (hasPermission(context)) {
            callback.onActivityResult(true)
            return
        }
        var launcher: ActivityResultLauncher<String>? = null
        launcher = context.registryOwner().activityResultRegistry.register(
            "location_permission",
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            launcher?.unregister()
            callback.onActivityResult(granted)
        }
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @SuppressLint("MissingPermission")
    fun start(context: Context, intervalMs: Long, user: Any) {
        if (!hasPermission(context)) return
        val manager = context.getSystemService(LocationManager::class.java) ?: return
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull(manager::isProviderEnabled) ?: return
        manager.getLastKnownLocation(provider)?.let(mutableLocation::setValue)
        users += user
        manager.requestLocationUpdates(provider, intervalMs, 0f, listener, Looper.getMainLooper())
    }

    fun stop(context: Context, user: Any) {
        users -= user
        if (users.isEmpty()) context.getSystemService(LocationManager::class.java)?.removeUpdates(listener)
    }

    fun stopUpdates(context: Context, user: Any) = stop(context, user)

    private tailrec fun Context.registryOwner(): ActivityResultRegistryOwner = when (this) {
        is ActivityResultRegistryOwner -> this
        is ContextWrapper -> baseContext.registryOwner()
        else -> throw IllegalStateException("No activity for $this")
    }
}
