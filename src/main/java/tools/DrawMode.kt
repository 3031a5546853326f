/*
 * Lists the five drawing modes; each ordinal follows the declared order.
 */
package tools

enum class DrawMode { PENCIL, MARKER, CRAYON, SPRAY, ERASER }
