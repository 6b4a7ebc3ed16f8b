/*
 * Tracks created activities in creation order through application lifecycle callbacks, so the most
 * recently created activity still alive can be looked up. Nothing is recorded until register is
 * called. Creation appends an entry and destruction removes it, both on the main thread.
 * getTopActivity scans from newest to oldest.
 */
package app.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import java.lang.ref.WeakReference

internal class ActivityTracker {

    /**
     * Oldest first; a referent may already read null once collected.
     */
    private val activities: MutableList<WeakReference<Activity>> = ArrayList()

    private val lifecycleCallbacks = object : ActivityCallbacksAdapter() {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            addActivity(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            removeActivity(activity)
        }

    }

    private fun addActivity(activity: Activity) {
        // Changes to the unsynchronized ArrayList are confined to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Must in Main Thread!")

        activities.add(WeakReference(activity))
    }

    private fun removeActivity(activity: Activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Must in Main Thread!")

        activities.removeByReferent(activity)
    }

    private fun <T> MutableList<WeakReference<T>>.removeByReferent(o: T) {
        // Matches by identity and removes only the first hit; cleared references stay in the list.
        find { (it.get() === o) }?.let {
            remove(it)
        }
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun getTopActivity(): Activity? {
        // Walks a reversed copy and returns the first live referent, so [A, B (collected)] yields
        // A.
        activities.reversed().forEach {
            it.get()
                ?.let<Activity, Unit> { act ->
                    return@getTopActivity act
                }
        }
        return null
    }

}
