// Stands in for the scrolling-view interface that FutureHelpersKt.isInsideNestedScroll walks up.
package scrolling

interface ScrollStateView {
    fun isScrolling(): Boolean
}
