package kotlin

/**
 * Creates a [Lazy] backed by [SynchronizedLazyImpl] for the given [initializer].
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

/**
 * Creates a [Lazy] for the given [initializer] whose implementation is chosen by [mode].
 */
public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        // Initializer runs at most once, guarded by a lock.
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        // Several threads may run the initializer, but only the first value stored is kept.
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        // No synchronization; use only from a single thread.
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }

/**
 * Creates a [Lazy] backed by [SynchronizedLazyImpl] for the given [initializer], passing [lock] to it.
 */
public fun <T> lazy(lock: Any?, initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer, lock)
