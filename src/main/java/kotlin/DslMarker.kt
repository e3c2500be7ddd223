/*
 * Meta-annotation marking annotation classes that delimit a DSL's implicit receivers.
 */
package kotlin

@SinceKotlin("1.1")
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
public annotation class DslMarker
