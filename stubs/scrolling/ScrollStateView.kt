// Stands in for the scrolling-view interface that FutureHelpers.kt's isInsideNestedScroll walks up.
package scrolling

interface ScrollStateView {
    fun isScrolling(): Boolean
}
