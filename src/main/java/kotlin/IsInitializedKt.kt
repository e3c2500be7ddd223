package kotlin

import kotlin.internal.AccessibleLateinitPropertyLiteral
import kotlin.internal.InlineOnly
import kotlin.reflect.KProperty0

/**
 * Has no body of its own: calling it throws [NotImplementedError].
 */
@SinceKotlin("1.2")
@InlineOnly
public val @receiver:AccessibleLateinitPropertyLiteral KProperty0<*>.isInitialized: Boolean
    /**
     * The compiler replaces this call with a real check; reaching the getter throws.
     */
    inline get() = throw NotImplementedError("Implementation is intrinsic")
