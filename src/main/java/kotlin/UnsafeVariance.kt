/*
 * Silences variance conflict checks on the annotated type and is kept only in source.
 */
package kotlin

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
public annotation class UnsafeVariance
