package com.linkedin.audiencenetwork.core.internal.persistence

// Removes the key from the storage backend selected by the given type.
internal suspend fun removeFromStorage(
    storage: DataStorageType,
    impl: KeyValueStoreImpl,
    key: String
): Boolean = when (storage) {
    // Exhaustive when: adding a DataStorageType fails compilation until it is handled here.
    DataStorageType.SHARED_PREFERENCES -> {
        impl.sharedPreferencesStorage.remove(key)
    }
    DataStorageType.FILE -> {
        impl.fileStorage.remove(key)
    }
}
