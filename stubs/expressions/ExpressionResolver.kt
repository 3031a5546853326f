// Stands in for DivKit's expression resolver and expressions (DivKit's AARs don't pass aapt v1):
// an expression here is a constant that evaluates to its value under any resolver.
package expressions

open class ExpressionResolver

class Expression<T : Any>(val value: T) {
    fun evaluate(resolver: ExpressionResolver): T = value
}
