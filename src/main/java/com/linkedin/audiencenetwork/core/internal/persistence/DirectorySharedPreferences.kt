package com.linkedin.audiencenetwork.core.internal.persistence

import android.content.Context
import android.content.SharedPreferences
import com.linkedin.audiencenetwork.core.CoroutineContextType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Records, per data key, which DataStorageType backend holds that key's value, in its own
 * preferences file.
 */
internal class DirectorySharedPreferences(
    private val appContext: Context,
    @param:CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext
) {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private var sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences("linkedinAudienceNetworkDirectorySharedPreferences", Context.MODE_PRIVATE)

    /**
     * Store the DataStorageType in a separate SharedPreferences directory
     *
     * @param key The id associated with the stored data
     * @param store The data storage type to be stored
     */
    suspend fun storeInDirectory(key: String, store: DataStorageType): Boolean = withContext(ioCoroutineContext) {
        // commit() writes to disk synchronously and returns false if the write fails, which is why
        // this runs on the IO context.
        sharedPreferences.edit().putString(key, store.toString()).commit()
    }

    /**
     * Get a DataStorageType from the directory shared preferences
     *
     * @param key The key representing the entry in the directory
     *
     * @return The stored DataStorageType or null if not in directory
     */
    suspend fun getFromDirectory(key: String): DataStorageType? = withContext(ioCoroutineContext) {
        var storageType: DataStorageType? = null

        if (containsInDirectory(key)) {
            // valueOf throws IllegalArgumentException if the stored string is not exactly a
            // constant name.
            sharedPreferences.getString(key, null)?.let { storageTypeString ->
                storageType = DataStorageType.valueOf(storageTypeString)
            }
        }

        storageType
    }

    /**
     * Remove a key from the shared preferences directory
     *
     * @param key The id associated with the stored data
     */
    suspend fun removeFromDirectory(key: String): Boolean = withContext(ioCoroutineContext) {
        // Removing an absent key still commits and reports the write result.
        sharedPreferences.edit().remove(key).commit()
    }

    /**
     * Check that the directory contains an entry for a specified key
     *
     * @param key The id associated with the stored data
     *
     * @return True if the directory contains the key entry and false otherwise
     */
    suspend fun containsInDirectory(key: String): Boolean = withContext(ioCoroutineContext) {
        sharedPreferences.contains(key)
    }

    /**
     * Get the directory shared preferences
     *
     * @return SharedPreferences The directory shared preferences
     */
    suspend fun getDirectorySharedPreferences(): SharedPreferences = withContext(ioCoroutineContext) {
        // This is the live instance; writes made through it bypass the methods above.
        sharedPreferences
    }
}
