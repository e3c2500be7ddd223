/*
 * Lets public inline functions use the internal declaration it marks.
 */
package kotlin

@SinceKotlin("1.1")
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
public annotation class PublishedApi
