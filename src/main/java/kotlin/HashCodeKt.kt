package kotlin

import kotlin.internal.InlineOnly

/**
 * Returns the hash code of this value, or `0` if it is `null`.
 */
@SinceKotlin("1.3")
@InlineOnly
public inline fun Any?.hashCode(): Int {
    // null hashes to 0, so nullable values need no separate check.
    return if (this != null) this.hashCode() else 0
}
